package com.cm.plugincluster.junkengine.util.stringlist;

/**
 * Indexed list of names. truncate keeps the first i entries; clear releases the storage.
 */
public interface StringList extends Iterable<String> {
	String get(int i);

	int size();

	void set(int i, String str);

	void truncate(int i);

	void clear();
}
