/*
 * Plays one video passed in the Intent and lets the user delete it. initView creates the player on
 * the binding's video view and ties its events to the play icons, the seek bar and the progress
 * text. initData fills in the path, date, thumbnail and duration and sets up the seek bar. Taps on
 * the video go through playVideo, which uses the play flag to tell a first start from a resume.
 * Deletion removes the file directly, with no bin copy, and returns a "delete" result the same way
 * the photo screen does. The player is released in onDestroy.
 */
package com.sun.right.cleanr.ui.picture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.immersionbar.ImmersionBar;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseActivity;
import com.sun.right.cleanr.databinding.ActivityMediumVideoBinding;
import com.sun.right.cleanr.player.VideoPlayer;
import com.sun.right.cleanr.player.VideoPlayerCreator;
import com.sun.right.cleanr.ui.dialog.CommonDialog;
import com.sun.right.cleanr.ui.picture.node.SecondPreviewNode;
import com.sun.right.cleanr.util.DateUtil;
import com.sun.right.cleanr.util.FileUtil;
import com.sun.right.cleanr.util.Logger;
import com.sun.right.cleanr.util.thread.HandlerManager;
import com.sun.right.cleanr.util.thread.ThreadPoolUtil;

public class MediumVideoActivity
        extends BaseActivity<ActivityMediumVideoBinding, MediumVideoPresenter> {
    private final String TAG = "MediumVideoActivity";
    private VideoPlayer videoPlayer;
    /**
     * Set once play() has been called. After that, taps only pause or resume, and dragging the
     * seek bar is honoured only while this is true.
     */
    private boolean play;
    /**
     * Only set in its initializer, so resizeView takes the fit-to-width branch.
     */
    private boolean isLandscape = false;
    private SecondPreviewNode bean;

    public static void jumpActivity(Activity activity, SecondPreviewNode pictureNode) {
        Intent intent = new Intent(activity, MediumVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("mediums", pictureNode);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected ActivityMediumVideoBinding getViewBinding() {
        return ActivityMediumVideoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected MediumVideoPresenter getPresenter() {
        return new MediumVideoPresenter();
    }

    @Override
    protected void initView() {
        // Creates the player here so that playVideo and the seek-bar listener have one to call.
        prepareVideo();
        mBinding.goBack.setOnClickListener(v -> {
            onBackPressed();
        });
        // The whole video view acts as the play/pause toggle.
        mBinding.videoView.setOnClickListener(v -> playVideo());

        mBinding.delete.setOnClickListener(v -> {
            if (bean == null)
                return;

            new CommonDialog.Builder(this).setTitle(getString(R.string.picture_title_delete_late_2))
                    .setDesc(getString(R.string.picture_title_delete_later)).setClickListener(new CommonDialog.ClickListener() {
                @Override
                public void onConfirmClick(CommonDialog dialog) {
                    dialog.dismiss();
                    ThreadPoolUtil.exec(() -> {
                        // delete file
                        final boolean deleteFileSafely = FileUtil.deleteFileSafely(bean.getFile());
                        if (!deleteFileSafely)
                            return;

                        HandlerManager.mainRun(() -> {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("delete", deleteFileSafely);
                            intent.putExtras(bundle);
                            setResult(1, intent);
                            finish();
                        });
                    });
                }
                @Override
                public void onCancelClick(CommonDialog dialog) {
                    dialog.dismiss();
                }
            }).build().show();
        });
    }

    @Override
    protected void initData() {
        // Reads the node stored by jumpActivity. Without it, the path, date, thumbnail and seek
        // bar are all left unset.
        bean = (SecondPreviewNode) getIntent().getExtras().getSerializable("mediums");
        if (bean == null)
            return;

        mBinding.tvPath.setText(bean.getFilePath());
        mBinding.tvDate.setText(getString(R.string.str_last_update, bean.getLastModifiedData()));
        Glide.with(this)
                .load(bean.getFile() != null ? (Object) bean.getFile() : (Object) bean.getFilePath())
                .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().thumbnail(0.1f)
                .into(mBinding.thumb);
        // The progress label starts at zero until the player's onProgress callbacks update it.
        mBinding.progress.setText(DateUtil.ms2HMS(0));
        mBinding.totalDuration.setText(DateUtil.ms2HMS(bean.getDuration()));

        // The duration is formatted with ms2HMS just like the playback positions, and it becomes
        // the bar's max. That puts bar progress and player positions on one scale, so progress can
        // be passed straight to seekTo.
        mBinding.videoSeekBar.setMax(bean.getDuration());
        mBinding.videoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser filters out the setProgress calls made from onProgress. Before the
                // first play there is nothing to seek, so drags are ignored. Because seekTo is
                // followed by resume, dragging while paused also restarts playback.
                if (fromUser && play) {
                   videoPlayer.seekTo(progress);
                   videoPlayer.resume();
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
     * If the video is not playing and was never started, it plays the file path and sets play. If
     * it is not playing but was started (paused, stopped or completed), it resumes. If it is
     * playing, it pauses.
     */
    private void playVideo() {
        if (!videoPlayer.isPlaying()) {
            if (!play) {
                videoPlayer.play(bean.getFilePath());
                play = true;
            } else {
                videoPlayer.resume();
            }
        } else {
            videoPlayer.pause();
        }
    }

    private void prepareVideo() {
        videoPlayer = VideoPlayerCreator.createVideoPlayer(mBinding.videoView);
        videoPlayer.setMute(false);
        // The callbacks swap the large ivPlay overlay and the small icon. When playback halts
        // (error, pause, stop, complete), the overlay is shown and the small icon is set to
        // ic_pause_video. On start and resume, the overlay is hidden and the small icon is set to
        // ic_video_play.
        videoPlayer.setOnPlayEventListener(new VideoPlayer.OnPlayEventListener() {
            @Override
            public void onPlayError(VideoPlayer vp, int what, int extra, int code, String msg) {
                Logger.d(TAG, "onPlayError", vp, code, msg);
                mBinding.ivPlay.setVisibility(View.VISIBLE);
                mBinding.ivPlaySmall.setImageResource(R.mipmap.ic_pause_video);
            }

            @Override
            public void onPlayStart(VideoPlayer vp) {
                Logger.d(TAG, "onPlayStart", vp);
                // On start, the view is resized to the video's aspect ratio and the static
                // thumbnail is hidden.
                resizeView(mBinding.videoView, vp.getVideoWidth(), vp.getVideoHeight());
                mBinding.thumb.setVisibility(View.GONE);
                mBinding.ivPlay.setVisibility(View.GONE);
                mBinding.ivPlaySmall.setImageResource(R.mipmap.ic_video_play);

            }

            @Override
            public void onPlayPause(VideoPlayer vp) {
                mBinding.ivPlay.setVisibility(View.VISIBLE);
                mBinding.ivPlaySmall.setImageResource(R.mipmap.ic_pause_video);
                Logger.d(TAG, "onPlayPause", vp);
            }

            @Override
            public void onPlayResume(VideoPlayer vp) {
                mBinding.ivPlay.setVisibility(View.GONE);
                mBinding.ivPlaySmall.setImageResource(R.mipmap.ic_video_play);
                Logger.d(TAG, "onPlayResume", vp);
            }

            @Override
            public void onPlayStop(VideoPlayer vp) {
                mBinding.ivPlay.setVisibility(View.VISIBLE);
                mBinding.ivPlaySmall.setImageResource(R.mipmap.ic_pause_video);
                Logger.d(TAG, "onPlayStop", vp);
            }

            @Override
            public void onPlayComplete(VideoPlayer vp) {
                mBinding.ivPlay.setVisibility(View.VISIBLE);
                mBinding.ivPlaySmall.setImageResource(R.mipmap.ic_pause_video);
                Logger.d(TAG, "onPlayComplete", vp);
            }

            @Override
            public void onProgress(int position, int duration) {
                // Keeps the label and seek bar in step with playback. The resulting
                // onProgressChanged sees fromUser as false, so it does not seek back.
                mBinding.progress.setText(DateUtil.ms2HMS(position));
                Logger.d(TAG, "onProgress", "totalDuration" + duration);
                mBinding.videoSeekBar.setProgress(position);
            }
        });
    }

    /**
     * In portrait it fills the screen width and derives the height from the aspect ratio. For
     * example, on a 1080 px wide screen a 1920x1080 video gets 1080*1080/1920 = 607 px of height,
     * using integer division. A computed side that reaches the screen limit becomes -1, which is
     * MATCH_PARENT. If either video size is zero or negative, the view matches its parent when
     * height exceeds width and otherwise takes the raw sizes.
     */
    private void resizeView(View view, int videoWidth, int videoHeight) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int maxWidth = getResources().getDisplayMetrics().widthPixels;
        int maxHeight = getResources().getDisplayMetrics().heightPixels;

        if (videoWidth > 0 && videoHeight > 0) {
            if (isLandscape) {
                params.height = maxHeight;
                // In landscape it fills the screen height and derives the width from the aspect
                // ratio instead.
                params.width = params.height * videoWidth / videoHeight;
                if (params.width >= maxWidth) params.width = -1;
            } else {
                params.width = maxWidth;
                params.height = params.width * videoHeight / videoWidth;
                if (params.height >= maxHeight) params.height = -1;
            }
        } else {
            if (videoHeight > videoWidth) {
                params.width = -1;
                params.height = -1;
            } else {
                params.width = videoWidth;
                params.height = videoHeight;
            }
        }
        view.setLayoutParams(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is only released here, so it outlives pauses and stays usable until the
        // Activity is destroyed.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig().statusBarDarkFont(true).titleBar(R.id.toolbar);
    }
}
