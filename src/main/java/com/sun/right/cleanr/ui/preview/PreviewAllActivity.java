/*
 * Full-screen pager for browsing the files of one folder and type, opened at a tapped file. The
 * presenter loads the first list into onFindFile, which jumps to that file. Later pages arrive
 * through onNextPage when load-more fires. Swiping updates currentItem, the name, the index and
 * the checkbox, and starts video playback for types 1 and 2. Delete and select actions go through
 * the presenter, and onFileDelete keeps the pager, the counters and WechatDeepFileManager in step.
 * Leaving the screen sends a local broadcast with the remaining item count.
 */
package com.sun.right.cleanr.ui.preview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.gyf.immersionbar.ImmersionBar;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseActivity;
import com.sun.right.cleanr.databinding.PreviewForAllLayoutBinding;
import com.sun.right.cleanr.ui.special.SpecialBean;
import com.sun.right.cleanr.ui.special.deep.WechatDeepFileManager;
import com.sun.right.cleanr.util.Session;
import com.sun.right.cleanr.util.thread.HandlerManager;

import java.util.List;
import java.util.Objects;

public class PreviewAllActivity extends BaseActivity<PreviewForAllLayoutBinding, PreviewAllPresenter> implements PreviewAllView {
    public static final String delFilePath = "delFilePath";
    public static final String FLAG_BROADCAST_TO_DELETE = "time_to_delete_file";
    public static final String FLAG_BROADCAST_TO_UPDATE = "time_to_update_file";
    public static final String currentPage = "currentPage";
    public static final String countItem = "countItem";

    private String folderName;
    private String path;
    private int fileType;
    private int page;
    private int adapterDataCount;//上个列表中的数据有多少

    private PreviewAllAdapter previewAllAdapter;
    /**
     * The page last chosen in onPageSelected, or the fallback chosen after a delete. It is null
     * before any page is shown and after the list empties, and the checkbox and delete handlers
     * then do nothing.
     */
    private SpecialBean currentItem;


    @Override
    protected PreviewForAllLayoutBinding getViewBinding() {
        return PreviewForAllLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected PreviewAllPresenter getPresenter() {
        return new PreviewAllPresenter(this);
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .statusBarDarkFont(true).titleBar(R.id.toolbar);
    }

    @Override
    protected void initView() {
        folderName = getIntent().getStringExtra("folderName");
        fileType = getIntent().getIntExtra("fileType", -1);
        path = getIntent().getStringExtra("path");
        // The page goes to the presenter before initData runs, so the first next-page request
        // continues after it. A missing extra gives 0.
        page = getIntent().getIntExtra("page", 0);
        adapterDataCount = getIntent().getIntExtra("adapterDataCount", 0);
        mPresenter.setPage(page);
        mBinding.goBack.setOnClickListener(v -> onBackPressed());
        // The dialog comes from the presenter. The removal itself is done in onFileDelete when the
        // presenter calls back.
        mBinding.previewDelete.setOnClickListener(v -> mPresenter.showDelDialog(this));
        mBinding.previewSelectCheckbox.setOnClickListener(v -> {
            // The checkbox state is read after the click has toggled it, then written to the
            // presenter for the current item.
            if (currentItem != null) mPresenter.setSelectItem(mBinding.previewSelectCheckbox.isChecked(), currentItem);
        });

        previewAllAdapter = new PreviewAllAdapter();
        mBinding.previewVp.setAdapter(previewAllAdapter);
        // ViewPager2's first child is its internal RecyclerView. Turning off prefetch stops the
        // next page being bound early.
        RecyclerView rv = (RecyclerView) mBinding.previewVp.getChildAt(0);
        RecyclerView.LayoutManager layoutManager = Objects.requireNonNull(rv.getLayoutManager());
        layoutManager.setItemPrefetchEnabled(false);
        mBinding.previewVp.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        previewAllAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // When the user nears the end, the presenter fetches the next page and answers through
        // onNextPage.
        previewAllAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            if (mPresenter != null) {
                mPresenter.findNextPageFile(folderName, fileType);
            }
        });
        mBinding.previewVp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // When scrolling reaches the last adapter position, the pager is sent back to page
                // 0 with animation. With load-more on, that position can be the footer rather than
                // a file.
                if (position == previewAllAdapter.getItemCount() - 1) {
                    mBinding.previewVp.setCurrentItem(0, true);
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The bound check keeps the load-more footer position from being read as a data
                // item.
                if (previewAllAdapter != null && previewAllAdapter.getData().size() >= 1 && position < previewAllAdapter.getData().size()) {
                    currentItem = previewAllAdapter.getItem(position);
                    // The UI update and the player lookup run 300 ms later. getViewByPosition
                    // returns null while the page's holder is not attached, and then no video is
                    // started.
                    HandlerManager.mainRun(() -> {
                        mBinding.previewFileName.setText(currentItem.getName());
                        mBinding.previewCurrentIndex.setText(String.valueOf(position + 1));
                        mBinding.previewSelectCheckbox.setChecked(currentItem.isSelect());
                        // Types 1 and 2 are the ones given a player. PreviewAllAdapter routes type
                        // 1 to the audio page.
                        if (fileType == 2 || fileType == 1) {
                            final StyledPlayerView playerView = (StyledPlayerView) previewAllAdapter.getViewByPosition(position, R.id.preview_player_view);
                            if (playerView != null) {
                                VideoManager.Instance().setPlay(Session.getInstance().getContext(), playerView, currentItem.getPath());
                            }
                        }
                    }, 300);
                }
            }


            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // 1 is ViewPager2.SCROLL_STATE_DRAGGING, so playback stops as soon as the user
                // starts a drag.
                if (state == 1) {
                    VideoManager.Instance().stopPlay();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Loads the list shown at open, sized by the caller's adapterDataCount, and asks for the
        // total count shown beside the index.
        mPresenter.getCurrentData(folderName, fileType, adapterDataCount);
        mPresenter.setCurrentFileCount(folderName, fileType);
    }


    @Override
    public void onFindFile(List<SpecialBean> list) {
        previewAllAdapter.setList(list);
        // Jumps to the tapped file without animation. A tapped file missing from the loaded list
        // closes the screen.
        int position = 0;
        while (position < list.size() && !list.get(position).getPath().equals(path)) position++;
        // For example, if the list holds three files and the tapped path is the third, the pager
        // opens at position 2 and shows index 3.
        if (position < list.size()) {
            mBinding.previewVp.setCurrentItem(position, false);
            mBinding.previewSelectCheckbox.setChecked(list.get(position).isSelect());
            mBinding.previewFileName.setText(list.get(position).getName());
            mBinding.previewCurrentIndex.setText(String.valueOf(position + 1));
        } else {
            finish();
        }
    }

    @Override
    public void onNextPage(List<SpecialBean> list) {
        // An empty page marks load-more as ended, so the listener stops firing. Any other page is
        // appended and the footer reset for the next request.
        if (list.size() == 0) {
            previewAllAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            previewAllAdapter.addData(list);
            previewAllAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void onFileDelete() {
        // Acts on the item last set by onPageSelected. The file is deleted, then its page removed,
        // then the count refreshed, and the manager is told which type changed.
        if (currentItem == null) return;
        // The index is taken before removal so a neighbour can replace the deleted page. In a list
        // of 4, deleting index 3 leaves 3 items and clamps to index 2. Deleting index 1 shows the
        // item that moves into index 1. An item not found gives -1, which is raised to 0.
        int index = previewAllAdapter.getData().indexOf(currentItem);
        mPresenter.deleteOneFile(currentItem.getPath());
        previewAllAdapter.remove(currentItem);
        List<SpecialBean> data = previewAllAdapter.getData();
        if (data.isEmpty()) {
            currentItem = null;
        } else {
            index = Math.min(Math.max(index, 0), data.size() - 1);
            currentItem = data.get(index);
            mBinding.previewFileName.setText(currentItem.getName());
            mBinding.previewCurrentIndex.setText(String.valueOf(index + 1));
            mBinding.previewSelectCheckbox.setChecked(currentItem.isSelect());
        }
        // The count is refetched after the removal so the total shown matches what remains.
        mPresenter.setCurrentFileCount(folderName, fileType);
        WechatDeepFileManager.Instance(this).onFileDelete(this, fileType);
    }

    @Override
    public void onCurrentFileCount(int count) {
        mBinding.previewCountIndex.setText(String.valueOf(count));
    }

    @Override
    public void onBackPressed() {
        // The count sent is the adapter's item count at this moment, so deletions made here are
        // reflected.
        mPresenter.sendLocalBroadCastToUpdate(this, previewAllAdapter.getItemCount());
        super.onBackPressed();

    }

    /**
     * Extra keys must match those read in initView, where fileType defaults to -1.
     */
    public static void startMe(Activity context, String folderName, int fileType, String path, int page, int adapterDataCount) {
        Intent intent = new Intent(context, PreviewAllActivity.class);
        intent.putExtra("folderName", folderName);
        intent.putExtra("fileType", fileType);
        intent.putExtra("path", path);
        intent.putExtra("page", page);
        intent.putExtra("adapterDataCount", adapterDataCount);
        context.startActivity(intent);
    }
}
