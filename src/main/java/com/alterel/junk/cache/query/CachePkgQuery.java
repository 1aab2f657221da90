/*
 * Holds per-package query state in a static nested class of public fields, with no behaviour
 * beyond a toString that lists every field.
 */
package com.alterel.junk.cache.query;

import java.util.ArrayList;

public final class CachePkgQuery {

    /**
     * Callers set and read the fields directly. The callback flag starts false, and both path
     * lists start null.
     */
    public static final class CachePkgQueryInnerData {
        public boolean mIsCallback = false;
        public String mPkgNameMd5;
        public long mPkgNameMd5High64Bit;
        public ArrayList<Object> mPkgQueryPathItems;
        public ArrayList<Object> mPkgQueryPathItems2;

        @Override
        public final String toString() {
            return "CachePkgQueryInnerData{mIsCallback=" + this.mIsCallback + ", mPkgNameMd5='" +
                    this.mPkgNameMd5 + '\'' + ", mPkgNameMd5High64Bit=" + this.mPkgNameMd5High64Bit + ", mPkgQueryPathItems=" +
                    this.mPkgQueryPathItems + ", mPkgQueryPathItems2=" + this.mPkgQueryPathItems2 + '}';
        }
    }
}
