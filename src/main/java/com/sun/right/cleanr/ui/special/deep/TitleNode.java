package com.sun.right.cleanr.ui.special.deep;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Section header of the deep-clean overview. Its children are the preview cells and the bottom
 * button. It is passed to DeepCleanActivity as a Parcelable extra; the Parcel carries title, des,
 * size, type and the tab folders, not the children.
 */
public class TitleNode extends BaseExpandNode implements Parcelable {
    private String title;
    private String des;
    /**
     * Total size in bytes of the files of this type.
     */
    private long size;
    private int type;
    private List<String> tabFolder = new ArrayList<>();
    private final List<BaseNode> childNode = new ArrayList<>();

    public TitleNode() {
    }

    protected TitleNode(Parcel in) {
        title = in.readString();
        des = in.readString();
        size = in.readLong();
        type = in.readInt();
        tabFolder = in.createStringArrayList();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getTabFolder() {
        return tabFolder;
    }

    public void setTabFolder(List<String> tabFolder) {
        this.tabFolder = tabFolder;
    }

    public void addChildNode(BaseNode node) {
        childNode.add(node);
    }

    public void removeChild() {
        childNode.clear();
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(des);
        dest.writeLong(size);
        dest.writeInt(type);
        dest.writeStringList(tabFolder);
    }

    public static final Creator<TitleNode> CREATOR = new Creator<TitleNode>() {
        @Override
        public TitleNode createFromParcel(Parcel in) {
            return new TitleNode(in);
        }

        @Override
        public TitleNode[] newArray(int size) {
            return new TitleNode[size];
        }
    };
}
