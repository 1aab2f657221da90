/*
 * Holds a query answer as public fields. Package id defaults to -1, query result and system flag
 * default to 0, and both item collections start null. toString prints every field.
 */
package com.alterel.pkgquery;

import java.util.Collection;

public final class PkgQueryResult {
    public int mPkgId = -1;
    public Collection<Object> mPkgQueryPathItems;
    public int mQueryResult = 0;
    public int mSysFlag = 0;
    public Collection<Object> mSystemDataCleanItems;

    @Override
    public final String toString() {
        return "PkgQueryResult{mPkgId=" + this.mPkgId + ", mPkgQueryPathItems=" + this.mPkgQueryPathItems + ", mQueryResult=" + this.mQueryResult + ", mSysFlag=" + this.mSysFlag + ", mSystemDataCleanItems=" + this.mSystemDataCleanItems + '}';
    }
}
