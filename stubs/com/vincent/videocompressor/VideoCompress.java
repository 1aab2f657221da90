// Stand-in for the unserved video-compressor library, handing on to the served pure-Java org.jcodec:jcodec.
// Keeps: the source's video frames and their durations, scaled down by the level (medium to half the width and
// height, low to a quarter), encoded as H.264 into an MP4 at destPath. Drops: the audio track and any rotation or
// other metadata. Sources jcodec cannot read (no MP4/H.264 video track) end in onFail and leave no output file.
// onStart runs on the caller's thread; the work runs on a thread of its own and onProgress (0-100), onSuccess and
// onFail are posted to the main thread.
package com.vincent.videocompressor;

import android.os.Handler;
import android.os.Looper;

import org.jcodec.api.FrameGrab;
import org.jcodec.api.PictureWithMetadata;
import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.common.Codec;
import org.jcodec.common.MuxerTrack;
import org.jcodec.common.VideoCodecMeta;
import org.jcodec.common.VideoEncoder;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Packet;
import org.jcodec.common.model.Picture;
import org.jcodec.containers.mp4.muxer.MP4Muxer;
import org.jcodec.scale.ColorUtil;
import org.jcodec.scale.LanczosResampler;

import java.io.File;
import java.nio.ByteBuffer;

public class VideoCompress {

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    public static void compressVideoLow(String srcPath, String destPath, CompressListener listener) {
        compress(srcPath, destPath, 4, listener);
    }

    public static void compressVideoMedium(String srcPath, String destPath, CompressListener listener) {
        compress(srcPath, destPath, 2, listener);
    }

    private static void compress(String srcPath, String destPath, int divisor, CompressListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(() -> {
            File dest = new File(destPath);
            try (SeekableByteChannel in = NIOUtils.readableChannel(new File(srcPath))) {
                FrameGrab grab = FrameGrab.createFrameGrab(in);
                int total = grab.getVideoTrack().getMeta().getTotalFrames();
                try (SeekableByteChannel out = NIOUtils.writableChannel(dest)) {
                    MP4Muxer muxer = MP4Muxer.createMP4MuxerToChannel(out);
                    H264Encoder encoder = H264Encoder.createH264Encoder();
                    MuxerTrack track = null;
                    long pts = 0;
                    int frames = 0;
                    PictureWithMetadata frame;
                    while ((frame = grab.getNativeFrameWithMetadata()) != null) {
                        Picture picture = scaled(frame.getPicture().cropped(), divisor);
                        if (track == null) {
                            track = muxer.addVideoTrack(Codec.H264,
                                    VideoCodecMeta.createSimpleVideoCodecMeta(picture.getSize(), picture.getColor()));
                        }
                        VideoEncoder.EncodedFrame encoded = encoder.encodeFrame(picture,
                                ByteBuffer.allocate(encoder.estimateBufferSize(picture)));
                        long duration = Math.round(frame.getDuration() * 1000);
                        track.addFrame(Packet.createPacket(encoded.getData(), pts, 1000, duration, frames,
                                encoded.isKeyFrame() ? Packet.FrameType.KEY : Packet.FrameType.INTER, null));
                        pts += duration;
                        float percent = 100f * ++frames / Math.max(total, frames);
                        main.post(() -> listener.onProgress(percent));
                    }
                    if (track == null) {
                        throw new IllegalStateException("no frames in " + srcPath);
                    }
                    muxer.finish();
                }
                main.post(listener::onSuccess);
            } catch (Exception e) {
                dest.delete();
                main.post(listener::onFail);
            }
        }, "VideoCompress").start();
    }

    /** The picture scaled to 1/divisor of its width and height (even, at least 2), in the encoder's YUV420J. */
    private static Picture scaled(Picture source, int divisor) {
        int width = Math.max(2, source.getWidth() / divisor & ~1);
        int height = Math.max(2, source.getHeight() / divisor & ~1);
        Picture small = Picture.create(width, height, source.getColor());
        new LanczosResampler(source.getSize(), small.getSize()).resample(source, small);
        Picture rgb = Picture.create(width, height, ColorSpace.RGB);
        ColorUtil.getTransform(small.getColor(), ColorSpace.RGB).transform(small, rgb);
        Picture yuv = Picture.create(width, height, ColorSpace.YUV420J);
        ColorUtil.getTransform(ColorSpace.RGB, ColorSpace.YUV420J).transform(rgb, yuv);
        return yuv;
    }
}
