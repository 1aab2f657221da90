package com.cloud.cleanjunksdk.task;

import com.cloud.cleanjunksdk.cacheforone.CacheBeanForOne;

/**
 * Gets the cache of the requested packages one app at a time, then the succeed signal.
 */
public interface CacheSpecificCallback {
	public void onCacheJunkEmitOne(CacheBeanForOne cache);
	public void onCacheJunkSucceed();
	public void error(int errocode, Throwable e);
}
