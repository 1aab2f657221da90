/*
 * Hosts the deep clean screen for one target folder, with one pager page for each subfolder of the
 * TitleNode passed in the launch intent. initData reads that node, sets the toolbar title from its
 * type and asks the presenter to build the tab titles; the onTabCreate callback then builds the
 * pager adapter and links the tabs to it. The layout and sort buttons, and local broadcasts asking
 * for a refresh, go only to the fragment on the visible page, found through the pager's fragment
 * tag. The receiver registered in initView is unregistered in onDestroy.
 */
package com.sun.right.cleanr.ui.special.clean;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseActivity;
import com.sun.right.cleanr.databinding.DeepCleanBinding;
import com.sun.right.cleanr.ui.special.deep.TitleNode;

/**
 * 深度清理顶层文件夹
 */
public class DeepCleanActivity extends BaseActivity<DeepCleanBinding, DeepCleanPresenter> implements
        View.OnClickListener,
        PopupMenu.OnMenuItemClickListener, DeepCleanView {
    /**
     * Launch argument; its tab folder list and type feed every page the adapter creates.
     */
    private TitleNode titleNode;
    /**
     * Set only when the tabs are built, so the forwarding methods and the receiver depend on
     * onTabCreate having run first.
     */
    private FragmentManager fragmentManager;
    /**
     * Starts true because each fragment begins with a three-column grid; the layout button flips
     * it.
     */
    private boolean isGrid = true;
    private LocalBroadcastManager localBroadCastManager;
    private WechatDeepFileReceiver deleteFileReceiver;

    @Override
    protected DeepCleanBinding getViewBinding() {
        return DeepCleanBinding.inflate(getLayoutInflater());
    }

    @Override
    protected DeepCleanPresenter getPresenter() {
        return new DeepCleanPresenter(this);
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig().statusBarDarkFont(true).titleBar(R.id.toolbar);
    }

    /**
     * TitleNode must be Parcelable, since initData reads it back with getParcelableExtra under the
     * same key.
     */
    public static void startMe(Context context, TitleNode targetFile) {
        Intent intent = new Intent(context, DeepCleanActivity.class);
        intent.putExtra("targetFile", targetFile);
        context.startActivity(intent);
    }

    /**
     * Registers on the in-process broadcast bus, so only broadcasts sent inside this app reach the
     * receiver, and LocalBroadcastManager delivers them on the main thread.
     */
    private void initLocalBroadCastReceiver() {
        localBroadCastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("time_to_delete_file");
        intentFilter.addAction("time_to_update_file");
        deleteFileReceiver = new WechatDeepFileReceiver();
        localBroadCastManager.registerReceiver(deleteFileReceiver, intentFilter);
    }

    @Override
    protected void initView() {
        mBinding.goBack.setOnClickListener(view -> DeepCleanActivity.this.onBackPressed());
        mBinding.layoutList.setOnClickListener(this);
        mBinding.layoutSort.setOnClickListener(this);
        initLocalBroadCastReceiver();
    }

    @Override
    protected void initData() {
        titleNode = getIntent().getParcelableExtra("targetFile");
        // Types 0, 1, 2 and 5 pick the image, audio, video and voice titles; any other type leaves
        // the layout's title text as it is.
        switch (titleNode.getType()) {
            case 0:
                mBinding.deepCleanToolbarTitle.setText(getString(R.string.sp_clean_wechat_deep_title_img));
                break;
            case 1:
                mBinding.deepCleanToolbarTitle.setText(getString(R.string.sp_clean_wechat_deep_title_audio));
                break;
            case 2:
                mBinding.deepCleanToolbarTitle.setText(getString(R.string.sp_clean_wechat_deep_title_video));
                break;
            case 5:
                mBinding.deepCleanToolbarTitle.setText(getString(R.string.sp_clean_wechat_deep_title_voice));
                break;
        }
        // The presenter builds the tab titles; the pager itself is built later, in onTabCreate.
        mPresenter.createTab(titleNode);
    }


    @Override
    protected void onDestroy() {
        // Unregistered before super so that no refresh broadcast reaches a page after the activity
        // is gone; the presenter also drops its selection state.
        localBroadCastManager.unregisterReceiver(deleteFileReceiver);
        mPresenter.clearSelectState(this);
        super.onDestroy();
    }

    @Override
    public void onTabCreate() {
        // Order matters: TabLayoutMediator.attach throws when the pager has no adapter yet.
        initTabAndViewPager();
        linkTabViewPage();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_list:
                isGrid = !isGrid;
                // The icon shows the mode a tap switches to, so grid mode shows the list icon.
                mBinding.icGrid.setImageResource(isGrid ? R.mipmap.ic_list : R.mipmap.ic_grid);
                tallFragmentChangeList();
                break;
            case R.id.layout_sort:
                //初始化PopupMenu
                PopupMenu popupMenu = new PopupMenu(this, view);
                popupMenu.getMenuInflater().inflate(R.menu.sort_menu, popupMenu.getMenu());
                //设置PopupMenu的菜单点击事件
                popupMenu.setOnMenuItemClickListener(this);
                //添加弹出事件
                popupMenu.show();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Stays -1 when the item matches none of the cases, and tallFragmentSort passes that value
        // on unchanged.
        int sortType = -1;
        switch (menuItem.getItemId()) {
            case R.id.sort_name:
                sortType = 4;
                break;
            case R.id.sort_date_new:
                sortType = 1;
                break;
            case R.id.sort_date_old:
                sortType = 2;
                break;
            case R.id.sort_size:
                sortType = 3;
                break;
        }
        tallFragmentSort(sortType);
        return false;
    }

    /**
     * 通知当前页按指定方式排序
     *
     * @param type 1 最新 2 最旧 3 大小 4 名称 -1 未知
     */
    public void tallFragmentSort(int type) {
        // FragmentStateAdapter tags each fragment it adds as "f" plus its item id, which by
        // default is the position, so this finds the visible page; a page not created yet gives
        // null and the sort is dropped.
        int currentPosition = mBinding.deepCleanViewPage.getCurrentItem();
        DeepCleanFragment deepCleanFragment =
                (DeepCleanFragment) fragmentManager.findFragmentByTag("f" + currentPosition);
        if (deepCleanFragment != null) {
            deepCleanFragment.onSortRankingChange(type);
        }
    }

    /**
     * 根据手机UI的布局设置变化列表
     */
    public void tallFragmentChangeList() {
        int currentPosition = mBinding.deepCleanViewPage.getCurrentItem();
        DeepCleanFragment deepCleanFragment =
                (DeepCleanFragment) fragmentManager.findFragmentByTag("f" + currentPosition);
        if (deepCleanFragment != null) {
            // List mode sends 1 and grid mode sends 0; only the current page is told, so other
            // pages keep the layout they had.
            deepCleanFragment.onLayoutManagerChange(!isGrid ? 1 : 0);
        }
    }


    private void initTabAndViewPager() {
        // -1 is ViewPager2's default limit, which leaves off-screen pages to the inner
        // RecyclerView's cache; item prefetch is also turned off so pages are not built ahead of
        // time.
        mBinding.deepCleanViewPage.setOffscreenPageLimit(-1);
        ((RecyclerView) mBinding.deepCleanViewPage.getChildAt(0)).getLayoutManager().setItemPrefetchEnabled(false);
        mBinding.deepCleanViewPage.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        fragmentManager = getSupportFragmentManager();
        // createFragment indexes the node's tab folders while getItemCount uses the presenter's
        // title list, so both lists must have the same length and order.
        mBinding.deepCleanViewPage.setAdapter(new FragmentStateAdapter(fragmentManager, getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return DeepCleanFragment.newInstance(
                        titleNode.getTabFolder().get(position), titleNode.getType());
            }

            @Override
            public int getItemCount() {
                return mPresenter.tabTitles.size();
            }
        });
    }

    private void linkTabViewPage() {
        // Each tab takes its text from the presenter's title at the same position; the two true
        // flags make the tabs follow adapter changes and scroll smoothly to a clicked page.
        new TabLayoutMediator(mBinding.deepCleanTab, mBinding.deepCleanViewPage, true, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(mPresenter.tabTitles.get(position));
            }
        }).attach();
    }

    public class WechatDeepFileReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the update action is handled; its extras default to 10 items and page 0 when
            // absent, and the refresh goes only to the visible page.
            if (intent.getAction().equals("time_to_update_file")) {
                int countItem = intent.getIntExtra("countItem", 10);
                int currentPage = intent.getIntExtra("currentPage", 0);
                int position = mBinding.deepCleanViewPage.getCurrentItem();
                DeepCleanFragment deepCleanFragment =
                        (DeepCleanFragment) fragmentManager.findFragmentByTag("f" + position);
                if (deepCleanFragment != null) {
                    deepCleanFragment.refreshItems(countItem, currentPage);
                }
            }
        }
    }


}
