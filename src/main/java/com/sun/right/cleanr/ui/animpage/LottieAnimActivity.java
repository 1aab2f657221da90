/*
 * Progress page that loops a Lottie animation from assets. The caller opens it through startMe,
 * passing an asset folder, its own class and a type. The type decides whether the back button, the
 * trust note and the scrolling file list appear. In scan mode, files under external storage are
 * listed, and a Timer cycles their paths through the description text every 100 ms. The page
 * closes from outside through finishMe, or in scan mode when the user confirms the exit dialog,
 * which also closes the calling page.
 */
package com.sun.right.cleanr.ui.animpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseActivity;
import com.sun.right.cleanr.databinding.LottieAnimLayoutBinding;
import com.sun.right.cleanr.ui.dialog.OutFuncDialog;
import com.sun.right.cleanr.util.FileUtil;
import com.sun.right.cleanr.util.FinishActivityManager;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LottieAnimActivity extends BaseActivity<LottieAnimLayoutBinding, LottieAnimPresenter> {
    public static final int TYPE_SCAN = 0;
    public static final int TYPE_CLEAN = 1;
    public static final int TYPE_SP_CLEAN = 2;
    private Class<?> fromPage;
    /**
     * A missing Type extra gives -1, which behaves like any non-scan type: no back button, the
     * cleaning text, and back presses ignored.
     */
    private int type; // 0 扫描，1，清理
    /**
     * Index of the next path to show. Only the runOnUiThread block reads or writes it, so only the
     * main thread changes it.
     */
    private int i = 0;
    private Timer timeC;

    @Override
    protected LottieAnimLayoutBinding getViewBinding() {
        return LottieAnimLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected LottieAnimPresenter getPresenter() {
        return new LottieAnimPresenter();
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .statusBarDarkFont(true)
                .titleBar(R.id.toolbar);
    }

    @Override
    protected void initView() {
        String animPath = getIntent().getStringExtra("AnimPath");
        fromPage = (Class<?>) getIntent().getSerializableExtra("FromPage");
        type = getIntent().getIntExtra("Type", -1);
        mBinding.junkCleanAnimLottie.setAnimationName(animPath);
        // 3000 ms per loop with a repeat count of -1, so the animation runs until destroy in
        // onDestroy and its end callback is never reached naturally.
        mBinding.junkCleanAnimLottie.setDuration(3000);
        mBinding.junkCleanAnimLottie.setRepeatTime(-1);
        mBinding.junkCleanAnimLottie.play();
        mBinding.setBack.setOnClickListener(v -> {
            this.onBackPressed();
        });

        // 返回按钮：只有扫描页面有
        mBinding.setBack.setVisibility(type == TYPE_SCAN ? View.VISIBLE : View.GONE);
        // 可信仓库说明
        mBinding.powerByTrustLook.setVisibility(type == TYPE_SCAN ? View.VISIBLE: View.GONE);
        // 扫描主题
        mBinding.animScanDes.setText(getString(type == TYPE_SCAN ? R.string.anim_scan_loading_des : R.string.anim_scan_cleaning_des));
    }

    @Override
    protected void initData() {
        if(type == TYPE_SCAN) {
            // An empty result keeps the static loading text and creates no timer, which onDestroy
            // allows for by checking timeC for null.
            List<String> filesPath = FileUtil.findFilesPath(Environment.getExternalStorageDirectory().getAbsolutePath());
            if (filesPath.size() > 0) {
                setScrollText(filesPath);
            }
        }
    }

    private void setScrollText(List<String> filesPath) {
        timeC = new Timer();
        timeC.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    // Wraps before reading. With 3 paths the text shows indexes 0, 1 and 2; then i
                    // reaches 3, resets to 0 and path 0 shows again.
                    if(filesPath.size() == i) {
                        i = 0;
                    }
                    mBinding.animScanDes.setText(filesPath.get(i));
                    i = i + 1;
                });
            }
        },0,100);
    }

    public static void startMe(Activity from, String animPath, int type) {
        Intent intent = new Intent(from, LottieAnimActivity.class);
        intent.putExtra("AnimPath", animPath);
        // The caller's class travels as a Serializable extra so the exit dialog can later close
        // that exact page.
        intent.putExtra("FromPage", from.getClass());
        intent.putExtra("Type", type);
        from.startActivity(intent);
    }

    public static void finishMe() {
        FinishActivityManager.getManager().finishActivity(LottieAnimActivity.class);
    }

    @Override
    public void onBackPressed() {
        // 只可以在扫描页面点击返回
        if(type == TYPE_SCAN) {
            // super.onBackPressed is never called, so back does nothing outside scan mode. In scan
            // mode, confirming the dialog closes the originating page first, then this one.
            new OutFuncDialog(this, dialog -> {
                dialog.dismiss();
                FinishActivityManager.getManager().finishActivity(fromPage);
                finish();
            }).show();
        }
    }

    @Override
    protected void onDestroy() {
        // The animator and the timer are stopped before super, so no further progress updates or
        // timer ticks are scheduled against the binding.
        mBinding.junkCleanAnimLottie.destroy();
        if(timeC != null) {
            timeC.cancel();
            timeC = null;
        }
        super.onDestroy();
    }
}
