/*
 * Mutable holder of a file's paths, name, label, size and type; type starts at 1.
 */
package com.cm.plugincluster.junkengine.junk.bean;

public final class FileRecord {

	public String path, name, label;

	public String extraPath, secondExtraPath;

	public int type;

	public long size;

	{
		type = 1;
	}
}
