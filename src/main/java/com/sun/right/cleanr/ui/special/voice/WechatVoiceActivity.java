/*
 * Shows WeChat voice files grouped by day; each day row expands into its files, and rows can be
 * played, selected, deleted or exported. The presenter loads data on pool threads, using a time
 * range type from the popup menu and a sort type from the tab group. It reports back through the
 * WechatVoiceView callbacks, which switch to the UI thread before touching the adapter. Playback
 * lives in the shared LottieCtr keyed by adapter position, so it is stopped whenever the list is
 * about to be replaced or the screen closes.
 */
package com.sun.right.cleanr.ui.special.voice;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.gyf.immersionbar.ImmersionBar;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseActivity;
import com.sun.right.cleanr.databinding.WechatVoiceLayoutBinding;
import com.sun.right.cleanr.ui.animpage.CkLottie;
import com.sun.right.cleanr.ui.special.deep.WechatDeepFileManager;
import com.sun.right.cleanr.util.thread.ThreadPoolUtil;

import java.util.List;

public class WechatVoiceActivity extends BaseActivity<WechatVoiceLayoutBinding, WechatVoicePresenter>
        implements PopupMenu.OnMenuItemClickListener, WechatVoiceView {

    /**
     * Adapter for the day and file rows; selection checks, delete and export all read its current
     * data.
     */
    private WechatVoiceNodeAdapter voiceNodeAdapter;


    @Override
    protected WechatVoiceLayoutBinding getViewBinding() {
        return WechatVoiceLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected WechatVoicePresenter getPresenter() {
        return new WechatVoicePresenter(this);
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .statusBarDarkFont(true)
                .titleBar(R.id.toolbar);
    }

    @Override
    protected void initView() {
        voiceNodeAdapter = new WechatVoiceNodeAdapter();
        mBinding.wechatVoiceVp.setLayoutManager(new LinearLayoutManager(this));
        mBinding.wechatVoiceVp.setAdapter(voiceNodeAdapter);

        mBinding.setBack.setOnClickListener(v -> onBackPressed());

        mBinding.tabSelect.setOnClickListener(v -> {
            PopupMenu popupMenu = new PopupMenu(this, v);
            popupMenu.inflate(R.menu.select_time_menu);
            popupMenu.setOnMenuItemClickListener(this);
            popupMenu.show();
        });

        voiceNodeAdapter.setEmptyView(R.layout.empty_layout);

        // Only these three views report child clicks; the handler below tells the play button
        // apart and sends both checkboxes to the presenter.
        voiceNodeAdapter.addChildClickViewIds(R.id.wechat_voice_play,
                R.id.wechat_voice_mother_select, R.id.wechat_voice_son_select);

        voiceNodeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            BaseNode baseNode = voiceNodeAdapter.getItem(position);

            if (view.getId() == R.id.wechat_voice_play) {
                // When no animation view is found for the row, the tap does nothing. The row
                // position is passed so that a second tap on the same row stops playback.
                CkLottie ckLottie = (CkLottie) adapter.getViewByPosition(position, R.id.wechat_voice_lottie);
                if (ckLottie != null) {
                    WechatVoiceSonNode wechatVoiceSonNode = (WechatVoiceSonNode) baseNode;
                    LottieCtr.Instance().play(this, ckLottie, wechatVoiceSonNode.getPath(), position);
                }
            } else {
                mPresenter.onCheckSelect(baseNode, position);
            }
        });

        // The next page reuses the presenter's current type and sort type; results arrive in
        // setOnVoiceNextPage.
        voiceNodeAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> ThreadPoolUtil.exec(() -> mPresenter.getVoice(mPresenter.type, mPresenter.sortType)));

        // Each tab reloads with a fixed sort type (new 0, old 1, big 2, out 3) and keeps the
        // current time range. The export button is hidden only for the out tab.
        mBinding.wechatVoiceTab.setOnCheckedChangeListener((group, id) -> {
            LottieCtr.Instance().stop();

            switch (id) {
                case R.id.tab_out:
                    mBinding.wechatVoiceToMp3Btn.setVisibility(View.GONE);
                    ThreadPoolUtil.exec(() -> mPresenter.getVoice(mPresenter.type, 3));
                    break;

                case R.id.tab_big:
                    mBinding.wechatVoiceToMp3Btn.setVisibility(View.VISIBLE);
                    ThreadPoolUtil.exec(() -> mPresenter.getVoice(mPresenter.type, 2));
                    break;


                case R.id.tab_old:
                    mBinding.wechatVoiceToMp3Btn.setVisibility(View.VISIBLE);
                    ThreadPoolUtil.exec(() -> mPresenter.getVoice(mPresenter.type, 1));
                    break;

                case R.id.tab_new:
                    mBinding.wechatVoiceToMp3Btn.setVisibility(View.VISIBLE);
                    ThreadPoolUtil.exec(() -> mPresenter.getVoice(mPresenter.type, 0));
                    break;
            }
        });

        // Delete runs on the calling thread and export on a pool thread; both receive the
        // adapter's full current data.
        mBinding.wechatVoiceDeleteBtn.setOnClickListener(v -> mPresenter.deleteVoiceFile(this, voiceNodeAdapter.getData()));
        mBinding.wechatVoiceToMp3Btn.setOnClickListener(v -> ThreadPoolUtil.exec(() -> mPresenter.exportToMp3(this, voiceNodeAdapter.getData())));

    }


    @Override
    protected void initData() {
        // The first load uses the presenter's starting type and sort type.
        ThreadPoolUtil.exec(() -> mPresenter.getVoice(mPresenter.type, mPresenter.sortType));
    }

    @Override
    public void setOnVoice(List<BaseNode> nodeList) {
        runOnUiThread(() -> voiceNodeAdapter.setList(nodeList));
    }

    @Override
    public void setOnVoiceNextPage(List<BaseNode> nodeList) {
        runOnUiThread(() -> {
            // An empty page ends paging; otherwise its rows are appended and the loader is
            // re-armed for the next page.
            if (nodeList.size() == 0) {
                voiceNodeAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                voiceNodeAdapter.addData(nodeList);
                voiceNodeAdapter.getLoadMoreModule().loadMoreComplete();
            }
        });
    }

    @Override
    public void onMotherSelect(int position, int parentPosition) {
        // Redraws every row rather than one, then recomputes whether anything is selected so the
        // buttons follow.
        voiceNodeAdapter.notifyDataSetChanged();
        mPresenter.checkHasSelect(voiceNodeAdapter.getData());
    }

    @Override
    public void onChildSelect(int selectPosition, boolean isBig) {
        // For a file under a day, the day's checkbox is set to whether all its files are now
        // selected. If no parent or child list is found, the method returns without redrawing
        // anything. When isBig is true, only the row itself is redrawn.
        if (!isBig) {
            int parentPosition = voiceNodeAdapter.findParentNode(selectPosition);
            if (parentPosition < 0) return;

            WechatVoiceMotherNode node = (WechatVoiceMotherNode) voiceNodeAdapter.getData().get(parentPosition);

            if (node.getChildNode() == null) return;
            node.setSelect(mPresenter.checkChildAllSelect(node.getChildNode()));
            voiceNodeAdapter.notifyItemChanged(parentPosition);
        }

        voiceNodeAdapter.notifyItemChanged(selectPosition);
        mPresenter.checkHasSelect(voiceNodeAdapter.getData());
    }

    @Override
    public void onCheckHasSelect(boolean hasSelect) {
        // Export and delete are enabled only while at least one item is selected.
        mBinding.wechatVoiceToMp3Btn.setEnabled(hasSelect);
        mBinding.wechatVoiceDeleteBtn.setEnabled(hasSelect);
    }

    @Override
    public void onDelOneFile(WechatVoiceSonNode next) {
        // Removal errors are ignored, so an item already gone leaves the list unchanged. A file
        // under a day, open or closed, leaves the day's own list too; the day's row is redrawn
        // with its count, or removed once it has no file left.
        try {
            for (int i = 0; i < voiceNodeAdapter.getData().size(); i++) {
                BaseNode day = voiceNodeAdapter.getItem(i);
                if (day.getChildNode() != null && day.getChildNode().contains(next)) {
                    voiceNodeAdapter.nodeRemoveData(day, next);
                    if (day.getChildNode().isEmpty()) {
                        voiceNodeAdapter.remove(day);
                    } else {
                        voiceNodeAdapter.notifyItemChanged(i);
                    }
                    return;
                }
            }
            voiceNodeAdapter.remove(next);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDelAllFile() {
        // After voice files are deleted, the deep-clean summary rebuilds its type 5 group from the
        // database.
        WechatDeepFileManager.Instance(this).onFileDelete(this, 5);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Playback stops first because the list is about to be replaced and the stored position
        // would point at another row.
        LottieCtr.Instance().stop();

        // Menu items set the time range type (all 0, week 1, month 2, half year 3) and keep the
        // current sort type.
        switch (menuItem.getItemId()) {
            case R.id.menu_week:
                mBinding.tabSelect.setText(R.string.wechat_voice_tab_week);
                ThreadPoolUtil.exec(() -> mPresenter.getVoice(1, mPresenter.sortType));
                break;

            case R.id.menu_month:
                mBinding.tabSelect.setText(R.string.wechat_voice_tab_month);
                ThreadPoolUtil.exec(() -> mPresenter.getVoice(2, mPresenter.sortType));
                break;

            case R.id.menu_haf_year:
                mBinding.tabSelect.setText(R.string.wechat_voice_tab_haf_year);
                ThreadPoolUtil.exec(() -> mPresenter.getVoice(3, mPresenter.sortType));
                break;

            case R.id.menu_all:
                mBinding.tabSelect.setText(R.string.wechat_voice_tab_select);
                ThreadPoolUtil.exec(() -> mPresenter.getVoice(0, mPresenter.sortType));
                break;
        }

        // Returning false reports the click as not consumed.
        return false;
    }

    @Override
    protected void onDestroy() {
        // The shared controller would otherwise keep playing and hold this screen's views.
        LottieCtr.Instance().stop();
        super.onDestroy();
    }
}
