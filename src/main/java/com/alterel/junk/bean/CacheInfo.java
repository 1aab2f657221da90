/*
 * Holds one cache-junk result: the owning package, file path, per-file size records,
 * classification codes and clean-time bookkeeping, mostly as plain fields behind getters and
 * setters. A numeric contentType drives many small predicates that group results, such as image,
 * video, APK, music or received file. infoType and size drive the ordering in compareTo. Labels
 * are resolved lazily from the PackageInfo, either through JunkContextHolder and the
 * PackageManager or through an optional shared TreeMap keyed by package name. The clean-time list,
 * the path-info map and the personal mark are built only on first use, so the map getter returns
 * null until a path has been added.
 */
package com.alterel.junk.bean;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alterel.junk.app.JunkContextHolder;
import com.cm.plugincluster.junkengine.junk.bean.JunkInfoBase;
import com.cm.plugincluster.junkengine.junk.bean.MediaFile;
import com.cm.plugincluster.junkengine.junk.bean.FileRecord;
import com.cm.plugincluster.junkengine.junk.engine.IJunkRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CacheInfo extends JunkInfoBase implements Cloneable {
	/**
	 * Values for infoType; in this class only INFOTYPE_SYSTEMCACHE is tested, in compareTo, where
	 * it moves an entry ahead of every other.
	 */
	public final static int INFOTYPE_SYSTEMCACHE = 0;	// system cache
	public final static int INFOTYPE_SYSTEMCACHEITEM = 1;
	public final static int INFOTYPE_APPCACHE = 2;
	public final static int INFOTYPE_SYSFIXEDFILE = 3;
	public final static int INFOTYPE_SYSFIXEDFIELITEM = 4;
	public static final int INFOTYPE_ROOTCACHE = 5;
	public static final int INFOTYPE_ROOTCACHEITEM = 6;

	public static final int TYPE_BIG_FILE_EXTEND_CACHE = 17;

	/**
	 * 特殊清理项类型
	 */
	public static class SpaceManagerCleanType {
		/**
		 * The bounds 1 and 18 span the first group of codes only; the later codes 21 to 30 lie
		 * above SPECIAL_CLEAN_TYPE_MAX_VALUE, and the first code of the next group also equals 1.
		 */
		static public final int SPECIAL_CLEAN_TYPE_MIN_VALUE = 1;
		static public final int SPECIAL_CLEAN_TYPE_MAX_VALUE = 18;
		static public final int SPACEMANAGER_RUBBISH_CLEAN_TYPE_PHOTO_THUMBNAIL = 16;
		static public final int SPACEMANAGER_CACHE_CLEAN_TYPE_TMP = 2;
		static public final int SPACEMANAGER_CACHE_CLEAN_TYPE_PICS = 3;
		static public final int SPACEMANAGER_CACHE_CLEAN_TYPE_STD = 5;
		static public final int SPACEMANAGER_CACHE_CLEAN_TYPE_VIDEO = 4;
		static public final int SPACEMANAGER_CACHE_CLEAN_TYPE_AUDIO = 6;

		static public final int SPACEMANAGER_CACHE_CLEAN_TYPE_VOICE_MSG = 7;
		static public final int SPACEMANAGER_CACHE_CLEAN_TYPE_RECEIVE_FILE = 8;
		static public final int SPACEMANAGER_CACHE_CLEAN_TYPE_DOWNLOAD_BOOK = 9;
		static public final int SPACEMANAGER_CACHE_CLEAN_TYPE_PHOTO_GALLERY = 10;
		static public final int SPACEMANAGER_CACHE_CLEAN_TYPE_PHOTO_SIMILAR = 11;
		static public final int SPACEMANAGER_CACHE_CLEAN_TYPE_PHOTO_BLUR = 12;
		public static final int SPACEMANAGER_CACHE_CLEAN_TYPE_PHOTO_REDPACKET = 17;
		public static final int SPACEMANAGER_CACHE_CLEAN_TYPE_PHOTO_REDPACKETH5 = 18;

		/**
		 *  微信类型
		 */
		public static final int SPACEMANAGER_CACHE_CLEAN_TYPE_WECHAT_SOCIAL_CACHE = 1;
		public static final int SPACEMANAGER_CACHE_CLEAN_TYPE_WECHAT_MINI_PROGRAM_CACHE = 26;
		public static final int SPACEMANAGER_CACHE_CLEAN_TYPE_WECHAT_MINI_PROGRAM_ICON = 27;
		public static final int SPACEMANAGER_CACHE_CLEAN_TYPE_WECHAT_MINI_PROGRAM_THUMBNAIL = 28;
		public static final int SPACEMANAGER_CACHE_CLEAN_TYPE_WECHAT_EMOJI = 29;
		public static final int SPACEMANAGER_CACHE_CLEAN_TYPE_FILE_CLOUD = 30;

		/**
		 * 微信接收文件类型
		 */
		public static final int SPACEMANAGER_CACHE_CLEAN_TYPE_RECEIVED_PICTURE = 22;
		public static final int SPACEMANAGER_CACHE_CLEAN_TYPE_RECEIVED_AUDIO = 23;
		public static final int SPACEMANAGER_CACHE_CLEAN_TYPE_RECEIVED_VIDEO = 24;
		public static final int SPACEMANAGER_CACHE_CLEAN_TYPE_RECEIVED_OTHER = 25;
		public static final int SPACEMANAGER_CACHE_CLEAN_TYPE_RECEIVED_APK = 21;
	}

	private String appName;
	private PackageInfo pkgInfo;
	private String filePath;
	private String language;

	private int appCount = 1;

	private boolean bIsAdv2StdItem = false;
	private long mlAdv2StdTime;

	// 应用名称标签是否已经被选择
	private boolean bSelectedAppName = false;

	// 描述是否已经被选定
	private boolean bSelectedDes = false;

	// 警告是否已经被选定
	private boolean bSelectedWarning = false;

	private long cacheFileNum = 0;
	private long cacheFolderNum = 0;

	private int cacheId = 0;
	private int infoType;
	private int contentType;
	private String desc;
	private byte resultSource;
	private byte haveNotCleaned;
	private String strWarning;
	/**
	 * Written only through setCacheTableTypeId, which narrows an int to a byte, so 300 is stored
	 * as 44 (300 minus 256).
	 */
	private byte cacheTableType=0x00;
	private int privacyType;
	private int deleteType=0;
	private int extendType = 1;  //扩展清理标识

	private int isNeedCheck = 0;
	/**
	 * When non-null, loadAppLabel reads this field once into a local and locks on that map object
	 * for each get and put, so one lookup never spans two different maps even if the field is
	 * replaced meanwhile.
	 */
	private volatile TreeMap<String, String> mAppLableCache = null;

    private int mCleanFileFlag = 0;
    private int mCleanTypeWeChat = 0;

    /** 后台计算大小的起始时间 */
    private long mComputeFileSizeStartTime = 0;
    /** 后台结束计算大小的结束时间 */
    private long mComputeFileSizeEndTime = 0;

    private boolean mIsCacheSizeSeparate = false;
    private CacheInfo mCacheInfoSDK = null;

    // 用于配置是否支持垃圾个性化清理
    private boolean mIsCanAddToPersonalCleanPlan = false;

    private int type = 0;
    private Map<String, FilePathInfo> mFileInfoMap;
    protected boolean mbPersonal = false; // 是不是个性化清理内容

    /**
     * Any value from 1 to 0xfffe (65534) disables personal-clean support; 0, negatives and 0xffff
     * or above enable it, so 5 gives false while 0, -1 and 65535 give true.
     */
    public void configIsCanAddToPersonalCleanPlan(int isPersonalClean) {
        // 0x01~0xfffe 不支持个性清理
        if (isPersonalClean > 0x00 && isPersonalClean < 0xffff) {
            mIsCanAddToPersonalCleanPlan = false;
        } else {
            mIsCanAddToPersonalCleanPlan = true;
        }
    }

	/**
	 * Stays -1 until setScanType is called.
	 */
	private int scanType = -1;

    @Override
    public String toString() {
        // Only appName, filePath and the inherited mSize appear; package, type codes and lists are
        // left out.
        return "CacheInfo{" + "appName='" + appName + '\'' + ", filePath='"
                + filePath
                + '\'' + ", mSize=" + mSize + '}';
    }

    public CacheInfo() {
        super(1);
    }

    public CacheInfo(IJunkRequest.EM_JUNK_DATA_TYPE emDataType) {
        super(emDataType);
    }

    /**
     * compareTo switches to on-card sizes only when both compared entries have this flag set.
     */
    public boolean isCacheSizeSeparate() {
        return mIsCacheSizeSeparate;
    }

    public void setCacheSizeSeparate(boolean isCacheSizeSeparate) {
        mIsCacheSizeSeparate = isCacheSizeSeparate;
    }

    public CacheInfo getCacheInfoSDK() {
        return mCacheInfoSDK;
    }

    public void setCacheInfoSDK(CacheInfo cacheInfoSDK) {
        mCacheInfoSDK = cacheInfoSDK;
    }

    public long getCacheFileNum() {
        return cacheFileNum;
    }

    public void setCacheFileNum(long cacheFileNum) {
        this.cacheFileNum = cacheFileNum;
    }

    public long getCacheFolderNum() {
        return cacheFolderNum;
    }

    public void setCacheFolderNum(long cacheFolderNum) {
        this.cacheFolderNum = cacheFolderNum;
    }

    public int getCacheId() {
        return cacheId;
    }

    public byte getCacheTableType() {
        return cacheTableType;
    }

    /**
     * Sets the table type and the id together; getPersonalMark reads the id once and caches the
     * result, so an id changed after that first call is not reflected in the mark.
     */
    public void setCacheTableTypeId(int type,int id){
        cacheTableType = (byte)type;
        cacheId = id;
    }

    public int getDeleteType() {
		return deleteType;
	}

    public void setDeleteType(int deleteType) {
        this.deleteType = deleteType;
    }

    @Override
    public void setScanType(int type) {
        this.scanType = type;
    }

    @Override
    public int getScanType() {
        return scanType;
    }

    // 记录App 名称
    private String mRealAppName;

    /**
     * 返回实际的App名称
     */
    public String getRealAppName() {
        // pkgInfo and its applicationInfo must be set before the first call, since they are
        // dereferenced without a null check; only a non-empty label is cached, so an empty result
        // is looked up again on the next call.
        if (this.mRealAppName == null) {
            // The PackageManager label is loaded only when getAppKey returns null; if it returns
            // an empty string instead, the fallback is skipped, nothing is cached and the method
            // returns null.
            String label = JunkContextHolder.getAppKey(this.pkgInfo.applicationInfo.packageName,this.pkgInfo);

            if (label == null) {
                label = this.pkgInfo.applicationInfo.loadLabel(
                        JunkContextHolder.getContext().getApplicationContext().getPackageManager()).toString();
            }

            if (!TextUtils.isEmpty(label)) {
                this.mRealAppName = label;
            }
        }
        return this.mRealAppName;
    }

    public boolean isAdv2StdItem() {
        return this.bIsAdv2StdItem;
    }

    public void setAdv2StdItemFlag(boolean bYes) {
        this.bIsAdv2StdItem = bYes;
    }

    public long getAdv2StdTime() {
        return mlAdv2StdTime;
    }

    public void setAdv2StdTime(long time) {
        this.mlAdv2StdTime = time;
    }

    public void setAppName(String name) {
        this.appName = name;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppCount(int count) {
        this.appCount = count;
    }

    public void setPackageInfo(PackageInfo pack) {
        this.pkgInfo = pack;
    }

    public PackageInfo getPackageInfo() {
        return this.pkgInfo;
    }

    /**
     * Returning an empty string rather than null lets getName and getPersonalMark build text
     * safely; with no package and cacheId 7 the mark becomes "_7".
     */
    public String getPackageName() {
        if (null == pkgInfo || null == pkgInfo.applicationInfo) {
            return "";
        }
        return pkgInfo.applicationInfo.packageName;
    }

    public ApplicationInfo getAppInfo() {
        if (this.pkgInfo == null) {
            return null;
        }

        return this.pkgInfo.applicationInfo;
    }

    @Override
    public String getName() {
        return getPackageName();
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public int compareTo(JunkInfoBase another) {
        // A null argument ranks equal. A system-cache entry on this side is checked before the
        // argument's type, so it sorts first.
        if (another == null) {
            return 0;
        } else {
            if (getInfoType() == INFOTYPE_SYSTEMCACHE) {
                return -1;
            }

            // The argument must be a CacheInfo; any other JunkInfoBase subclass throws
            // ClassCastException here.
            CacheInfo cacheInfo = (CacheInfo) another;
            if (cacheInfo.getInfoType() == INFOTYPE_SYSTEMCACHE) {
                return 1;
            }

            // Subtracting this size from the other's orders larger entries first: this 100 and
            // other 300 give diff 200, so 1 is returned and this sorts after the other.
            long diff = another.getSize() - getSize();
            // When both entries keep their sizes separate and both carry an on-card record, the
            // size of that record replaces the total size in the comparison.
            if (isCacheSizeSeparate() && cacheInfo.isCacheSizeSeparate()) {
                if (null != cacheInfo.getSysCacheOnCardInfo()
                        && null != getSysCacheOnCardInfo()) {
                    diff = cacheInfo.getSysCacheOnCardInfo().size
                            - getSysCacheOnCardInfo().size;
                }
            }

            // Returning only the sign avoids the truncation that casting a large long difference
            // to int would cause.
            if (diff > 0)
                return 1;
            else if (diff < 0)
                return -1;
            else
                return 0;
        }
    }

    public String getDescption() {
        return desc;
    }

    public void setDescption(String desc) {
        this.desc = desc;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in
     * getCacheDataListSize.
     */
    public ArrayList<FileRecord> getCacheDataList() {
        return mListCacheDatas;
    }

    public void setCacheDataList(ArrayList<FileRecord> cacheDatas) {
        mListCacheDatas = cacheDatas;
    }

    /**
     * 计算缓存List的总文件Size
     */
    public long getCacheDataListSize() {
        // Sums the size of every record. size() is read again on each pass and both reads are
        // guarded, so a list that changes during the loop ends the sum instead of throwing.
        long cacheDatalistSize = 0;

        if (mListCacheDatas == null || mListCacheDatas.isEmpty()) {
            return cacheDatalistSize;
        }

        for (int index = 0; ; index++) {
            int count;
            try {
                count = mListCacheDatas.size();
            } catch (Exception e) {
                // A failure while reading the count gives 0 rather than the partial sum.
                return 0;
            }
            // If records of 10, 20 and 30 are summed and the list shrinks to two entries after the
            // second add, index 2 meets count 2 and 30 is returned.
            if (index >= count) {
                return cacheDatalistSize;
            }
            try {
                cacheDatalistSize += mListCacheDatas.get(index).size;
            } catch (Exception e) {
                // 此处返回实际总cachedatasize的值
                return cacheDatalistSize;
            }
        }
    }

    /**
     * Returns null, not an empty list, for null or empty input; each record's path must be
     * non-null because endsWith is called on it.
     */
    public ArrayList<MediaFile> convertSpecialList2MediaFileList(List<FileRecord> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        ArrayList<MediaFile> mediaFiles = new ArrayList<MediaFile>(list.size());
        for (FileRecord record : list) {
            MediaFile mediaFile = new MediaFile();
            mediaFile.setPath(record.path);
            mediaFile.setSize(record.size);
            // Counts the non-empty extra paths, giving an array of length 1 or 2.
            int empty = TextUtils.isEmpty(record.extraPath) ? 0 : 1;
            if (!TextUtils.isEmpty(record.secondExtraPath)) {
                empty++;
            }
            if (empty > 0) {
                String[] extraPaths = new String[empty];
                // With only the second path set, such as "b", the array is ["b"]; with both set it
                // is [extraPath, secondExtraPath].
                extraPaths[0] = TextUtils.isEmpty(record.extraPath) ? record.secondExtraPath : record.extraPath;
                if (empty == 2) {
                    extraPaths[1] = record.secondExtraPath;
                }
                mediaFile.setExtraPath(extraPaths);
            }
            // The suffix check is case-sensitive, so a path ending in ".MP4" gets media type 1.
            if (record.path.endsWith(".mp4")) {
                mediaFile.setMediaType(3);
            } else {
                mediaFile.setMediaType(1);
            }
            mediaFiles.add(mediaFile);
        }
        return mediaFiles;
    }

    public int getExtendType() {
        return extendType;
    }

    public void setExtendType(int extendType) {
        this.extendType = extendType;
    }

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setResultSource(byte resultSource) {
        this.resultSource = resultSource;
    }

    public String getWarning() {
        return strWarning;
    }

    public void setWarning(String strWarning) {
        this.strWarning = strWarning;
    }

    public void setHaveNotCleaned(byte haveNotCleaned) {
        this.haveNotCleaned = haveNotCleaned;
    }

    public byte getHaveNotCleaned() {
        return this.haveNotCleaned;
    }

    /**
     * True only for a non-null, non-empty warning.
     */
    public boolean isExistWaring() {
        return !TextUtils.isEmpty(strWarning);
    }

    private String personalMark = null;

    public int getPrivacyType() {
        return privacyType;
    }

    public void setPrivacyType(int privacyType) {
        this.privacyType = privacyType;
    }

    public String getPersonalMark() {
        // Built once from the package name and cache id; a later setPackageInfo or
        // setCacheTableTypeId does not change the cached mark.
        if (personalMark == null) {
            personalMark = getPackageName() + "_" + getCacheId();
        }
        return personalMark;
    }

    private String mSysCacheOnSdCardItemName = null;

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setNeedCheck(int isNeedCheck) {
        this.isNeedCheck = isNeedCheck;
    }

    private int sRsid = -1;

    public void setSrsid(int rsid) {
        this.sRsid = rsid;
    }

	private int mCleanTime;
	private ArrayList<String> mCleanTimeFileList;

    /**
     * Returns "" when there is no package info, but can return null when the label cannot be
     * loaded. Unlike getRealAppName this uses the given PackageManager.
     */
    public String loadAppLabel(PackageManager pm) {
        if (pkgInfo == null) {
            return "";
        }

        final CharSequence appLable;
        String nameStr = null;
        TreeMap<String, String> labelCache = mAppLableCache;
        if (null != labelCache) {
            // Empty labels are never stored, so a package without a label is loaded again on every
            // call.
            String packageName = pkgInfo.applicationInfo.packageName;
            synchronized (labelCache) {
                nameStr = labelCache.get(packageName);
            }
            if (TextUtils.isEmpty(nameStr)) {
                // The lock is not held while loading, so two threads that miss together may both
                // load and store the same key; the later put wins.
                appLable = pkgInfo.applicationInfo.loadLabel(pm);
                if (null != appLable) {
                    nameStr = appLable.toString();
                }
                if (!TextUtils.isEmpty(nameStr)) {
                    synchronized (labelCache) {
                        labelCache.put(packageName, nameStr);
                    }
                }
            }
        } else {
            appLable = pkgInfo.applicationInfo.loadLabel(pm);
            if (null != appLable) {
                nameStr = appLable.toString();
            }
        }
        return nameStr;
    }

    public void setCleanFileFlag(int flag) {
        mCleanFileFlag = flag;
    }

    public int getCleanFileFlag() {
        return mCleanFileFlag;
    }

    public void setComputeFileSizeStartTime(long startTime) {
        mComputeFileSizeStartTime = startTime;
    }

    public long getComputeFileSizeStartTime() {
        return mComputeFileSizeStartTime;
    }

    public void setComputeFileSizeEndTime(long endTime) {
        mComputeFileSizeEndTime = endTime;
    }

    public long getComputeFileSizeEndTime() {
        return mComputeFileSizeEndTime;
    }

    public void setCleanTypeForWeChat(int type) {
        mCleanTypeWeChat = type;
    }

    public int getCleanTypeForWeChat() {
        return mCleanTypeWeChat;
    }

    public void setCleanTime(int time) {
        mCleanTime = time;
    }

    public int getCleanTime() {
        return mCleanTime;
    }

    public boolean isCanAddToPersonalCleanPlan() {
        return mIsCanAddToPersonalCleanPlan;
    }

    public void setIsShow(int isShow) {
        mIsShow = isShow;
    }

    public int getIsShow() {
        return mIsShow;
    }

    /**
     * Null or empty values are ignored; the list is created on the first accepted value.
     */
    public void appendCleanTimeFileList(String value) {
        if (!TextUtils.isEmpty(value)) {
            if (mCleanTimeFileList == null) {
                mCleanTimeFileList = new ArrayList<String>();
            }
            mCleanTimeFileList.add(value);
        }
    }

    /**
     * A null list is ignored, but an empty one still creates the backing list; null elements
     * inside it are copied as they are.
     */
    public void appendAllCleanTimeFileList(List<String> lists) {
        if (lists != null) {
            if (mCleanTimeFileList == null) {
                mCleanTimeFileList = new ArrayList<String>(lists.size());
            }
            mCleanTimeFileList.addAll(lists);
        }
    }

    /**
     * A capacity of zero or less does nothing, including leaving the list uncreated.
     */
    public void ensureCleanTimeFileListCapacity(int capacity) {
        if (capacity > 0) {
            if (mCleanTimeFileList == null) {
                mCleanTimeFileList = new ArrayList<String>(capacity);
            } else {
                mCleanTimeFileList.ensureCapacity(capacity);
            }
        }
    }

    /**
     * Never returns null: the list is created on demand and returned itself, so callers add to the
     * stored list.
     */
    public ArrayList<String> getCleanTimeFileList() {
        if (mCleanTimeFileList == null) {
            mCleanTimeFileList = new ArrayList<String>();
        }
        return mCleanTimeFileList;
    }

    private int mIsShow = 0;

    /**
     * Null or empty paths are skipped; a null info is stored, and a repeated path replaces the
     * earlier entry.
     */
    public void setFilePathInfo(String filePath, FilePathInfo info) {
        if (!TextUtils.isEmpty(filePath)) {
            if (mFileInfoMap == null) {
                mFileInfoMap = new HashMap<String, FilePathInfo>();
            }
            mFileInfoMap.put(filePath, info);
        }
    }

    /**
     * Null until setFilePathInfo has accepted at least one path.
     */
    public Map<String, FilePathInfo> getFilePathInfoMap() {
        return mFileInfoMap;
    }

    private boolean isImageCacheType() {
        switch (this.contentType) {
            case 2:
            case 3:
            case 4: {
                return true;
            }
        }
        return false;
    }

    public void setMbPersonal(boolean isPersonnal) {
        this.mbPersonal = isPersonnal;
    }

    public boolean isMbPersonal() {
        return this.mbPersonal;
    }

    private boolean isSpaceManagerCacheType() {
        return this.contentType == 22;
    }

    /**
     * 是否为缓存类型
     */
    public boolean isCleanCacheType() {
        // True for content codes 2, 3, 4 and 22.
        return isImageCacheType() || isSpaceManagerCacheType();
    }

    public boolean isApkType() {
        // Code 17 also satisfies isDownloadBookType, so one result can fall into both groups.
        return this.contentType == 19
                || this.contentType == 17;
    }

    // 判断是不是视频类型
    public boolean isVideoType() {
        return this.contentType == 12
                || this.contentType == 31;

    }

    // 判断是不是下载书籍类型
    public boolean isDownloadBookType() {
        return this.contentType == 25
                || this.contentType == 17;
    }

    public boolean isMusicType() {
        return this.contentType == 11;
    }

    public boolean isMapType() {
        return this.contentType == 14;
    }

    // 判断是不是图片类型
    public boolean isImageType() {
        return this.contentType == 2
                || this.contentType == 3
                || this.contentType == 4
                || this.contentType == 13
                || this.contentType == 15
                || this.contentType == 20;

    }

    // 判断是否是勾选类型
    public boolean isCheckBoxType() {
        // Matches twelve codes in all: 2, 3, 4, 13, 15, 20, 12, 31, 19, 17, 14 and 11.
        return isImageType() || isVideoType() || isApkType() || isMapType()
                || isMusicType();
	}

    public boolean isVoiceMsgType() {
        return this.contentType == 23;
    }

    public void setUpdateMediaStore(boolean isNeed) {
        mNeedUpdateMediaStore = isNeed;
    }

    public boolean needUpdateMediaStore() {
        return mNeedUpdateMediaStore;
    }

    /**
     * Returns null instead of throwing when the superclass clone reports the operation as
     * unsupported, so callers must handle a null copy.
     */
    @Override
    public Object clone() {
		CacheInfo o = null;
		try {
			o = (CacheInfo) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
	}

    public boolean isWeChatEmoji() {
		return this.contentType == 97;
	}

    public boolean isWeChatEmojiSpecial() {
        return this.contentType == 98;
    }

    public boolean isWeChatFileCloudType() {
        return this.contentType == 99;
    }

    /**
     * Static forms of the checks above let callers test a raw content code without an instance.
     */
    public static boolean isWeChatEmoji(int contentType) {
        return contentType == 97;
    }

    public static boolean isWeChatEmojiSpecial(int contentType) {
        return contentType == 98;
    }

    public static boolean isWeChatFileCloudType(int contentType) {
        return contentType == 99;
    }

    public boolean isWeChatMiniProgramType() {
        // True for codes 41, 42 and 43.
        return isMiniProgramCacheType() || isMiniProgramIconType() || isMiniProgramThumbnailType();
    }

    public boolean isMiniProgramCacheType() {
        return this.contentType == 41;
    }

    public boolean isMiniProgramIconType() {
        return this.contentType == 43;
    }

    public boolean isMiniProgramThumbnailType() {
        return this.contentType == 42;
    }

    public boolean isReceiveFileType() {
        // Matches 24 and 10, which are separate from the received-item codes 26 to 30 checked
        // below.
        return this.contentType == 24 || this.contentType == 10;
    }

    public boolean isReceivedPictureType() {
        return this.contentType == 26;
    }

    public boolean isReceivedVideoType() {
        return this.contentType == 29;
    }

    public boolean isReceivedApkType() {
        return this.contentType == 30;
    }

    public boolean isReceivedAudioType() {
        return this.contentType == 28;
    }

    public boolean isReceivedOtherType() {
        return this.contentType == 27;
    }

    /**
     * Set only through setCacheDataList and read by getCacheDataListSize.
     */
    private ArrayList<FileRecord> mListCacheDatas = null;

    private boolean mNeedUpdateMediaStore = false;

}
