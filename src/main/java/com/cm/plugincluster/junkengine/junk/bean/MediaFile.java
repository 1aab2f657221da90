/*
 * Describes one media item (image, audio, video or plain file) for the junk engine. It extends
 * JunkInfoBase with metadata, selection flags and per-key fingerprint beans. It crosses process
 * boundaries as a Parcelable, so writeToParcel and CREATOR must keep the same field order.
 * compareTo orders items by a type weight, then tick, then path. equals and hashCode use the path
 * alone, so two items with one path count as one in hash collections.
 */
package com.cm.plugincluster.junkengine.junk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cm.plugincluster.junkengine.junk.engine.IJunkRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class MediaFile extends JunkInfoBase implements Parcelable, Comparable<JunkInfoBase> {

	public String title = "";
	public String path = "";

	public static final int MEDIA_TYPE_NONE = 0;
	public static final int MEDIA_TYPE_IMAGE = 1;
	public static final int MEDIA_TYPE_AUDIO = 2;
	public static final int MEDIA_TYPE_VIDEO = 3;
	public static final int MEDIA_TYPE_FILE = 4;

	public static final int AUDIO_DOWNLOAD = 0;
	public static final int AUDIO_RECORD = 1;

	public static final int VIDEO_MEDIASTORE = 0;
	public static final int VIDEO_OFFLINE = 1;

	/**
	 * Bit masks for flag; bit 0 is unused, so the values are 2, 4, 8 and 16, each tested with a
	 * bitwise AND in isFilled, isBeautify, hasCheck and isOrigin.
	 */
	public static final int FLAG_FILLED = 1 << 1;
	public static final int FLAG_BEAUTIFY = 1 << 2;
	public static final int FLAG_CHECKED = 1 << 3;
	public static final int FLAG_ORIGIN = 1 << 4;

	/**
	 * Combination of FLAG_* bits; it is not parcelled, so a copy made through CREATOR starts at 0.
	 */
	public int flag;

	public int mediaType;

	public int cloudState;

	public int index;

	public String mimeType = "";

	private long dataadded = 0;

	public long tick;

	/**
	 * Stays null until setExtraPath gets a non-empty array, so getExtraPath callers must handle
	 * null.
	 */
	private ArrayList<String> extraPath = null; // 其次路径

	public long lastMoved;

	public void setLastMoved(long lastMoved) {
		this.lastMoved = lastMoved;
	}

	public long dateTaken = 0;

	public long duration = 0;

	public long id = 0;

	/**
	 * 文件的最后修改日期
	 */
	public long lastModified = 0;

	public String mThumbnailsPath = "";

	public int mVideoType = 0;

	public int mAudioType = 0;

	private HashMap<Integer, FingerBean> mFingerMap = new HashMap<Integer, FingerBean>();

	public String mApkName = "";

	public String mApkTitle = "";

	public String artist = "";

	public boolean mIsWorstPic = false;

	public String mMapKey = "";

	public long mLastPlayLength = 0;

	public long mLastPlayTime = 0;

	/**
	 * Both constructors clear the checked state through setCheck(false), so every new item starts
	 * unselected.
	 */
	public MediaFile() {
		super(IJunkRequest.EM_JUNK_DATA_TYPE.UNKNOWN);
		setCheck(false);
	}

	public MediaFile(final IJunkRequest.EM_JUNK_DATA_TYPE dt) {
		super(dt);
		setCheck(false);
	}

	public String getTitle() {
		return title;
	}

	public String getPath() {
		return path;
	}

	public String getMimeType() {
		return mimeType;
	}

	public int getMediaType() {
		return mediaType;
	}

	public int getCloudState() {
		return cloudState;
	}

	public void setCloudState(final int cloudState) {
		this.cloudState = cloudState;
	}

	public int getIndex() {
		return index;
	}

	public long lastMoved() {
		return lastMoved;
	}

	public long getDataAdded() {
		return dataadded;
	}

	public long getDateTaken() {
		return dateTaken;
	}

	public long getDuration() {
		return duration;
	}

	@Override
	public long getSize() {
		return super.getSize();
	}

	public String getThumbnailsPath() {
		return mThumbnailsPath;
	}

	public int getVideoType() {
		return mVideoType;
	}

	public int getAudioType() {
		return mAudioType;
	}

	public String getApkName() {
		return mApkName;
	}

	public String getApkTitle() {
		return mApkTitle;
	}

	public String getArtist() {
		return artist;
	}

	public void setTickCount(final long tick) {
		this.tick = tick;
	}

	public void setIsWorstPic(final boolean isWorst) {
		mIsWorstPic = isWorst;
	}

	public long getId() {
		return id;
	}

	public long getLastPlayLength() {
		return mLastPlayLength;
	}

	public long getLastPlayTime() {
		return mLastPlayTime;
	}

	/**
	 * 不存在时新建并缓存
	 */
	public FingerBean getFingerBeanByModeKey(final Integer type) {
		// The lock on this makes the get-then-put pair atomic, so two threads asking for one key
		// get the same bean; later calls return that cached bean rather than a fresh one.
		synchronized (this) {
			FingerBean bean = mFingerMap.get(type);
			if (mFingerMap.get(type) == null) {
				bean = new FingerBean();
				mFingerMap.put(type, bean);
			}
			return bean;
		}
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		// Each field is written in a fixed order that createFromParcel reads back one for one;
		// changing the order or set of fields here without the same change there shifts every
		// later read. writeValue is used so readValue can restore the enum.
		dest.writeValue(super.getJunkDataType());
		dest.writeString(title);
		dest.writeString(path);
		dest.writeLong(getSize());
		dest.writeInt(mediaType);
		dest.writeString(mimeType);
		// Checked state travels as an int, 1 for checked and 0 otherwise, and is restored by
		// comparing with 1.
		dest.writeInt(isCheck() ? 1 : 0);
		dest.writeLong(tick);
		dest.writeString(artist);
		dest.writeLong(duration);
		dest.writeLong(lastModified);
		dest.writeLong(id);
		dest.writeInt(index);
		dest.writeLong(dateTaken);
		dest.writeString(mThumbnailsPath);
		dest.writeInt(mVideoType);
		dest.writeInt(mAudioType);
		dest.writeString(mApkName);
		dest.writeString(mApkTitle);
		dest.writeLong(mLastPlayLength);
		dest.writeLong(mLastPlayTime);
	}

	public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
		@Override
		public MediaFile[] newArray(final int size) {
			return new MediaFile[size];
		}

		@Override
		public MediaFile createFromParcel(final Parcel source) {
			// The data type is read first because the constructor needs it. Fields never written,
			// such as flag, cloudState, dataadded, extraPath, lastMoved and the fingerprint map,
			// keep their defaults in the copy.
			MediaFile f = new MediaFile((IJunkRequest.EM_JUNK_DATA_TYPE) source
					.readValue(IJunkRequest.EM_JUNK_DATA_TYPE.class
							.getClassLoader()));
			f.title = source.readString();
			f.path = source.readString();
			f.setSize(source.readLong());
			f.mediaType = source.readInt();
			f.mimeType = source.readString();
			f.setCheck(source.readInt() == 1);
			f.tick = source.readLong();
			f.artist = source.readString();
			f.duration = source.readLong();
			f.lastModified = source.readLong();
			f.id = source.readLong();
			f.index = source.readInt();
			f.dateTaken = source.readLong();
			f.mThumbnailsPath = source.readString();
			f.mVideoType = source.readInt();
			f.mAudioType = source.readInt();
			f.mApkName = source.readString();
			f.mApkTitle = source.readString();
			f.mLastPlayLength = source.readLong();
			f.mLastPlayTime = source.readLong();
			return f;
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public int compareTo(final JunkInfoBase another) {
		// 先按类型权重降序，再按tick升序，最后按路径
		final int larg = -1;
		final int lss = 1;

		// The cast requires the other item to be a MediaFile; any other JunkInfoBase throws
		// ClassCastException.
		MediaFile f1 = (MediaFile) another;
		int t1 = GetTypeWight(getMediaType());
		int t2 = GetTypeWight(f1.getMediaType());

		// Higher weight sorts first: an image (2) against an audio item (1) gives t1 = 2 > t2 = 1
		// and returns -1. Images and videos share weight 2 and fall through to the tick test.
		if (t1 > t2) {
			return larg;
		} else if (t1 < t2) {
			return lss;
		}

		// Within one weight the smaller tick sorts first; ticks 3 and 7 give -1 for the item with
		// tick 3.
		if (tick > f1.tick) {
			return lss;
		} else if (tick < f1.tick) {
			return larg;
		}

		// Equal weight and tick fall back to lexicographic path order; a null path on this item
		// returns -1.
		if (path != null) {
			return path.compareTo(f1.path);
		}

		return larg;
	}

	/**
	 * Sort weight per media type: image and video 2, audio 1, file and any unknown value 0.
	 */
	private int GetTypeWight(final int mediaType) {
		int w = 0;
		switch (mediaType) {
		case MediaFile.MEDIA_TYPE_IMAGE:
			w = 2;
			break;
		case MediaFile.MEDIA_TYPE_AUDIO:
			w = 1;
			break;
		case MediaFile.MEDIA_TYPE_VIDEO:
			w = 2;
			break;
		case MediaFile.MEDIA_TYPE_FILE:
		default:
			w = 0;
		}
		return w;
	}

	public boolean isSelect() {
		return isCheck();
	}

	public void setSelect(final boolean select) {
		setCheck(select);
	}

	public void setId(final long id) {
		this.id = id;
	}

	public void setLastModified(final long lastModified) {
		this.lastModified = lastModified;
	}

	public void setMediaType(final int mediaType) {
		this.mediaType = mediaType;
	}

	public void setThumbnailsPath(final String thumbnailsPath) {
		mThumbnailsPath = thumbnailsPath;
	}

	public void setVideoType(final int videoType) {
		mVideoType = videoType;
	}

	public void setAudioType(final int audioType) {
		mAudioType = audioType;
	}

	public void setApkName(final String apkName) {
		mApkName = apkName;
	}

	public void setApkTitle(final String apkTitle) {
		mApkTitle = apkTitle;
	}

	public void setPath(final String path) {
		this.path = path;
	}

	public void setTitle(final String title) {
		this.title = title;
	}

	public void setDataAdded(final long dataadded) {
		this.dataadded = dataadded;
	}

	public void setDateTaken(final long dateTaken) {
		this.dateTaken = dateTaken;
	}

	public void setDuration(final long duration) {
		this.duration = duration;
	}

	public void setIndex(final int index) {
		this.index = index;
	}

	public void setMimeType(final String mimeType) {
		this.mimeType = mimeType;
	}

	public void setLastPlayLength(long length) {
		mLastPlayLength = length;
	}

	public void setLastPlayTime(long time) {
		mLastPlayTime = time;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	public long lastModified() {
		return lastModified;
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public boolean equals(final Object obj) {
		if (!(obj instanceof MediaFile)) {
			return false;
		}
		// Only the path decides equality; TextUtils.equals treats two null paths as equal,
		// matching hashCode's 0 for null.
		return TextUtils.equals(this.path, ((MediaFile) obj).path);
	}

	@Override
	public int hashCode() {
		return path == null ? 0 : path.hashCode();
	}

	/**
	 * Returns the internal list itself, so caller changes affect this item.
	 */
	public ArrayList<String> getExtraPath() {
		return extraPath;
	}

	public void setExtraPath(final String[] extra) {
		// A null or empty array is ignored without creating the list; otherwise entries are
		// appended, so repeated calls accumulate and keep duplicates.
		if (extra == null || extra.length == 0) {
			return;
		}
		if (extraPath == null) {
			extraPath = new ArrayList<String>();
		}
		for (String e : extra) {
			extraPath.add(e);
		}
	}

	public boolean isFilled() {
		return (flag & FLAG_FILLED) != 0;
	}

	public boolean isOrigin() {

		return (flag & FLAG_ORIGIN) != 0;
	}

	public boolean isBeautify() {
		return (flag & FLAG_BEAUTIFY) != 0;
	}

	public boolean hasCheck() {
		return (flag & FLAG_CHECKED) != 0;
	}

	@Override
	public String toString() {
		final StringBuilder b = new StringBuilder("MediaFile [");
		b.append(", title = " + this.title);
		b.append(", path = " + this.path);
		b.append(", size = " + this.mSize);
		b.append(", id = " + this.id);
		b.append(", mediaType = " + this.mediaType);
		b.append(", videoType = " + this.mVideoType);
		b.append(", audioType = " + this.mAudioType);
		b.append(", thumbnail = " + this.mThumbnailsPath);
		b.append(", apk = " + this.mApkName);
		b.append(", mLastPlayLength = " + this.mLastPlayLength);
		b.append(", dateTaken = " + this.dateTaken);
		b.append(", duration = " + this.duration);
		b.append(", lastModified = " + this.lastModified);
		b.append(", lastPlayTime = " + this.mLastPlayTime);
		b.append(", mimeType = " + this.mimeType);
		b.append("]");
		return b.toString();
	}

}
