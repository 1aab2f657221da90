/*
 * Receives similar-image scan results as PicSimilarInfo entries one at a time, followed by a
 * finish call, or an error code instead.
 */
package com.cloud.cleanjunksdk.task;

import com.cloud.cleanjunksdk.similar.PicSimilarInfo;

public interface SimilarScanCallBack {
    public void onSmilarleError(int code);
    public void onSmilarEmitOne(PicSimilarInfo picSimilarInfos);
    public void onSmilarScanFinish();
}
