/*
 * Wraps an Android MediaPlayer as a VideoPlayer that renders into a TextureView and reports
 * lifecycle events to a single listener. play resets the player, loads a path and prepares
 * asynchronously; the prepared callback starts playback and sets isReady, which gates duration,
 * position and resume. A main-looper handler polls progress every 200 ms, started from play or
 * resume, until stop or release cancels it. Info callbacks arm a 10-second buffering watchdog, and
 * errors pass through a device-specific filter before they reach the listener.
 */
package com.sun.right.cleanr.player.impl;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;

import com.sun.right.cleanr.player.VideoError;
import com.sun.right.cleanr.player.VideoPlayer;
import com.sun.right.cleanr.util.DeviceUtil;
import com.sun.right.cleanr.util.Logger;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public final class VideoPlayerImpl implements VideoPlayer {

    private static final String TAG = "VideoPlayerImpl";

    private MediaPlayer mediaPlayer;
    private OnPlayEventListener eventListener;
    private SurfaceTexture surfaceTexture;
    private Surface videoSurface;
    private CountDownTimer countDownTimer;
    /**
     * Last what code from the info listener; the buffering watchdog reads it to see whether
     * buffering is still going on when the timer finishes.
     */
    private int mediaPlayerState;
    /**
     * Path of the current source, kept so the device check can read its bitrate.
     */
    private String mediaPath;
    /**
     * Counts matching device errors already examined; it is never reset, so the bitrate check runs
     * at most once per instance.
     */
    private int countPlayError = 0;

    /**
     * True from the prepared callback until the next play, stop or release; while false, the
     * timing getters return 0 and resume does nothing.
     */
    private boolean isReady = false;
    private static final int CHECK_INTERVAL_TIME = 10 * 1000;

    private static final int MESSAGE_UPDATE_TIME = 100;
    /**
     * Bound to the main looper, so progress callbacks arrive on the UI thread whichever thread
     * posts the message.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_UPDATE_TIME) {
                updateCountDown();
            }
            super.handleMessage(msg);
        }
    };

    public VideoPlayerImpl(TextureView textureView) {
        initMediaPlayer();
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                Logger.d(TAG, "onSurfaceTextureAvailable", surface, width, height);
                surfaceTexture = surface;
                // The new surface is attached before the old one is released, so the player is
                // never left drawing into a released surface.
                Surface previousSurface = videoSurface;
                videoSurface = new Surface(surfaceTexture);
                mediaPlayer.setSurface(videoSurface);
                if (previousSurface != null) {
                    previousSurface.release();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                Logger.d(TAG, "onSurfaceTextureSizeChanged", surface, width, height);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                Logger.d(TAG, "onSurfaceTextureDestroyed", surface);
                // Returning false tells TextureView not to release the SurfaceTexture itself.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    private void initMediaPlayer() {
        // Only the constructor calls this, and the null check keeps a second call from replacing
        // the player and its listeners.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnBufferingUpdateListener(((mp, percent) -> {
                Logger.d(TAG, "onBufferingUpdate", mp, percent);
            }));
            mediaPlayer.setOnPreparedListener((mp) -> {
                // Playback begins as soon as preparation finishes; the interface has no separate
                // start call.
                mp.start();
                isReady = true;
                Logger.d(TAG, "setOnPreparedListener");
                if (eventListener != null) {
                    eventListener.onPlayStart(VideoPlayerImpl.this);
                }
            });
            mediaPlayer.setOnCompletionListener((mp) -> {
                Logger.d(TAG, "onCompletion", mp);
                if (eventListener != null) {
                    eventListener.onPlayComplete(VideoPlayerImpl.this);
                }
            });
            mediaPlayer.setOnErrorListener(((mp, what, extra) -> {
                Logger.d(TAG, "onError", mp, what, extra, mp.isPlaying());
                // Errors that the device check accepts are swallowed without a callback.
                if (eventListener != null && !isCompatibleSettingForOppoA57(mp, what, extra)){
                    eventListener.onPlayError(VideoPlayerImpl.this,what, extra,
                            VideoError.CODE_PLAYER_EXCEPITON, VideoError.MSG_PLAYER_EXCEPITON);
                }

                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener.
                return true;
            }));

            mediaPlayer.setOnInfoListener(((mediaPlayer1, what, extra) -> {
                Logger.d(TAG, "onInfo", mediaPlayer1, what, extra, mediaPlayer1.isPlaying());
                // Every info code overwrites the state, so a later code such as buffering end
                // silences the watchdog's report without cancelling the timer.
                mediaPlayerState = what;
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    // When a timer already exists it is cancelled, so the start below runs a full
                    // fresh 10 s instead of continuing the old countdown.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    } else {
                        countDownTimer = new CountDownTimer(CHECK_INTERVAL_TIME, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                Logger.d(TAG, "ONtICK:" , millisUntilFinished);
                            }

                            @Override
                            public void onFinish() {
                                // Reports only if no other info code arrived during the 10 s; for
                                // example, buffering that ends after 3 s changes the state, so the
                                // finish stays silent.
                                if (mediaPlayerState == MediaPlayer.MEDIA_INFO_BUFFERING_START && mediaPlayer != null) {
                                    if (eventListener != null) {
                                        eventListener.onPlayError(VideoPlayerImpl.this, 0, 0,
                                                VideoError.CODE_BUFFERING_TIME_OUT, VideoError.MSG_BUFFERING_TIME_OUT);
                                    }
                                }
                            }
                        };
                    }
                    countDownTimer.start();
                }
                return false;
            }));
        }
    }

    /**
     * On OPPO A57 devices running 6.0.1, the first (1, -38) error for a video with
     * a bitrate above 2 Mbps is ignored instead of being reported.
     */
    private boolean isCompatibleSettingForOppoA57(MediaPlayer mp, int what, int extra) {
        if (mp == null) {
            return false;
        }
        try {
            String deviceSystemVersion = DeviceUtil.getDeviceSystemVersion();
            String deviceModel = DeviceUtil.getDeviceModel();
            Set<String> deviceList = new HashSet<>();
            deviceList.add("OPPO A57");
            deviceList.add("OPPO A57t");
            // Matches only an unknown-type error with extra -38 on a 6.0.1 system whose model is
            // in the set above; any other error returns false and is reported.
            if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN && extra == -38 &&
                    "6.0.1".equalsIgnoreCase(deviceSystemVersion) && deviceList.contains(deviceModel)) {
                // The counter rises before the bitrate is read, so even a low-bitrate result uses
                // up the single check.
                if (countPlayError < 1) {
                    countPlayError++;

                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    String bit;
                    try {
                        mmr.setDataSource(mediaPath);

                        bit = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
                    } finally {
                        mmr.release();
                    }
                    // Example: a bitrate of "2500000" gives true and hides the error, while
                    // "1500000" gives false and the error is reported. A missing value makes
                    // parseLong throw, which the outer catch turns into false.
                    return Long.parseLong(bit) > 2_000_000;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void play(File video) {
        // A null file is reported as an invalid source instead of being passed on.
        if (video != null) {
            play(video.getAbsolutePath());
        } else {
            if (eventListener != null) {
                eventListener.onPlayError(this, 0, 0,
                        VideoError.CODE_SOURCE_INVALID, VideoError.MSG_SOURCE_INVALID);
            }
        }
    }

    @Override
    public void play(String video) {
        try {
            // Stored before validation, so the device check always sees the path of the latest
            // request.
            mediaPath = video;
            if (TextUtils.isEmpty(video)) {
                if (eventListener != null) {
                    eventListener.onPlayError(this, 0, 0,
                            VideoError.CODE_SOURCE_INVALID, VideoError.MSG_SOURCE_INVALID);
                }
                return;
            }

            // reset returns the player to its idle state, which setDataSource requires whatever
            // state the previous playback left it in.
            isReady = false;
            mediaPlayer.reset();
            mediaPlayer.setDataSource(video);
            mediaPlayer.prepareAsync();
            // Starts progress polling at once; until preparation finishes, the listener sees 0 of
            // 0.
            updateCountDown();
        } catch (IOException e) {
            Logger.d(TAG, "play error", e);
            if (eventListener != null) {
                eventListener.onPlayError(this, 0, 0,
                        VideoError.CODE_PLAYER_EXCEPITON, VideoError.MSG_PLAYER_EXCEPITON);
            }
        }
    }

    @Override
    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public void pause() {
        // Does nothing unless the player is actually playing, so a second pause sends no extra
        // onPlayPause; progress polling keeps running while paused.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (eventListener != null) {
                eventListener.onPlayPause(VideoPlayerImpl.this);
            }
        }
    }

    @Override
    public void resume() {
        // Needs a prepared player that is not already playing; a call made before preparation
        // completes does nothing, because the prepared callback starts playback itself.
        if (mediaPlayer != null && isReady && !isPlaying()) {
            mediaPlayer.start();
            // Goes through updateCountDown, which removes any queued poll before posting, so
            // resuming never leaves two polls pending.
            updateCountDown();
            if (eventListener != null) {
                eventListener.onPlayResume(VideoPlayerImpl.this);
            }
        }
    }

    @Override
    public void stop() {
        // Stop and reset happen only while playing; a paused player stays prepared, keeps isReady
        // and sends no onPlayStop.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            isReady = false;
            if (eventListener != null) {
                eventListener.onPlayStop(VideoPlayerImpl.this);
            }
        }
        // Polling is cancelled whether or not the player was playing.
        cancelCountDown();
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                // After release the field is null and initMediaPlayer is not called again, so this
                // instance cannot play afterwards; null-guarded methods return defaults or do
                // nothing.
                mediaPlayer.release();
                mediaPlayer = null;
                isReady = false;
                cancelCountDown();
                if (videoSurface != null) {
                    videoSurface.release();
                    videoSurface = null;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                Logger.d(TAG, "release error", e);
            }
        }
    }

    @Override
    public void setMute(boolean isMute) {
        if (mediaPlayer != null) {
            if (isMute) {
                // Volume 0 silences both channels and 1 restores full player volume; the device's
                // own volume is not touched.
                mediaPlayer.setVolume(0, 0);
            } else {
                mediaPlayer.setVolume(1, 1);
            }
        }
    }

    @Override
    public void setOnPlayEventListener(OnPlayEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public int getTotalDuration() {
        // Reports 0 before preparation or after stop and release instead of querying MediaPlayer.
        if (mediaPlayer != null && isReady) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        if (mediaPlayer != null && isReady) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public int getCurrentSecondPosition() {
        // Integer division truncates, so 2999 ms gives 2.
        return getCurrentPosition() / 1000;
    }

    @Override
    public int getTotalSecondDuration() {
        return getTotalDuration() / 1000;
    }

    @Override
    public void seekTo(int msec) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(msec);
            mediaPlayer.setOnSeekCompleteListener((mp) -> {
                Logger.d(TAG, "onSeekComplete", mp);
            });
        }
    }

    @Override
    public int getVideoWidth() {
        if (mediaPlayer == null) {
            return 0;
        }
        return mediaPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        if (mediaPlayer == null) {
            return 0;
        }
        return mediaPlayer.getVideoHeight();
    }

    private void updateCountDown() {
        // Each run reports progress, then posts itself again after 200 ms while the position has
        // not passed the duration; for example, 0 of 0 before preparation keeps polling. Removing
        // queued messages first keeps at most one poll pending.
        int currentPosition = getCurrentPosition();
        int totalDuration = getTotalDuration();
        if (eventListener != null) {
            eventListener.onProgress(currentPosition, totalDuration);
        }
        if (currentPosition <= totalDuration) {
            handler.removeMessages(MESSAGE_UPDATE_TIME);
            handler.sendEmptyMessageDelayed(MESSAGE_UPDATE_TIME, 200);
        }
    }

    private void cancelCountDown() {
        // Removing the queued message is enough to stop polling, since only updateCountDown posts
        // it again.
        if (handler != null) {
            handler.removeMessages(MESSAGE_UPDATE_TIME);
        }
    }
}
