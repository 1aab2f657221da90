/*
 * Screen that lists the junk found by the scan as a two-level tree of categories and items, lets
 * the user select items, and starts the cleanup. It registers with JunkCleanManager for scan
 * progress and asks JunkCleanPresenter to build the tree from the database once scanning is done.
 * It also shows the selected total on the clean button. Cleaning shows an animation and deletes
 * selected files on a pool thread, then removes their rows on a worker thread; three seconds later
 * it opens the result page and closes itself.
 */
package com.sun.right.cleanr.ui.junk;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.gyf.immersionbar.ImmersionBar;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseActivity;
import com.sun.right.cleanr.databinding.JunkCleanBinding;
import com.sun.right.cleanr.statistical.Analytics;
import com.sun.right.cleanr.ui.animpage.LottieAnimActivity;
import com.sun.right.cleanr.ui.resultpage.AllResultActivity;
import com.sun.right.cleanr.util.thread.HandlerManager;
import com.sun.right.cleanr.util.thread.ThreadPoolUtil;

import java.util.List;

public class JunkCleanActivity extends BaseActivity<JunkCleanBinding, JunkCleanPresenter> implements JunkCleanView {
    private JunkCleanNodeAdapter junkCleanNodeAdapter;


    /**
     * Last formatted selected-size text received in onCleanSizeChange; the result page shows this
     * value after cleaning.
     */
    private String size;

    @Override
    protected JunkCleanBinding getViewBinding() {
        return JunkCleanBinding.inflate(getLayoutInflater());
    }

    @Override
    protected JunkCleanPresenter getPresenter() {
        return new JunkCleanPresenter(this);
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .statusBarDarkFont(true)
                .titleBar(R.id.toolbar);
    }

    @Override
    protected void initView() {
        junkCleanNodeAdapter = new JunkCleanNodeAdapter();
        mBinding.junkCleanRecycler.setLayoutManager(new LinearLayoutManager(this));
        mBinding.junkCleanRecycler.setAdapter(junkCleanNodeAdapter);

        mBinding.setBack.setOnClickListener(v -> onBackPressed());

        // Recomputes the selected total before deleting so that size holds the amount being
        // cleaned. deleteFile runs off the main thread and ends in onDeleteAllFile.
        mBinding.junkCleanBtn.setOnClickListener(v -> {
            LottieAnimActivity.startMe(this, "junk_cleaner", 1);
            mPresenter.setCleanSizeStr();
            ThreadPoolUtil.exec(() -> {
                if (mPresenter != null)
                    mPresenter.deleteFile();
            });

            Analytics.trackCleanClick("finish");
        });
        junkCleanNodeAdapter.addChildClickViewIds(R.id.junk_item_select_ic);
        // Either kind of node toggles its selection through the presenter, and the button text is
        // then refreshed from the new selection.
        junkCleanNodeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.junk_item_select_ic) {
                BaseNode baseNode = junkCleanNodeAdapter.getItem(position);
                if (baseNode instanceof JunkMotherNode) {
                    //父点击
                    mPresenter.checkMotherSelectSon((JunkMotherNode) baseNode);
                } else {
                    //子点击
                    mPresenter.checkSonSelect((JunkSonNode) baseNode);
                }
                mPresenter.setCleanSizeStr();
            }

        });
    }

    @Override
    protected void initData() {
        mPresenter.initJunkItem();
    }

    @Override
    protected void onDestroy() {
        // Cancels the presenter's SDK handle if it has one, and clears the manager listener so
        // later scan events no longer reach this destroyed activity.
        if (mPresenter.sdkClean != null) {
            mPresenter.sdkClean.cancel();
        }
        JunkCleanManager.Instance(this).setOnScanJunkFile(null);

        super.onDestroy();
    }

    @Override
    public void onInitJunkItem(List<JunkMotherNode> list) {
        junkCleanNodeAdapter.setList(list);
        // The tree must be set before registering, because setOnScanJunkFile immediately replays
        // the current state. If a scan already finished, getJunkFileFromDB runs at once and fills
        // these categories.
        JunkCleanManager.Instance(this).setOnScanJunkFile(new JunkCleanManager.OnScanJunkFile() {
            @Override
            public void onScanning() {
                LottieAnimActivity.startMe(JunkCleanActivity.this, "junk_scanning", 0);
            }

            @Override
            public void onJunkFileDone() {
                Analytics.trackCleanClick("scanover");
                mPresenter.getJunkFileFromDB();
            }
        });
    }

    @Override
    public void refreshItem(int index) {
        junkCleanNodeAdapter.notifyItemChanged(index);
    }

    @Override
    public void onCheckFinish(String sizeStr) {
        LottieAnimActivity.finishMe();
        junkCleanNodeAdapter.notifyDataSetChanged();
        mBinding.junkCleanBtn.setEnabled(true);
        // Text updates are posted to the main thread through HandlerManager.
        HandlerManager.mainRun(() -> {
            mBinding.spCleanAllSize.setText(sizeStr);
            mBinding.junkCleanBtn.setText(getResources().getString(R.string.str_key_clean) + sizeStr);
        });
    }

    @Override
    public void onCleanSizeChange(String sizeStr) {
        size = sizeStr;
        mBinding.junkCleanBtn.setText(getString(R.string.str_key_clean) + sizeStr);
    }

    @Override
    public void onCleanBtnEnable(boolean isEnable) {
        junkCleanNodeAdapter.notifyDataSetChanged();
        mBinding.junkCleanBtn.setEnabled(isEnable);
    }

    @Override
    public void onDeleteAllFile(List<String> filePaths, List<String> junkNames) {
        // Rows are removed from the database on a worker thread; the files themselves were already
        // deleted by the presenter. The delayed step waits three seconds for the animation before
        // showing the result.
        HandlerManager.workRun(() -> JunkCleanManager.Instance(this).delJunkFiles(filePaths, junkNames));
        HandlerManager.mainRun(() -> {
            AllResultActivity.startMe(this, getString(R.string.junk_clean), size);
            finish();
            LottieAnimActivity.finishMe();
        }, 3 * 1000);
    }

    @Override
    public void onJunkEmpty() {
        LottieAnimActivity.finishMe();
        mBinding.junkCleanBtn.setVisibility(View.GONE);
        mBinding.junkCleanEmpty.setVisibility(View.VISIBLE);
    }
}
