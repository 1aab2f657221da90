package com.alterel.util;

import java.util.ArrayList;

/**
 * Name list handed back by the native lister. release() drops every entry.
 */
public class JniStringList {
    private ArrayList<String> names = new ArrayList<>();

    public String get(int i) {
        return names.get(i);
    }

    public void set(int i, String name) {
        names.set(i, name);
    }

    public int size() {
        return names.size();
    }

    /**
     * Keeps the first count entries; a count at or beyond the size changes nothing.
     */
    public void truncate(int count) {
        if (count < names.size()) {
            names.subList(count, names.size()).clear();
        }
    }

    public void release() {
        names.clear();
    }
}
