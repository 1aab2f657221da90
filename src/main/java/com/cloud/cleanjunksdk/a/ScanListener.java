/*
 * Abstract callback with a start hook and an integer percentage progress hook.
 */
package com.cloud.cleanjunksdk.a;

public abstract class ScanListener {
    public abstract void onProgress(int percentage);

    public abstract void onStart();
}
