package com.sun.right.cleanr.ui.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.MenuItem;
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
import com.sun.right.cleanr.databinding.DownloadCleanBinding;

import java.util.Arrays;

/**
 * Lists download files in one tab per known download folder found on external storage, plus an
 * "all" tab. The presenter builds the tab titles and then calls onInitData, which creates the
 * ViewPager2 adapter and links the TabLayout. A local broadcast tells the other pages to reload
 * after one page changes files, and the sort popup re-sorts only the visible page.
 */
public class DownloadCleanActivity extends BaseActivity<DownloadCleanBinding, DownloadCleanActivityPresenter>
    implements DownloadCleanActivityView, PopupMenu.OnMenuItemClickListener {
    /**
     * Set only in initTabAndViewPager; the receiver and tallFragmentSort use it to look pages up
     * by tag.
     */
    private FragmentManager fragmentManager;
    private LocalBroadcastManager localBroadCastManager;
    private UpdateDataReceiver receiver;

    protected DownloadCleanBinding getViewBinding() {
        return DownloadCleanBinding.inflate(getLayoutInflater());
    }

    protected DownloadCleanActivityPresenter getPresenter() {
        return new DownloadCleanActivityPresenter(this);
    }

    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig().statusBarDarkFont(true).titleBar(R.id.toolbar);
    }

    protected void initView() {
        mBinding.setBack.setOnClickListener(view -> {
            onBackPressed();
        });

        mBinding.layoutSort.setOnClickListener((view)->{
            PopupMenu menu = new PopupMenu(this, view);
            menu.getMenuInflater().inflate(R.menu.sort_menu, menu.getMenu());
            menu.setOnMenuItemClickListener(this);
            menu.show();
        });

        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        initLocalBroadCastReceiver();

    }

    /**
     * createTabs fills tabTitles and then calls back onInitData, so the pager is built only after
     * the titles exist.
     */
    protected void initData() {
        mPresenter.createTabs();
    }

    private void initLocalBroadCastReceiver() {
        // 创建IntentFilter并且给其添加Action
        // 创建自定义的BroadcastReceiver
        this.localBroadCastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter timeLimitedFilter = new IntentFilter("time_to_update_data");
        receiver = new UpdateDataReceiver();
        // 将广播接收者注册到LocalBroadcastManager
        localBroadCastManager.registerReceiver(receiver,timeLimitedFilter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        localBroadCastManager.unregisterReceiver(receiver);
    }

    private void initTabAndViewPager() {

        // -1 is ViewPager2's default offscreen limit, so the framework's own page retention
        // applies.
        this.mBinding.downloadCleanViewPage.setOffscreenPageLimit(-1);
        // ViewPager2's first child is its internal RecyclerView; turning off prefetch keeps pages
        // from being created ahead of time.
        RecyclerView recyclerView = (RecyclerView) mBinding.downloadCleanViewPage.getChildAt(0);
        recyclerView.getLayoutManager().setItemPrefetchEnabled(false);
        // 设置ViewPage的OverScroll模式为never
        mBinding.downloadCleanViewPage.getChildAt(0).setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        fragmentManager = getSupportFragmentManager();

        this.mBinding.downloadCleanViewPage.setAdapter(new FragmentStateAdapter(this.fragmentManager, this.getLifecycle()) {

            // Example: with only Download and QQBrowser present, the titles are 全部, Download,
            // QQBrowser; position 2 gives "QQBrowser", which is index 4 in pathNames, so the page
            // gets "/QQBrowser".
            public Fragment createFragment(int i) {
                // tabs skip missing folders: the tab's title names its folder
                return DownloadCleanFragment.newInstance(DownloadCleanActivityPresenter.paths[
                        Arrays.asList(DownloadCleanActivityPresenter.pathNames).indexOf(mPresenter.tabTitles.get(i))]);
            }

            public int getItemCount() {
                return mPresenter.tabTitles.size();
            }
        });
    }
    private void linkTabViewPage() {
        // The two true flags make the tabs follow adapter changes and scroll smoothly on tab taps.
        new TabLayoutMediator(this.mBinding.downloadCleanTab, this.mBinding.downloadCleanViewPage, true, true, new TabLayoutMediator.TabConfigurationStrategy() {
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int i) {
                tab.setText((CharSequence)DownloadCleanActivity.this.mPresenter.tabTitles.get(i));
            }
        }).attach();
    }

    public void onInitData() {
        initTabAndViewPager();
        linkTabViewPage();
    }

    public static void startMe(Context ctx) {
        ctx.startActivity(new Intent(ctx, DownloadCleanActivity.class));
    }

    public class UpdateDataReceiver extends BroadcastReceiver {
        public UpdateDataReceiver() {
            super();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // FragmentStateAdapter tags each page "f" plus its item id, which here is the
            // position. Pages not created yet return null and are skipped. Every other page whose
            // root path differs from the sender's is reloaded; a missing extra is null, which no
            // root path equals, so all pages reload.
            String rootPath = intent.getStringExtra("RefreshPage");
            for(int i=0; i< mPresenter.tabTitles.size(); i++){
                DownloadCleanFragment fmt = (DownloadCleanFragment) fragmentManager.findFragmentByTag("f"+ i);
                if(fmt != null && !fmt.getRootPath().equals(rootPath))
                    fmt.refreshData();
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // A menu item that matches no case sends -1 to the fragment.
        int sortType = -1;
        switch (item.getItemId()){
            case R.id.sort_date_new:
                sortType = DownloadCleanActivityPresenter.DATE_ASCENDING;
                break;
            case R.id.sort_date_old:
                sortType = DownloadCleanActivityPresenter.DATE_DESCENDING;
                break;
            case R.id.sort_size:
                sortType = DownloadCleanActivityPresenter.SIZE_DESCENDING;
                break;
            case R.id.sort_name:
                sortType = DownloadCleanActivityPresenter.NAME_ASCENDING;
                break;
            default:
                break;
        }
        tallFragmentSort(sortType);
        return false;
    }

    /**
     * Only the visible page is sorted, and nothing happens if its fragment has not been created
     * yet.
     */
    public void tallFragmentSort(int sortType){
        int index = mBinding.downloadCleanViewPage.getCurrentItem();  //获取当前页的下标
        DownloadCleanFragment fmt = (DownloadCleanFragment) fragmentManager.findFragmentByTag("f"+ index); //寻找到当前页的fragment
        if(fmt != null){
            fmt.sortList(sortType);
        }
    }

}
