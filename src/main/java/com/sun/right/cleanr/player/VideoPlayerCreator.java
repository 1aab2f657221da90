/*
 * Factory that hides the concrete player: each call builds a new VideoPlayerImpl bound to the
 * given TextureView.
 */
package com.sun.right.cleanr.player;

import android.view.TextureView;

import com.sun.right.cleanr.player.impl.VideoPlayerImpl;

public class VideoPlayerCreator {
    public static VideoPlayer createVideoPlayer(TextureView textureView) {
        return new VideoPlayerImpl(textureView);
    }
}
