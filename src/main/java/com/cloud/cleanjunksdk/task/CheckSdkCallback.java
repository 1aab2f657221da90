/*
 * Receives the outcome of CleanSDK.init: either a ready Clean scanner or an integer error code.
 */
package com.cloud.cleanjunksdk.task;

public interface CheckSdkCallback {
	public void onSuccess(Clean clean);
	public void onError(int errorCode);
}
