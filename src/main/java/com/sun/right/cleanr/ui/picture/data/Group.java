package com.sun.right.cleanr.ui.picture.data;

/**
 * Placeholder element type of PreloadPictureFileManager.groupDataList, which nothing fills or
 * reads yet; the groups themselves are kept as RootTitleNode.
 */
public class Group {
}
