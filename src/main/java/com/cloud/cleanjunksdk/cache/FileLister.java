/*
 * Lists a directory's entry names and splits them lazily into files and directories. openListing
 * calls File.list, optionally through an EntryFilter, and wraps the names in a FileListing.
 * getFiles and getDirectories work out the split on demand by testing names with File.isDirectory,
 * then hand each half to the caller, who then owns it. NameList is the shared indexed, iterable
 * view used both for whole listings and for each half. Closing a listing releases its names and
 * any half not yet handed out.
 */
package com.cloud.cleanjunksdk.cache;

import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class FileLister {
	
	private static final String TAG = "l";
	
	@Deprecated
	public static File[] listFiles(String dir) {
		File[] result = null;
		Listing l = openListing(dir, null);
		try {
			if (dir != null && l != null) {
				result = new File[l.size2()];
				for (int i = 0; i < result.length; ++i) {
					result[i] = new File(dir, l.get(i));
				}
			}
			return result;
		} finally {
			if (l != null) {
				l.close();
			}
		}
	}
	
	/**
	 * Returns null when File.list does, as when dir is not a directory or cannot be read. With a
	 * filter, each entry is tested with its isDirectory flag during listing, so rejected names
	 * never enter the result.
	 */
	public static Listing openListing(String dir, final EntryFilter filter) {
		File path = new File(dir);
		String[] result = null;
		if (filter == null) {
			result = path.list();
			if (result == null) {
				return null;
			}
			return new FileListing(dir, result);
		}
		FilenameFilter filterWrapper = new FilenameFilter() {
			public boolean accept(File dir, String name) {
				dir.getPath();
				return filter.accept(name, new File(dir, name).isDirectory());
			}
		};
		result = path.list(filterWrapper);
		if (result == null) {
			return null;
		}
		return new FileListing(dir, result);
	}
	
	/**
	 * Returns the first length names, and length must not exceed the array's length. Arrays.copyOf
	 * is used only above API level 8; older versions copy by hand.
	 */
	private static String[] copyPrefix(String[] original, int length) {
		assert original.length >= length;
		String[] result = null;
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
			return Arrays.copyOf(original, length);
		}
		result = new String[length];
		for (int i = 0; i < length; ++i) {
			result[i] = original[i];
		}
		return result;
	}
	
	/**
	 * Indexed, iterable sequence of names; after close, get and size2 can no longer be used.
	 */
	public interface NameList extends Iterable<String> {

		String get(int index);

		void close();

		int size2();
	}
	
	private static class StringArray implements NameList {

		protected String[] names;

		public StringArray(String[] a) {
			names = a;
		}

		public void close() {
			names = null;
		}
		
		public final String get(int index) {
			return names[index];
		}
		
		public final int size2() {
			return names.length;
		}
		
		/**
		 * The iterator keeps the array it saw at creation, so a later close does not affect an
		 * iteration already under way. Its remove does nothing.
		 */
		public Iterator<String> iterator() {
			final String[] copy = names;
			Iterator<String> iter = new Iterator<String>() {
				private int pos = 0;
				
				public boolean hasNext() {
					return pos < copy.length;
				}
				
				public String next() {
					return copy[pos++];
				}
				
				public void remove() {
					// Do nothing.
				}
			};
			return iter;
		}
		
	}
	
	/**
	 * One half, files or directories, of a partitioned listing, handed out to a caller by
	 * FileListing.
	 */
	private static final class StringPartition implements NameList {

		protected String[] names;

		public StringPartition(String[] a) {
			names = a;
		}

		@Override
		public final void close() {
			names = null;
		}

		@Override
		public final String get(final int i) {
			return names[i];
		}

		@Override
		public final int size2() {
			return names.length;
		}

		@Override
		public final Iterator<String> iterator() {
			final String[] names = this.names;
			final Iterator<String> iterator = new Iterator<String>() {
				private int index = 0;

				@Override
				public boolean hasNext() {
					return this.index < names.length;
				}

				@Override
				public String next() {
					return names[this.index++];
				}

				@Override
				public void remove() {
				}
			};
			return iterator;
		}
		
	}
	
	/**
	 * Keeps all names in the inherited array and holds each half of the split only until it is
	 * handed out.
	 */
	private static final class FileListing extends StringArray implements Listing {

		private StringPartition files = null;

		private StringPartition dirs = null;

		private String dirPath;

		public FileListing(final String s, final String[] array) {
			super(array);
			this.files = null;
			this.dirs = null;
			this.dirPath = s;
			TextUtils.isEmpty(s);
		}

		/**
		 * Releases any half not yet taken by a caller. Halves already returned belong to their
		 * callers and stay usable.
		 */
		@Override
		public final void close() {
			if (this.dirs != null) {
				this.dirs.close();
				this.dirs = null;
			}
			if (this.files != null) {
				this.files.close();
				this.files = null;
			}
			super.close();
		}

		/**
		 * Linear search by equals, so splitting from one known half costs the number of names
		 * times that half's length.
		 */
		private static boolean contains(final String[] array, final String s) {
			assert array != null && s != null;
			final String[] array2 = array;
			for (int length = array2.length, i = 0; i < length; ++i) {
				if (array2[i].equals(s)) {
					return true;
				}
			}
			return false;
		}

		/**
		 * Hands the directory half over and then forgets it, so each call returns a list the
		 * caller owns and may close. A later call recomputes it from the remaining file half, or
		 * from scratch once both halves are gone. Returns null after the listing is closed.
		 */
		@Override
		public final NameList getDirectories() {
			if (this.dirs != null) {
				final StringPartition dirs = this.dirs;
				this.dirs = null;
				return dirs;
			}
			this.partition();
			NameList dirs2;
			if (this.dirs != null) {
				final StringPartition dirs3 = this.dirs;
				this.dirs = null;
				dirs2 = dirs3;
			} else {
				dirs2 = null;
			}
			return dirs2;
		}

		/**
		 * Mirrors getDirectories for the file half.
		 */
		@Override
		public final NameList getFiles() {
			if (this.files != null) {
				final StringPartition files = this.files;
				this.files = null;
				return files;
			}
			this.partition();
			NameList files2;
			if (this.files != null) {
				final StringPartition files3 = this.files;
				this.files = null;
				files2 = files3;
			} else {
				files2 = null;
			}
			return files2;
		}

		// Splits the names into files and directories, reusing whichever half is already known
		private void partition() {
			if (this.dirs == null) {
				if (this.files == null) {
					if (this.names == null) {
						return;
					}
					// Full split: each name is checked with File.isDirectory against dirPath, and
					// anything that is not a directory, including an entry that has vanished, goes
					// to files.
					final ArrayList<String> list = new ArrayList<String>();
					final ArrayList<String> list2 = new ArrayList<String>();
					for (final String s : this.names) {
						if (new File(this.dirPath, s).isDirectory()) {
							list2.add(s);
						} else {
							list.add(s);
						}
					}
					this.files = new StringPartition(list.toArray(new String[list.size()]));
					this.dirs = new StringPartition(list2.toArray(new String[list2.size()]));
					return;
				} else {
					if (this.names == null) {
						return;
					}
					// If the known file half is empty, every name is a directory, so the whole
					// array is copied without searching.
					if (this.files.names == null || this.files.names.length == 0) {
						this.dirs = new StringPartition(copyPrefix(this.names, this.names.length));
						return;
					}
					// Example: names {a, b, c} with files {b} give directories {a, c}.
					final List<String> list3 = new ArrayList<String>();
					for (final String s2 : this.names) {
						if (!contains(this.files.names, s2)) {
							list3.add(s2);
						}
					}
					this.dirs = new StringPartition(list3.toArray(new String[list3.size()]));
					return;
				}
			} else if (this.files == null) {
				// Same reasoning with the halves swapped: files are the names that are not in the
				// known directory half.
				if (this.names == null) {
					return;
				}
				if (this.dirs.names == null || this.dirs.names.length == 0) {
					this.files = new StringPartition(copyPrefix(this.names, this.names.length));
					return;
				}
				final List<String> list5 = new ArrayList<String>();
				for (final String s3 : this.names) {
					if (!contains(this.dirs.names, s3)) {
						list5.add(s3);
					}
				}
				this.files = new StringPartition(list5.toArray(new String[list5.size()]));
				
			}
		}

	}
	
	/**
	 * A full NameList over all names, plus its split into files and directories.
	 */
	public interface Listing extends NameList {

		NameList getFiles();

		NameList getDirectories();
	}

}
