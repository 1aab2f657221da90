/*
 * Parcelable holder for a folder name and the file paths in it, written and read in the same
 * order: the name first, then the path list.
 */
package com.sun.right.cleanr.ui.special.deep;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TargetFileNode implements Parcelable {
  private String folderName;

  public TargetFileNode() {
  }

  protected TargetFileNode(Parcel in) {
    folderName = in.readString();
    // Replaces the list made by the field initializer, which runs before this constructor body.
    filePath = in.createStringArrayList();
  }

  public String getFolderName() {
    return folderName;
  }

  public void setFolderName(String folderName) {
    this.folderName = folderName;
  }

  public List<String> getFilePath() {
    return filePath;
  }

  public void addFilePath(String file) {
    filePath.add(file);
  }

  /**
   * Starts empty so addFilePath works on a node built with the no-argument constructor.
   */
  private List<String> filePath = new ArrayList<>();

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(folderName);
    dest.writeStringList(filePath);
  }

  public static final Creator<TargetFileNode> CREATOR = new Creator<>() {
    @Override
    public TargetFileNode createFromParcel(Parcel in) {
      return new TargetFileNode(in);
    }

    @Override
    public TargetFileNode[] newArray(int size) {
      return new TargetFileNode[size];
    }
  };
}
