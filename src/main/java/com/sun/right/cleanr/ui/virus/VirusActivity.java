/*
 * Runs a cloud scan of installed apps through the presenter while a scanning animation plays, then
 * steps through the scanned entries one at a time to drive a progress bar, and finally swaps in a
 * summary list. The presenter fills showData and the malware count in its scan-finished callback,
 * and that callback starts pollData with a random per-item delay. pollData reposts itself on the
 * main thread until its index passes the end, then onPollDataFinished builds the summary and
 * chooses the top banner from the malware count. The commit button either plays a clean animation
 * and opens the result screen after a random pause, or simply closes the screen when nothing was
 * flagged.
 */
package com.sun.right.cleanr.ui.virus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseActivity;
import com.sun.right.cleanr.databinding.ActivityVirusBinding;
import com.sun.right.cleanr.statistical.Analytics;
import com.sun.right.cleanr.ui.virus.adapter.VirusAdapter;
import com.sun.right.cleanr.ui.virus.cloud.TrustLookSdk;
import com.sun.right.cleanr.util.Logger;
import com.sun.right.cleanr.util.thread.HandlerManager;

import java.util.Random;

public class VirusActivity extends BaseActivity<ActivityVirusBinding, VirusPresenter> {

    /**
     * Index of the showData entry to show next; pollData sets it and the runnable that pollData
     * posts advances it.
     */
    private int currentDataIndex = 0;
    /**
     * Stays null until the summary is built in onPollDataFinished.
     */
    private VirusAdapter virusAdapter;

    public static void jumpActivity(Activity activity) {
        activity.startActivity(new Intent(activity, VirusActivity.class));
    }

    @Override
    protected VirusPresenter getPresenter() {
        return new VirusPresenter();
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        // Passing the toolbar to titleBar makes ImmersionBar keep the toolbar clear of the status
        // bar.
        return super.createStatusBarConfig().titleBar(mBinding.toolbar);
    }


    @Override
    protected ActivityVirusBinding getViewBinding() {
        return ActivityVirusBinding.inflate(getLayoutInflater());
    }
    @Override
    protected void initView() {
        mBinding.back.setOnClickListener(v -> onBackPressed());
        ImmersionBar.with(this).statusBarColor(R.color.color_ff65bcf0).navigationBarColor(R.color.color_ff65bcf0).addViewSupportTransformColor(mBinding.toolbar).init();


        // The malware count stays 0 until the presenter's scan callback has run, so a tap before
        // then only closes the screen.
        mBinding.btCommit.setOnClickListener(view -> {
            if (mPresenter.getMalwareNum() > 0) {
                ImmersionBar.with(VirusActivity.this).statusBarColor(R.color.color_ff65bcf0).
                        navigationBarColor(R.color.color_ff65bcf0).
                        addViewSupportTransformColor(mBinding.toolbar).init();
                mBinding.layoutAnim.setVisibility(View.VISIBLE);
                mBinding.layoutPro.setVisibility(View.GONE);
                mBinding.layoutProgress.setVisibility(View.GONE);
                mBinding.animationView.setAnimation("virus_clean/data.json");
                mBinding.animationView.playAnimation();
                // nextInt(4) returns 0 to 3, so the pause runs from 3000 to 6000 ms.
                long delay = (new Random().nextInt(4) + 3) * 1000;
                HandlerManager.mainRun(() -> {
                    // The screen may have closed during the pause; it is closed in both branches,
                    // but the result screen opens only while it is still live.
                    if (!isActivityEnable()) {
                        onBackPressed();
                        return;
                    }
                    onBackPressed();
                    VirusResultActivity.jumpActivity(getCurrentActivity());
                }, delay);

                Analytics.trackVirusClick("finish");
            } else {
                onBackPressed();
            }

        });
    }

    @Override
    protected void initData() {

        mBinding.animationView.setImageAssetsFolder("virus_scanning/images");
        mBinding.animationView.setAnimation("virus_scanning/data.json");
        mBinding.animationView.playAnimation();
        // Once the scan starts, the start time is recorded for setScanningMillis; once it
        // finishes, the step-through of entries begins.
        mPresenter.startCloud(VirusActivity.this, new OnScanListener() {
            @Override
            public void onScanStarted() {
                mPresenter.setStartTime(System.currentTimeMillis());
            }

            @Override
            public void onScanFinished() {
                Analytics.trackVirusClick("scanover");

                // A single per-item delay of 100 to 300 ms is picked for each scan; for example,
                // 10 entries at 200 ms take about 2 s before the 2 s summary wait.
                int rdn = new Random().nextInt(201) + 100;
                pollData(0, rdn);
            }
        });
    }


    /**
     * Shows the showData entries one at a time by rescheduling itself on the main thread every
     * delay ms. An index past the end sets the bar to 100 and moves to the summary, at once for an
     * empty list.
     */
    @SuppressLint("SetTextI18n")
    public void pollData(int index, long delay) {
        try {
            if (mPresenter == null) {
                return;
            }
            int total = mPresenter.showData.size();

            // The posted runnable reads and increments this field rather than the index parameter.
            currentDataIndex = index;
            if (index >= total) {
                mBinding.progressBar.setProgress(100);
                onPollDataFinished();
                return;
            }

            // Each call posts at most one runnable, and that runnable calls pollData again, so
            // entries appear strictly in order, one per delay.
            HandlerManager.mainRun(() -> {
                if (!isActivityEnable()) {
                    onBackPressed();
                    return;
                }
                mBinding.imageVirusIcon.setImageDrawable(mPresenter.showData.get(currentDataIndex).getIcon());
                mBinding.tvPkgName.setText(mPresenter.showData.get(currentDataIndex).getName());
                mBinding.tvVirusPath.setText(mPresenter.showData.get(currentDataIndex).getPath());
                currentDataIndex++;
                Logger.d("curr: " + currentDataIndex + "  total: " + total);
                // Float division keeps the ratio from truncating to 0; for example, 3 of 8 gives
                // 37.5, which the cast turns into 37.
                int progress = (int) (((float) currentDataIndex / (float) total) * 100f);
                Logger.d(progress + "%");
                mBinding.progressBar.setProgress(progress);
                mBinding.tvProgress.setText(String.valueOf(progress));
                pollData(currentDataIndex, delay);
            }, delay);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void onPollDataFinished() {
        try {
            // The end time is marked now, before the 2 s wait, so the summary's scan time leaves
            // that wait out.
            mPresenter.setScanningMillis(System.currentTimeMillis());
            HandlerManager.mainRun(() -> {
                if (!isActivityEnable()) {
                    onBackPressed();
                    return;
                }

                mBinding.animationView.cancelAnimation();
                mBinding.layoutAnim.setVisibility(View.GONE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getCurrentActivity());
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                mBinding.recyclerVirus.setLayoutManager(layoutManager);
                virusAdapter = new VirusAdapter();
                mBinding.recyclerVirus.setAdapter(virusAdapter);
                // The rows come from the counts that the presenter set in its scan callback.
                virusAdapter.setList(mPresenter.getVirusBaseData(VirusActivity.this));

                // The bars turn transparent for the summary, whereas the scan and clean views use
                // the solid header colour.
                ImmersionBar.with(VirusActivity.this).statusBarColor(R.color.transparent).navigationBarColor(R.color.transparent).addViewSupportTransformColor(mBinding.toolbar).init();
                if (mPresenter.getMalwareNum() > 0) {
                    // Only the danger case changes tvTopDes; in the safe case it keeps whatever
                    // text the layout gives it.
                    mBinding.imgTopBg.setImageResource(R.mipmap.bg_virus_danger);
                    mBinding.tvTopDes.setText(getResources().getString(R.string.virus_file_title_danger_sub));
                } else {
                    mBinding.imgTopBg.setImageResource(R.mipmap.bg_virus_safety);
                }


            }, 2000);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("All")
    @Override
    public void onBackPressed() {
        try {
            // Failures while stopping the animation are caught, so finish still runs.
            if (mBinding.animationView.isAnimating()) {
                mBinding.animationView.cancelAnimation();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public void onDestroy() {
        try {
            if (mBinding.animationView.isAnimating()) {
                mBinding.animationView.cancelAnimation();
            }
            // Cancels the cloud scan when a scan client exists.
            if (TrustLookSdk.getInstance().getCloudScanClient() != null) {
                TrustLookSdk.getInstance().getCloudScanClient().cancelScan();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }


    /**
     * Receives the scan start and finish events that the presenter's SDK listener forwards.
     */
    public interface OnScanListener {
        void onScanStarted();

        void onScanFinished();

    }
}
