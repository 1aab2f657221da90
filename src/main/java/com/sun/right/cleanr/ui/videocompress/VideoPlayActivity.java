/*
 * Plays one VideoBean passed in the intent. It shows the video's path, date, Glide thumbnail and
 * total duration, and sizes a seek bar to the duration. initView builds the player before wiring
 * the controls. Tapping the video view starts, pauses or resumes playback. Player events swap the
 * play overlays and keep the progress text and seek bar in step. The delete button removes the
 * file on a pool thread and closes the screen without waiting. onDestroy releases the player.
 */
package com.sun.right.cleanr.ui.videocompress;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.immersionbar.ImmersionBar;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseActivity;
import com.sun.right.cleanr.databinding.ActivityVideoPlayBinding;
import com.sun.right.cleanr.player.VideoPlayer;
import com.sun.right.cleanr.player.VideoPlayerCreator;
import com.sun.right.cleanr.ui.videocompress.data.VideoBean;
import com.sun.right.cleanr.util.DateUtil;
import com.sun.right.cleanr.util.FileUtil;
import com.sun.right.cleanr.util.Logger;
import com.sun.right.cleanr.util.thread.ThreadPoolUtil;

public class VideoPlayActivity extends BaseActivity<ActivityVideoPlayBinding, VideoPlayPresenter> {
    private final String TAG = VideoPlayActivity.class.getSimpleName();

    private final boolean isLandscape = false;

    private VideoPlayer videoPlayer;

    private VideoBean bean;

    /**
     * The bean travels as a Serializable under the key "data", which initData reads back. Request
     * code 1 lets the caller see the screen close in onActivityResult.
     */
    public static void jumpActivity(Activity context, VideoBean videoBean) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", videoBean);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, 1);
    }

    @Override
    protected ActivityVideoPlayBinding getViewBinding() {
        return ActivityVideoPlayBinding.inflate(getLayoutInflater());
    }

    @Override
    protected VideoPlayPresenter getPresenter() {
        return new VideoPlayPresenter();
    }

    @Override
    protected void initView() {
        prepareVideo();
        mBinding.goBack.setOnClickListener(v -> {
            onBackPressed();
        });


        mBinding.videoView.setOnClickListener(v -> {
            playVideo();
        });

        // With no bean there is nothing to delete, and the screen stays open.
        mBinding.delete.setOnClickListener(v -> {

            if (bean == null) {
                return;
            }
            // Deletion runs off the main thread, and finish() does not wait for it. The caller may
            // therefore resume before the file is gone.
            ThreadPoolUtil.exec(() -> {
                FileUtil.deleteFileSafely(bean.getFile());
            });
            finish();
        });
    }

    @Override
    protected void initData() {
        bean = (VideoBean) getIntent().getExtras().getSerializable("data");
        if (bean == null) {
            return;
        }
        // If no bean was passed, the early return above leaves the labels, thumbnail and seek bar
        // unset.
        mBinding.tvPath.setText(bean.getPath());
        mBinding.tvDate.setText(getString(R.string.str_last_update, bean.getUpdataTime()));

        Glide.with(this)
                .load(Uri.fromFile(bean.getFile()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .thumbnail(0.1f)
                .into(mBinding.thumb);

        mBinding.progress.setText(DateUtil.ms2HMS(0));
        mBinding.totalDuration.setText(bean.getDuration());

        // onProgress writes the player's progress straight into this bar, so the player's position
        // and getDurationInt share one scale.
        mBinding.videoSeekBar.setMax(bean.getDurationInt());

        mBinding.videoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // setProgress from onProgress also calls back here with fromUser false. That is
                // ignored, so playback does not seek to itself. Drags before the first play are
                // ignored too, because play is still false.
                if (fromUser) {
                    if (play) {
                        videoPlayer.seekTo(progress);
                        videoPlayer.resume();
                    }

                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


    }

    /**
     * This becomes true once play(path) has loaded the file, and later taps then resume. It is
     * never reset, so after onPlayComplete a tap calls resume rather than play.
     */
    private boolean play;

    private void playVideo() {
        // For example, the first tap calls play(path) and sets the flag. The second tap, while
        // playing, pauses. The third tap resumes.
        if (!videoPlayer.isPlaying()) {
            if (!play) {
                videoPlayer.play(bean.getPath());
                play = true;
            } else {
                videoPlayer.resume();
            }
        } else {
            videoPlayer.pause();
        }
    }


    private void prepareVideo() {
        // The player is bound to videoView. It must exist before playVideo or a seek drag uses it,
        // which is why initView calls this first.
        videoPlayer = VideoPlayerCreator.createVideoPlayer(mBinding.videoView);
        videoPlayer.setMute(false);
        videoPlayer.setOnPlayEventListener(new VideoPlayer.OnPlayEventListener() {
            @Override
            public void onPlayError(VideoPlayer videoPlayer, int what, int extra, int statusLoad, String videoName) {
                Logger.d(TAG, "onPlayError", videoPlayer, statusLoad, videoName);
                mBinding.ivPlay.setVisibility(View.VISIBLE);
                mBinding.ivPlaySmall.setImageResource(R.mipmap.ic_pause_video);
            }

            @Override
            public void onPlayStart(VideoPlayer videoPlayer) {
                Logger.d(TAG, "onPlayStart", videoPlayer);
                // The video's width and height are used to resize the view here, at the start of
                // playback.
                resizeView(mBinding.videoView, videoPlayer.getVideoWidth(), videoPlayer.getVideoHeight());

                // The thumbnail is hidden for good once playback starts. Pause and stop bring back
                // only the play icons.
                mBinding.thumb.setVisibility(View.GONE);
                mBinding.ivPlay.setVisibility(View.GONE);
                mBinding.ivPlaySmall.setImageResource(R.mipmap.ic_video_play);
            }

            @Override
            public void onPlayPause(VideoPlayer videoPlayer) {
                mBinding.ivPlay.setVisibility(View.VISIBLE);
                mBinding.ivPlaySmall.setImageResource(R.mipmap.ic_pause_video);
                Logger.d(TAG, "onPlayPause", videoPlayer);
            }

            @Override
            public void onPlayResume(VideoPlayer videoPlayer) {
                mBinding.ivPlay.setVisibility(View.GONE);
                mBinding.ivPlaySmall.setImageResource(R.mipmap.ic_video_play);
                Logger.d(TAG, "onPlayResume", videoPlayer);

            }

            @Override
            public void onPlayStop(VideoPlayer videoPlayer) {

                mBinding.ivPlay.setVisibility(View.VISIBLE);
                mBinding.ivPlaySmall.setImageResource(R.mipmap.ic_pause_video);
                Logger.d(TAG, "onPlayStop", videoPlayer);
            }

            @Override
            public void onPlayComplete(VideoPlayer videoPlayer) {
                mBinding.ivPlay.setVisibility(View.VISIBLE);
                mBinding.ivPlaySmall.setImageResource(R.mipmap.ic_pause_video);
                Logger.d(TAG, "onPlayComplete", videoPlayer);
            }

            @Override
            public void onProgress(int progress, int totalDuration) {
                // Each progress tick updates both the elapsed-time text and the seek bar.
                mBinding.progress.setText(DateUtil.ms2HMS(progress));
                Logger.d(TAG, "onProgress", "totalDuration" + totalDuration);

                mBinding.videoSeekBar.setProgress(progress);

            }
        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before prepareVideo has run.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    /**
     * The view is fitted to screen width, with height = width * videoH / videoW. Multiplying
     * before dividing keeps integer precision. On a 1080-px-wide screen, a 1920x1080 video gets
     * 607 px. Only a height of at least the screen height, as a 1080x1920 video gets on a
     * 1080x1920 screen, becomes MATCH_PARENT.
     */
    private void resizeView(View playerView, int videoW, int videoH) {
        ViewGroup.LayoutParams lp = playerView.getLayoutParams();
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        if (videoH > 0 && videoW > 0) {
            lp.width = width;
            lp.height = lp.width * videoH / videoW;
            if (lp.height >= height) {
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        } else {
            // This branch runs when either dimension is zero or less. Both 0 gives a 0x0 view,
            // while a height larger than the width fills the parent.
            if (videoH > videoW) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                lp.width = videoW;
                lp.height = videoH;
            }
        }


        playerView.setLayoutParams(lp);
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                // 解决状态栏字体浅颜色
                .statusBarDarkFont(true)
                .titleBar(R.id.toolbar)
                ;
    }
}
