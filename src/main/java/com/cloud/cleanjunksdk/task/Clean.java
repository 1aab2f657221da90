/*
 * Defines the cleaning engine that CleanSDK.init hands to the caller through
 * CheckSdkCallback.onSuccess; the instance it creates there is a JunkScanManager. Most junk
 * categories have a start method that reports through a callback and a matching cancel method.
 * timeout and setBigFileThresholdValue configure scans rather than running them. The Android/data
 * permission is handled as a request call followed by a result call.
 */
package com.cloud.cleanjunksdk.task;

import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.util.ArrayList;

public interface Clean {
	//删除文件
	public boolean delete(File file);
	//设置扫描超时
	public void timeout(int timeout);
	//扫描垃圾
	public void startScan(JunkScanCallback calback, boolean thumbnailscan);
	/**
	 * Pairs with startScan; the other scans each have their own cancel method.
	 */
	public void cancel();
	//扫描大文件
	public void setBigFileThresholdValue(long SIZE);
	public void startBigFileScan(BigFileScanCallBack  callback);
	public void cancelBigFileScan();
	//扫描相似图片
	public void startSimilarScan(SimilarScanCallBack  callback, int type);
	public void cancelSimilarScan();
	//扫描APK、tmp、log文件
	public void startAPKScan(JunkScanCallback calback);
	public void cancelAPKScan();
	public void startTmpScan(JunkScanCallback calback);
	public void cancelTmpScan();
	public void startLogScan(JunkScanCallback calback);
	public void cancelLogScan();
	//扫描应用普通缓存（总）
	public void startAppCacheScan(JunkScanCallback calback);
	public void cancelAppCacheScan();
	//扫描缩略图缓存
	public void startThumbnailScan(JunkScanCallback calback);
	public void cancelThumbnailScan();
	//扫描广告缓存
	public void startAdScan(JunkScanCallback calback);
	public void cancelAdScan();
	//指定应用扫描缓存
	public void startCacheForOneScan(ArrayList<String> pkgs, CacheSpecificCallback calback);
	public void cancelCacheForOneScan();
	//扫描媒体缓存
	public void startPhotoScan(JunkScanCallback calback);
	public void startVideoScan(JunkScanCallback calback);
	public void startAudioScan(JunkScanCallback calback);
	public void cancelPhotoScan();
	public void cancelVideoScan();
	public void cancelAudioScan();
	//扫描截图
	public void startScreenshotScan(JunkScanCallback calback);
	public void cancelScreenshotScan();
	//扫描文档文件
	public void startDocScan(JunkScanCallback calback);
	public void cancelDocScan();
	//残留文件扫描
	public void startResidualScan(JunkScanCallback calback);
	public void cancelResidualScan();
	//Android/data 目录访问权限
	public boolean requestAndroidDataPermission(Activity activity);
	/**
	 * Takes the request code and result Intent that the activity receives after the request made
	 * by requestAndroidDataPermission.
	 */
	public boolean updateAndroidDataPermission(int requestCode, Intent data);
}
