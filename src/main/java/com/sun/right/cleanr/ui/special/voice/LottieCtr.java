/*
 * Plays one WeChat voice file at a time with ExoPlayer while a looping Lottie animation runs on
 * that row's view. One shared instance keeps the current player, view and list position. play
 * toggles when given the position already playing, and stop restores the row's image and frees the
 * player.
 */
package com.sun.right.cleanr.ui.special.voice;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.ui.animpage.CkLottie;

public class LottieCtr {

    private static volatile LottieCtr instance;
    private CkLottie ckLottie;
    private ExoPlayer mExoPlayer;
    /**
     * List position of the row now playing, or -1 when nothing plays.
     */
    private int position = -1;

    public static LottieCtr Instance() {
        synchronized (LottieCtr.class) {
            synchronized (LottieCtr.class) {
                if (instance != null) return instance;
                instance = new LottieCtr();
            }

            return instance;
        }
    }

    /**
     * Tapping the playing row again stops it. Any other row first stops the previous one, then
     * gets a fresh player set to repeat its one item (mode 1) and an animation with endless
     * repeats.
     */
    public void play(Context context, CkLottie ckLottie, String voicePath, int position) {
        if (this.position == position) {
            this.stop();
            return;
        }

        if (this.ckLottie != null) stop();

        this.mExoPlayer = new ExoPlayer.Builder(context).build();
        this.mExoPlayer.setRepeatMode(1);
        MediaItem mediaItem = MediaItem.fromUri(voicePath);
        this.mExoPlayer.setMediaItem(mediaItem);

        this.mExoPlayer.setPlayWhenReady(true);
        this.mExoPlayer.prepare();

        this.position = position;
        this.ckLottie = ckLottie;

        this.ckLottie.setBackground(null);
        this.ckLottie.setAnimationName("wechat_voice");
        this.ckLottie.setDuration(1000);
        this.ckLottie.setRepeatTime(-1);
        this.ckLottie.play();
    }

    /**
     * Works when idle too: each part is touched only if set, and position is reset every time.
     */
    public void stop() {
        if (this.ckLottie != null) {
            this.ckLottie.stop();
            this.ckLottie.setBackground(R.drawable.wechat_voice);
            this.ckLottie = null;
        }

        if (this.mExoPlayer != null) {
            this.mExoPlayer.release();
            this.mExoPlayer = null;
        }

        position = -1;
    }
}
