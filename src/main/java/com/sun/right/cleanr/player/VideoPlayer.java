/*
 * Playback contract: start from a File or a path, then pause, resume, seek and stop, and finally
 * release. The implementation shown reports positions and durations in milliseconds and derives
 * the second variants from them. Events, periodic progress and errors go to one registered
 * listener, whose error callback carries the raw platform codes plus a VideoError code and
 * message.
 */
package com.sun.right.cleanr.player;

import java.io.File;

public interface VideoPlayer {
    void play(File video);

    void play(String video);

    boolean isPlaying();

    void pause();

    void resume();

    void stop();

    void release();

    void setMute(boolean isMute);

    void setOnPlayEventListener(VideoPlayer.OnPlayEventListener eventListener);

    int getTotalDuration();

    int getCurrentPosition();

    int getCurrentSecondPosition();

    int getTotalSecondDuration();

    void seekTo(int progress);

    int getVideoWidth();

    int getVideoHeight();

    interface OnPlayEventListener {
        void onPlayStart(VideoPlayer player);

        void onPlayStop(VideoPlayer player);

        void onPlayComplete(VideoPlayer player);

        void onPlayError(VideoPlayer player, int what, int extra, int errorCode, String errorMsg);

        void onPlayPause(VideoPlayer player);

        void onPlayResume(VideoPlayer player);

        void onProgress(int currentPosition, int totalDuration);
    }
}
