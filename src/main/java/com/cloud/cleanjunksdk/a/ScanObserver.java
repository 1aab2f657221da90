/*
 * Abstract callback type with a start hook and an integer progress hook for subclasses.
 */
package com.cloud.cleanjunksdk.a;

public abstract class ScanObserver {
    public abstract void onProgress(int progress);

    public abstract void onStart();
}
