/*
 * Listens to the junk scans started through Clean. onStart opens a scan. Each found item arrives
 * through the EmitOne method for its category, and a Succeed method marks that category done.
 * onTimeOut and error report a timeout or a failure with a code and its cause.
 */
package com.cloud.cleanjunksdk.task;

import com.alterel.junk.bean.SDcardRubbishResult;
import com.cloud.cleanjunksdk.ad.AdvBean;
import com.cloud.cleanjunksdk.cache.CacheBean;
import com.cloud.cleanjunksdk.filescan.ApkBean;
import com.cloud.cleanjunksdk.filescan.LogBean;
import com.cloud.cleanjunksdk.filescan.TmpBean;
import com.cloud.cleanjunksdk.residual.ResidualBean;
import com.cm.plugincluster.junkengine.junk.bean.MediaFile;
import com.cm.plugincluster.junkengine.junk.engine.MEDIA_TYPE;

public interface JunkScanCallback {
	public void onStart();
	//回调垃圾文件
	public void onApkJunkEmitOne(ApkBean apk);
	public void onTmpJunkEmitOne(TmpBean tmp);
	public void onLogJunkEmitOne(LogBean log);
	public void onAdJunkEmitOne(AdvBean adv);
	public void onCacheJunkEmitOne(CacheBean log);
	//媒体文件既，缩略图
	public void onThumbnailJunkEmitOne(SDcardRubbishResult r);
	/**
	 * All media results share this one method and are told apart by MEDIA_TYPE, which is also
	 * passed to onMediaFileJunkScanSucceed.
	 */
	public void onMediaFileJunkEmitOne(MEDIA_TYPE type, MediaFile media);
	//残留文件回调
	public void onResidualEmitOne(ResidualBean r);
	//扫描完
	public void onApkJunkScanSucceed();
	public void onTmpJunkScanSucceed();
	public void onLogJunkScanSucceed();
	public void onAdJunkSucceed();
	public void onResidualJunkSucceed();
	public void onCacheJunkSucceed();
	public void onThumbnailJunkScanSucceed();
	public void onMediaFileJunkScanSucceed(MEDIA_TYPE type);
	//超时与扫描失败
	public void onTimeOut();
	public void error(int errocode, Throwable e);
}
