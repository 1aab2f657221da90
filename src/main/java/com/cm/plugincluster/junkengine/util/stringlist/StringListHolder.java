package com.cm.plugincluster.junkengine.util.stringlist;

/**
 * A StringList holding the files and folders of one directory listing.
 */
public interface StringListHolder extends StringList {
}
