/*
 * Shows one large video file passed in the launching Intent, plays it inside a view with a seek
 * bar, and lets the user delete the file. jumpActivity starts it for a result from a fragment, and
 * initData reads the entity and wires the thumbnail, labels and seek bar. Taps on the video go
 * through playVideo, which uses the play flag to tell a first start from a resume. Player
 * callbacks switch the play icons, hide the thumbnail and move the progress label and seek bar,
 * and the view is resized to the video's aspect ratio on start. A confirmed delete runs on a
 * worker thread and, on success, returns a result flag and finishes.
 */
package com.sun.right.cleanr.ui.large;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.immersionbar.ImmersionBar;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseActivity;
import com.sun.right.cleanr.databinding.ActivityLargerPlayVideoBinding;
import com.sun.right.cleanr.player.VideoPlayer;
import com.sun.right.cleanr.player.VideoPlayerCreator;
import com.sun.right.cleanr.ui.dialog.CommonDialog;
import com.sun.right.cleanr.ui.large.data.LargeFileEntity;
import com.sun.right.cleanr.util.DateUtil;
import com.sun.right.cleanr.util.FileUtil;
import com.sun.right.cleanr.util.Logger;
import com.sun.right.cleanr.util.thread.HandlerManager;
import com.sun.right.cleanr.util.thread.ThreadPoolUtil;

public class LargeVideoPlayActivity extends BaseActivity<ActivityLargerPlayVideoBinding, LargeVideoPlayPresenter> {
    private final String TAG = "LargeVideoPlayActivity";
    /**
     * Entity read from the extras in initData; while it is null the delete button does nothing.
     */
    private LargeFileEntity bean;
    /**
     * Built in prepareVideo and bound to videoView; released in onDestroy.
     */
    private VideoPlayer videoPlayer;
    /**
     * Becomes true after the first play(path) call. From then on a tap resumes rather than
     * reloading, and seek-bar drags only take effect once it is true.
     */
    private boolean play;

    /**
     * Sends the entity as a Serializable under MEDIUM and starts for a result with REQUEST_CODE,
     * so the fragment's onActivityResult receives the delete outcome.
     */
    public static void jumpActivity(Fragment fragment, LargeFileEntity medium) {
        Intent intent = new Intent(fragment.getContext(), LargeVideoPlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ParentFileFragment.MEDIUM, medium);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, ParentFileFragment.REQUEST_CODE);

    }

    @Override
    protected ActivityLargerPlayVideoBinding getViewBinding() {
        return ActivityLargerPlayVideoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected LargeVideoPlayPresenter getPresenter() {
        return new LargeVideoPlayPresenter();
    }

    @Override
    protected void initView() {
        prepareVideo();
        mBinding.goBack.setOnClickListener(view -> onBackPressed());
        // Each tap toggles playback through playVideo.
        mBinding.videoView.setOnClickListener(view ->{playVideo();});
        mBinding.delete.setOnClickListener(view -> {
            if (bean == null) return;
            new CommonDialog.Builder(this)
                    .setTitle(getString(R.string.picture_title_delete_late_2))
                    .setDesc(getString(R.string.picture_title_delete_late_1))
                    .setClickListener(new CommonDialog.ClickListener() {

                        @Override
                        public void onConfirmClick(CommonDialog dialog) {
                            dialog.dismiss();
                            // The file is deleted off the main thread, and the result and finish
                            // are posted back through HandlerManager.mainRun. If deletion fails,
                            // nothing further happens and the activity stays open.
                            ThreadPoolUtil.exec(() -> {
                                boolean deleted = FileUtil.deleteFileSafely(bean.getFile());

                                if (deleted) {
                                    HandlerManager.mainRun(() -> {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean(ParentFileFragment.IS_DELETE_SUCCESS_KEY, true);
                                        intent.putExtras(bundle);
                                        // REQUEST_CODE is also used as the result code. The
                                        // fragment checks only the request code and the boolean
                                        // extra.
                                        setResult(ParentFileFragment.REQUEST_CODE, intent);
                                        finish();

                                    });
                                }
                            });
                        }

                        @Override
                        public void onCancelClick(CommonDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .build()
                    .show();
        });
    }

    @Override
    protected void initData() {
        // Assumes the Intent carries extras, which jumpActivity always adds.
        bean = (LargeFileEntity) getIntent().getExtras().getSerializable(ParentFileFragment.MEDIUM);
        if (bean == null) return;
        mBinding.tvPath.setText(bean.getFilePath());
        mBinding.tvDate.setText(getString(R.string.str_last_update, bean.getLastModifiedData()));
        // Loads from the File when present, otherwise from the path string. The cropped thumbnail
        // stays visible until onPlayStart hides it.
        Glide.with(this)
                .load(bean.getFile() != null ? (Object) bean.getFile() : (Object) bean.getFilePath())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .thumbnail(0.1f)
                .into(mBinding.thumb);
        mBinding.progress.setText(DateUtil.ms2HMS(0));

        mBinding.totalDuration.setText(DateUtil.ms2HMS(bean.getDuration()));
        // The seek bar's maximum is the entity's duration, so seek-bar positions map directly to
        // player positions in seekTo and onProgress.
        mBinding.videoSeekBar.setMax(bean.getDuration());
        mBinding.videoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek, and only after playback has started. setProgress calls
                // from onProgress arrive with fromUser false, so they do not seek back. resume()
                // after seekTo means dragging a paused video starts it again.
                if (fromUser && play){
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
     * Traced over three taps: first, not playing and play is false, so play(path) runs and play
     * becomes true; second, playing, so pause; third, not playing and play is true, so resume.
     */
    private void playVideo() {
        if (!videoPlayer.isPlaying()){
            if (!play){
            videoPlayer.play(bean.getFilePath());
            play = true;}
            else {
                videoPlayer.resume();
            }
        }else {
            videoPlayer.pause();
        }
    }

    private void prepareVideo() {
        videoPlayer = VideoPlayerCreator.createVideoPlayer(mBinding.videoView);
        videoPlayer.setMute(false);
        videoPlayer.setOnPlayEventListener(new VideoPlayer.OnPlayEventListener() {
            @Override
            public void onPlayError(VideoPlayer player, int what, int extra, int code, String msg) {
                Logger.d(TAG, "onPlayError", player, code, msg);
                mBinding.ivPlay.setVisibility(View.VISIBLE);
                mBinding.ivPlaySmall.setImageResource(R.mipmap.ic_pause_video);
            }

            @Override
            public void onPlayStart(VideoPlayer player) {
                Logger.d(TAG, "onPlayStart", player);
                // The video's real size is known only once playback starts, so the view is resized
                // here.
                resizeView(mBinding.videoView, player.getVideoWidth(), player.getVideoHeight());
                mBinding.thumb.setVisibility(View.GONE);
                mBinding.ivPlay.setVisibility(View.GONE);
                mBinding.ivPlaySmall.setImageResource(R.mipmap.ic_video_play);
            }

            @Override
            public void onPlayPause(VideoPlayer player) {
                mBinding.ivPlay.setVisibility(View.VISIBLE);
                mBinding.ivPlaySmall.setImageResource(R.mipmap.ic_pause_video);
                Logger.d(TAG, "onPlayPause", player);
            }

            @Override
            public void onPlayResume(VideoPlayer player) {
                mBinding.ivPlay.setVisibility(View.GONE);
                mBinding.ivPlaySmall.setImageResource(R.mipmap.ic_video_play);
                Logger.d(TAG, "onPlayResume", player);
            }

            @Override
            public void onPlayStop(VideoPlayer player) {
                mBinding.ivPlay.setVisibility(View.VISIBLE);
                mBinding.ivPlaySmall.setImageResource(R.mipmap.ic_pause_video);
                Logger.d(TAG, "onPlayStop", player);
            }

            @Override
            public void onPlayComplete(VideoPlayer player) {
                mBinding.ivPlay.setVisibility(View.VISIBLE);
                mBinding.ivPlaySmall.setImageResource(R.mipmap.ic_pause_video);
                Logger.d(TAG, "onPlayComplete", player);
            }

            @Override
            public void onProgress(int currentPosition, int totalDuration) {
                mBinding.progress.setText(DateUtil.ms2HMS(currentPosition));
                Logger.d(TAG, "onProgress", "totalDuration" + totalDuration);
                mBinding.videoSeekBar.setProgress(currentPosition);

            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips release when prepareVideo never ran.
        if (videoPlayer != null)
            videoPlayer.release();
    }

    /**
     * Sizes the view to keep the video's aspect ratio. In portrait the width is the window width;
     * a 1920x1080 video on a 1080 px wide window gives a height of 1080*1080/1920 = 607 px.
     * Integer math multiplies before dividing to keep precision.
     */
    private void resizeView(View view, int videoWidth, int videoHeight) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int windowWidth = getResources().getDisplayMetrics().widthPixels;
        int windowHeight = getResources().getDisplayMetrics().heightPixels;
        if (videoHeight > 0 && videoWidth > 0) {
            if (isLandscape) {
                lp.height = windowHeight;
                // For example, a 1920x1080 video on a window 1080 px high gives 1080*1920/1080 =
                // 1920 px. If that reaches the window width, the view falls back to MATCH_PARENT.
                lp.width = lp.height * videoWidth / videoHeight;
                if (lp.width >= windowWidth) {
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            } else {
                lp.width = windowWidth;
                lp.height = lp.width * videoHeight / videoWidth;
                // The height is checked against the window height. A 1080x1920 video on a 1080x1920
                // px window gives 1920 ≥ 1920, so the view fills the parent.
                if (lp.height >= windowHeight) {
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            }
        } else {
            // Reached when either dimension is zero or negative. A taller-than-wide value fills
            // the parent; otherwise the raw values are used as the size.
            if (videoHeight > videoWidth) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                lp.width = videoWidth;
                lp.height = videoHeight;
            }
        }
        view.setLayoutParams(lp);
    }

    /**
     * Chooses the branch in resizeView; starts false.
     */
    private boolean isLandscape = false;


    @Override
    protected ImmersionBar createStatusBarConfig() {
        // Adds a dark status-bar font and lets ImmersionBar pad the toolbar below the status bar.
        return super.createStatusBarConfig()
                .statusBarDarkFont(true)
                .titleBar(R.id.toolbar);
    }
}
