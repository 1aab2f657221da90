/*
 * Receives big-file scan results: each found file arrives one at a time, followed by a finish
 * call, or an error code instead.
 */
package com.cloud.cleanjunksdk.task;

import com.cloud.cleanjunksdk.bigfile.BigFile;

public interface BigFileScanCallBack {
    public void onBigFileError(int code);
    public void onBigFileEmitOne(BigFile bigFile);
    public void onBigFileScanFinish();
}
