/*
 * Holds one process-wide ExoPlayer and the view it is shown in, so only one preview video plays at
 * a time. setPlay releases any earlier player before building a new one, stopPlay releases it and
 * drops both references, and pausePlay keeps it for a later resume.
 */
package com.sun.right.cleanr.ui.preview;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public class VideoManager {

    private volatile static VideoManager instance;

    /**
     * Each call takes the class lock before the null check, so only one instance is ever created.
     */
    public static VideoManager Instance() {
        synchronized (VideoManager.class) {
            synchronized (VideoManager.class) {
                if (instance == null) {
                    instance = new VideoManager();
                }
                return instance;
            }
        }
    }

    private ExoPlayer mExoPlayer;
    private StyledPlayerView styledPlayerView;

    public void setPlay(Context context, StyledPlayerView playerView, String videoPath) {
        // Releases any player from an earlier call first, so a new video never leaves the old one
        // running.
        stopPlay();
        styledPlayerView = playerView;

        mExoPlayer = new ExoPlayer.Builder(context).build();
        // REPEAT_MODE_ONE loops the same video when it reaches the end.
        mExoPlayer.setRepeatMode(ExoPlayer.REPEAT_MODE_ONE);

        MediaItem mediaItem = MediaItem.fromUri(videoPath);
        mExoPlayer.setMediaItem(mediaItem);

        styledPlayerView.setUseController(true);
        styledPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        styledPlayerView.setPlayer(mExoPlayer);

        // playWhenReady is not set, so starting playback is left to the controller turned on
        // above.
        mExoPlayer.prepare();


    }

    public void stopPlay() {
        if (mExoPlayer != null) {
            mExoPlayer.release();
            mExoPlayer = null;
        }

        if (styledPlayerView != null) {
            styledPlayerView = null;
        }
    }

    /**
     * Only stops playback; the player and its media stay in place so playback can resume.
     */
    public void pausePlay() {
        if (mExoPlayer != null) {
            mExoPlayer.setPlayWhenReady(false);
        }

    }

}
