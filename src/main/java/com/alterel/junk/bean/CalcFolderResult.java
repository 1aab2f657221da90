/*
 * Models one calculated folder entry for the junk engine, holding a path, file count, folder type
 * code and a lazily created list of file entries. The append, capacity and getter methods each
 * create the list on first use, so it can start absent and callers still get a usable list.
 * Equality and hashing depend only on the path, so two results for the same folder match whatever
 * their file lists hold.
 */
package com.alterel.junk.bean;

import android.text.TextUtils;

import com.cm.plugincluster.junkengine.junk.bean.JunkInfoBase;
import com.cm.plugincluster.junkengine.junk.engine.IJunkRequest;

import java.util.ArrayList;
import java.util.List;

public class CalcFolderResult extends JunkInfoBase {
    public static final int BLUTOOTH_TYPE = 2;
    public static final int DOWNLOAD_TYPE = 1;
    private ArrayList<String> mFileList;
    private int mFileNum = 0;
    private int mFolderType = 1;
    private String mName = "donwload";
    private String mPath = null;

    public CalcFolderResult(CalcFolderResult toClone) {
        super(toClone);
    }

    public CalcFolderResult(IJunkRequest.EM_JUNK_DATA_TYPE type) {
        super(type);
    }

    /**
     * Ignores a null list; on first use it sizes the new list to the incoming count, e.g. 50
     * entries gives capacity 50.
     */
    public void appendAllFileList(List<String> fileInfos) {
        if (fileInfos != null) {
            if (this.mFileList == null) {
                this.mFileList = new ArrayList(fileInfos.size());
            }
            this.mFileList.addAll(fileInfos);
        }
    }

    /**
     * Skips null or empty strings, so only non-empty entries are added.
     */
    public void appendFileList(String fileInfo) {
        if (!TextUtils.isEmpty(fileInfo)) {
            if (this.mFileList == null) {
                this.mFileList = new ArrayList();
            }
            this.mFileList.add(fileInfo);
        }
    }

    /**
     * A count of zero or less does nothing; otherwise it either creates the list at that capacity
     * or grows the existing one.
     */
    public void ensureFileListCapacity(int count) {
        if (count > 0) {
            if (this.mFileList == null) {
                this.mFileList = new ArrayList(count);
                return;
            }
            this.mFileList.ensureCapacity(count);
        }
    }

    /**
     * Compares only the path, so two results whose paths are both null are equal.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return TextUtils.equals(((CalcFolderResult) o).getPath(), this.mPath);
    }

    /**
     * Returns 0 for a null path, which matches equals treating two null paths as equal.
     */
    public int hashCode() {
        return this.mPath == null ? 0 : this.mPath.hashCode();
    }

    /**
     * Ranks every pair as equal, so ordering by this method never separates results.
     */
    public int compareTo(JunkInfoBase _new) {
        return 0;
    }

    /**
     * Never returns null; the returned list is the live field, so changes made through it persist.
     */
    public ArrayList<String> getFileList() {
        if (this.mFileList == null) {
            this.mFileList = new ArrayList();
        }
        return this.mFileList;
    }

    public int getFileNum() {
        return this.mFileNum;
    }

    public String getName() {
        return this.mName;
    }

    public String getPath() {
        return this.mPath;
    }

    public int getType() {
        return this.mFolderType;
    }

    public void setFileNum(int mFileNum) {
        this.mFileNum = mFileNum;
    }

    public void setPath(String mPath) {
        this.mPath = mPath;
    }

    public void setType(int ct) {
        this.mFolderType = ct;
    }
}
