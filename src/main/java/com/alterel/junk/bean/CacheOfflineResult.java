/*
 * Carries an offline cache result, made of an APK name, a path, a list of file paths, a clean time
 * and the inherited size, across processes as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order: data type, path, path list, APK name, clean time,
 * size, size-set flag.
 */
package com.alterel.junk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.cm.plugincluster.junkengine.junk.bean.JunkInfoBase;
import com.cm.plugincluster.junkengine.junk.engine.IJunkRequest;

import java.util.ArrayList;

public class CacheOfflineResult extends JunkInfoBase implements Parcelable{
    private String mApkName = "";
    private ArrayList<String> mFilePathList = new ArrayList<String>();

    private String mPath = "";
    private int mCleanTime;
    
    @Override
    public String getName() {
        return mApkName;
    }
    
    public ArrayList<String> getFilePathList() {
        return mFilePathList;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor rebuilds this with valueOf, so the string written must match the enum
        // constant's name.
        dest.writeString(this.getJunkDataType()
                .toString());
        dest.writeString(mPath);
        dest.writeList(mFilePathList);
        dest.writeString(mApkName);
        dest.writeInt(mCleanTime);
        dest.writeLong(mSize);
        // The boolean travels as 1 or 0 and is read back as true only for 1.
        dest.writeInt(mbHaveSetSize ? 1 : 0);
    }
    
    public CacheOfflineResult(IJunkRequest.EM_JUNK_DATA_TYPE enDataType) {
        super(enDataType);
    }
    
    public CacheOfflineResult(Parcel in) {
        super(IJunkRequest.EM_JUNK_DATA_TYPE.valueOf(in.readString()));
        mPath = in.readString();
        mFilePathList = in.readArrayList(CacheOfflineResult.class.getClassLoader());
        mApkName = in.readString();
        mCleanTime = in.readInt();
        mSize=in.readLong();
        mbHaveSetSize = in.readInt() == 1;
    }

    /**
     * Every result ranks equal, so sorting leaves the order unchanged.
     */
    @Override
    public int compareTo(JunkInfoBase another) {
        return 0;
    }

    /**
     * Parcelable requires this creator to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<CacheOfflineResult> CREATOR =
            new Parcelable.Creator<CacheOfflineResult>() {
                @Override
                public CacheOfflineResult createFromParcel(Parcel in) {
                    return new CacheOfflineResult(in);
                }

                @Override
                public CacheOfflineResult[] newArray(int size) {
                    return new CacheOfflineResult[size];
                }
            };
}
