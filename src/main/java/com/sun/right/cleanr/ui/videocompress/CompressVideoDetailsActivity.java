/*
 * Shows one video from the compress list, lets the user preview it and compress it, and reports
 * back whether the source file was deleted. jumpActivity serializes a VideoBean into the intent.
 * initData reads it back and fills in the thumbnail, the duration label and the seek bar, and
 * initView wires the buttons and builds the player through prepareVideo. Either compress button
 * records the delete choice and hands the file to CompressVideoDetailsPresenter, which calls the
 * CompressListener methods here to drive a progress dialog. goBack combines the delete choice with
 * the success flag into the result intent that the caller reads.
 */
package com.sun.right.cleanr.ui.videocompress;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.immersionbar.ImmersionBar;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseActivity;
import com.sun.right.cleanr.databinding.ActivityCompressVideoDetailsBinding;
import com.sun.right.cleanr.player.VideoPlayer;
import com.sun.right.cleanr.player.VideoPlayerCreator;
import com.sun.right.cleanr.statistical.Analytics;
import com.sun.right.cleanr.ui.dialog.CompressDialog;
import com.sun.right.cleanr.ui.videocompress.data.VideoBean;
import com.sun.right.cleanr.util.DateUtil;
import com.sun.right.cleanr.util.FileUtil;
import com.sun.right.cleanr.util.Logger;
import com.sun.right.cleanr.util.thread.ThreadPoolUtil;

@SuppressLint("NonConstantResourceId,SourceLockedOrientationActivity")
public class CompressVideoDetailsActivity extends BaseActivity<ActivityCompressVideoDetailsBinding, CompressVideoDetailsPresenter>
        implements CompressVideoDetailsPresenter.CompressListener {
    /**
     * 传递文件 Bean 给详情界面
     */
    public static final String VIDEO = "data";
    /**
     * 返回是否已删除文件
     */
    public static final String DELETE_FILE = "isDeleteFile";
    /**
     * 请求码 Video Compress Activity
     */
    public static final int REQUEST_CODE = 1;
    private final String TAG = CompressVideoDetailsActivity.class.getSimpleName();
    /**
     * Video passed in by the caller. It stays null if the intent extra is missing, and in that
     * case compressVideo does nothing.
     */
    private VideoBean bean;
    private VideoPlayer videoPlayer;
    private CompressDialog dialog;
    /**
     * Set by the button pressed just before compressing: the keep button clears it and the delete
     * button sets it.
     */
    private boolean isDeleteFile = false;
    /**
     * Only onSuccess sets this, and goBack reports a deletion only when both this and isDeleteFile
     * are true.
     */
    private boolean isCompressSuccess = false;
    /**
     * False until the first tap has started playback from the bean's path. After that, taps resume
     * instead of restarting, and seek bar drags are ignored while it is false.
     */
    private boolean play;
    /**
     * Always false, so resizeView takes the branch that fits the view to the screen width.
     */
    private final boolean isLandscape = false;

    /**
     * Starts the details screen for a result under REQUEST_CODE, so the launching activity's
     * onActivityResult receives the delete flag set in goBack.
     */
    public static void jumpActivity(@NonNull Activity activity, @NonNull VideoBean bean) {
        Intent intent = new Intent(activity, CompressVideoDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(VIDEO, bean);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected ActivityCompressVideoDetailsBinding getViewBinding() {
        return ActivityCompressVideoDetailsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected CompressVideoDetailsPresenter getPresenter() {
        return new CompressVideoDetailsPresenter();
    }

    @Override
    protected void initView() {
        prepareVideo();
        mBinding.goBack.setOnClickListener(v -> goBack());
        // Tapping anywhere on the row toggles the checkbox, which in turn fires the label listener
        // on the next line.
        mBinding.selectLayout.setOnClickListener(v -> mBinding.select.setChecked(!mBinding.select.isChecked()));
        // Checked shows 50% and unchecked shows 90%. The same checked state is passed to the
        // presenter as its compression mode flag.
        mBinding.select.setOnCheckedChangeListener((buttonView, isChecked) -> mBinding.compressProportion.setText(isChecked ? "50%" : "90%"));
        mBinding.videoView.setOnClickListener(v -> playVideo());
        // The flag must be set before compressVideo runs, because onSuccess reads it when the
        // compression finishes.
        mBinding.compressReserve.setOnClickListener(v -> {
            isDeleteFile = false;
            compressVideo();
        });
        mBinding.compressDelete.setOnClickListener(v -> {
            isDeleteFile = true;
            compressVideo();
        });
    }

    private void compressVideo() {
        if (bean == null) {
            return;
        }
        // The checkbox state picks the presenter's compression mode. This activity is passed both
        // as the context and as the listener for progress and result callbacks.
        mPresenter.compress(this, mBinding.select.isChecked(), bean.getFile(), this);
    }

    /**
     * Toggles playback. If the video is playing it pauses; otherwise the first call loads and
     * plays the bean's path, and later calls resume from where playback stopped.
     */
    private void playVideo() {
        if (videoPlayer.isPlaying()) {
            videoPlayer.pause();
        } else {
            if (!play) {
                videoPlayer.play(bean.getPath());
                play = true;
            } else {
                videoPlayer.resume();
            }
        }
    }

    @Override
    protected void initData() {
        // Reads the bean put in by jumpActivity. Without it, the screen keeps its empty layout.
        bean = (VideoBean) getIntent().getExtras().getSerializable(VIDEO);
        if (bean == null) {
            return;
        }
        // Loads a frame of the video file as the still thumbnail, which onPlayStart hides once
        // playback begins.
        Glide.with(this).load(bean.getFile()).
                diskCacheStrategy(DiskCacheStrategy.ALL).
                centerCrop().
                thumbnail(0.1f).
                into(mBinding.thumb);
        mBinding.progress.setText(DateUtil.ms2HMS(0));
        mBinding.totalDuration.setText(bean.getDuration());
        // The seek bar range is the bean's integer duration, and onProgress writes player
        // positions into it, so both are expected in the same unit.
        mBinding.videoSeekBar.setMax(bean.getDurationInt());
        mBinding.videoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek, and only after playback has started. Progress set by
                // onProgress arrives with fromUser false, so it does not loop back into seekTo.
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
     * Finishes with isDeleteFile && isCompressSuccess as the result. For example, pressing the
     * delete button and then having the compression fail yields false, so the list screen does not
     * refresh.
     */
    public void goBack() {
        boolean isSourceDelete = isDeleteFile && isCompressSuccess;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean(DELETE_FILE, isSourceDelete);
        intent.putExtras(bundle);
        setResult(REQUEST_CODE, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through goBack, so the result is set before the activity closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Creates the player on the video view and maps each play event to the visibility of the large
     * play icon and the image of the small icon.
     */
    private void prepareVideo() {
        videoPlayer = VideoPlayerCreator.createVideoPlayer(mBinding.videoView);
        videoPlayer.setMute(false);
        videoPlayer.setOnPlayEventListener(new VideoPlayer.OnPlayEventListener() {
            @Override
            public void onPlayError(VideoPlayer player, int what, int extra, int errorCode, String errorMsg) {
                Logger.d(TAG, "onPlayError", player, errorCode, errorMsg);
                mBinding.ivPlay.setVisibility(View.VISIBLE);
                mBinding.ivPlaySmall.setImageResource(R.mipmap.ic_pause_video);
            }

            @Override
            public void onPlayStart(VideoPlayer player) {
                Logger.d(TAG, "onPlayStart", player);
                // The video size is known once playback starts, so the view is resized here and
                // the thumbnail is hidden.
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
            public void onProgress(int position, int duration) {
                // Updates the time label and the seek bar together from the player's position.
                mBinding.progress.setText(DateUtil.ms2HMS(position));
                mBinding.videoSeekBar.setProgress(position);
            }
        });
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .statusBarDarkFont(true)
                .titleBar(R.id.toolbar);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is null only if prepareVideo never ran, so the check guards release on that
        // path.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    @Override
    public void onStartCompress() {
        Logger.d(TAG, "onStartCompress");
        // A new dialog is created for each compression and kept in the field so that later
        // callbacks can update and dismiss it.
        dialog = new CompressDialog(this);
        dialog.show();
    }

    @Override
    public void onSuccess() {
        Logger.d(TAG, "onSuccess");
        if (dialog != null) {
            dialog.dismiss();
        }
        // Set before goBack so that the result intent reports the deletion.
        isCompressSuccess = true;
        // The deletion runs on the thread pool, and goBack does not wait for it. The source file
        // is removed only after the success callback.
        if (isDeleteFile) {
            // 在子线程删除源文件, 告知 Video Compress Activity UI 需更新
            ThreadPoolUtil.exec(() -> FileUtil.deleteFileSafely(bean.getFile()));
        }
        Analytics.trackVideoZipClick("finish");
        goBack();
    }

    /**
     * Failure just closes the dialog. The screen stays open and isCompressSuccess stays false, so
     * a later goBack reports no deletion.
     */
    @Override
    public void onFail() {
        Logger.d(TAG, "onFail");
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onProgress(float percent) {
        // Forwards the library's percentage to the dialog opened in onStartCompress.
        dialog.setProgress(percent);
    }

    /**
     * Fits the view to the screen width while keeping the video's aspect ratio. For example, on a
     * 1080x2340 screen a 1280x720 video gives a height of 1080*720/1280 = 607. A 720x1280 video
     * gives 1920, which stays because it is below 2340; on a 1080x1920 screen it reaches the limit
     * and becomes MATCH_PARENT.
     */
    private void resizeView(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int screenW = getResources().getDisplayMetrics().widthPixels;
        int screenH = getResources().getDisplayMetrics().heightPixels;

        // When either size is not positive, a height greater than the width fills the parent;
        // otherwise the given values are copied as they are.
        if (height <= 0 || width <= 0) {
            if (height > width) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                params.width = width;
                params.height = height;
            }
        } else if (isLandscape) {
            params.height = screenH;
            params.width = params.height * width / height;
            if (params.width >= screenW) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        } else {
            params.width = screenW;
            params.height = params.width * height / width;
            if (params.height >= screenH) {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
        view.setLayoutParams(params);
    }
}
