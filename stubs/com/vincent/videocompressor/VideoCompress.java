// Stand-in for the unserved video-compressor library. No served package transcodes video, so this
// cannot compress: each call reports onStart, then onFail, on the caller's thread, and writes no file.
package com.vincent.videocompressor;

public class VideoCompress {

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    public static void compressVideoLow(String srcPath, String destPath, CompressListener listener) {
        listener.onStart();
        listener.onFail();
    }

    public static void compressVideoMedium(String srcPath, String destPath, CompressListener listener) {
        listener.onStart();
        listener.onFail();
    }
}
