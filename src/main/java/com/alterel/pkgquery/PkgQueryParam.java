/*
 * Carries a query's clean type, package name and extra info; toString leaves out the extra info.
 */
package com.alterel.pkgquery;

public final class PkgQueryParam {
	public int mCleanType;
	public String mPkgName;
	public String mExtraInfo;
	
	@Override
	public final String toString() {
		return "PkgQueryParam{" + "mCleanType=" + this.mCleanType + ", mPkgName='" + this.mPkgName + '\'' + '}';
	}
}
