/*
 * Bundles one package query: its parameters, its result, inner cache data and status fields, all
 * public and mutable. Defaults are error code -1, null result and inner data, not expired,
 * complete, needing a network query, and source 0. toString prints every field.
 */
package com.alterel.pkgquery;

import com.alterel.junk.cache.query.CachePkgQuery.CachePkgQueryInnerData;

public final class PkgQueryData {
	public int mErrorCode = -1;
	public CachePkgQueryInnerData mInnerData = null;
	public boolean mResultExpired = false;
	public boolean mResultIntegrity = true;
	public boolean mResultIntegrityNeedNetQuery = true;
	public int mResultSource = 0;
	public String mLanguage;
	public PkgQueryParam mQueryParam;
	public PkgQueryResult mResult;
	
	@Override
	public final String toString() {
		return "PkgQueryData{" + "mErrorCode=" + this.mErrorCode + ", mInnerData=" + this.mInnerData + ", mLanguage='" +
				this.mLanguage + '\'' + ", mQueryParam=" + this.mQueryParam + ", mResult=" + this.mResult + ", mResultExpired=" +
				this.mResultExpired + ", mResultIntegrity=" + this.mResultIntegrity + ", mResultIntegrityNeedNetQuery=" + this
				.mResultIntegrityNeedNetQuery + ", mResultSource=" + this.mResultSource + '}';
	}
}
