package com.alterel.util;

/**
 * The files and folders of one directory, as listed by NativeFileScanner.
 */
public class JniFileList extends JniStringList {
}
