/*
 * Shows the installed apps in a list, lets the user tick entries and uninstall them, and prompts
 * for usage-stats access when it is missing. initView registers a package broadcast receiver and
 * wires the permission button, the uninstall button and the list clicks. initData takes the app
 * list from the presenter, sorts it newest first and redraws it. Every change to the selection or
 * the list goes through notifyDataSetChanged, which restyles the uninstall button from the
 * presenter's totals and hands the list to the adapter. Removals arrive through the receiver,
 * which lets the presenter drop the entry and then call back onPackageInstalledFinished.
 */
package com.sun.right.cleanr.ui.apk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseFragment;
import com.sun.right.cleanr.databinding.FragmentUninstallBinding;
import com.sun.right.cleanr.statistical.Analytics;
import com.sun.right.cleanr.ui.apk.adapter.UninstallAdapter;
import com.sun.right.cleanr.ui.apk.data.AppPkgInfoEntity;
import com.sun.right.cleanr.ui.apk.view.ActivityFragmentView;
import com.sun.right.cleanr.ui.apk.view.InstalledView;
import com.sun.right.cleanr.ui.dialog.AppUninstallDialog;
import com.sun.right.cleanr.util.AppInfoPermissionManager;
import com.sun.right.cleanr.util.FileUtil;
import com.sun.right.cleanr.util.Session;
import com.sun.right.cleanr.util.thread.HandlerManager;

import java.util.Collections;
import java.util.List;

/**
 * 卸载列表
 */
public class UninstallFragment extends BaseFragment<FragmentUninstallBinding, UninstallPresenter> implements InstalledView {
    private final String TAG = "UninstallFragment";
    /**
     * The same list object is passed to the presenter for uninstalling and for removal broadcasts,
     * so entries the presenter removes vanish from this list too.
     */
    public List<AppPkgInfoEntity> appPkgInfoData;//应用数据
    public BroadcastReceiver broadcastReceiver;//应用安装/卸载广播接收者
    public boolean hasUsageStatsPermission;//是否有使用统计权限
    private IntentFilter filter;
    private ActivityFragmentView mView;
    /**
     * Stays false until initData has run once, so onResume does not reload data before the first
     * load.
     */
    private boolean isInstance = false;
    /**
     * Matched in onActivityResult to tell the guide page's result apart from other results.
     */
    public static final int REQUEST_CODE = 1001;
    private UninstallAdapter adapter;


    @Override
    protected UninstallPresenter getPresenter() {
        return new UninstallPresenter(this);
    }

    @Override
    protected FragmentUninstallBinding getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentUninstallBinding.inflate(inflater, container, false);
    }


    @Override
    public boolean isStatusBarEnabled() {
        return !super.isStatusBarEnabled();
    }

    @Override
    protected void initView() {
        final Context context = getContext();
        if (context == null) return;
        // The null check registers the receiver at most once per instance; onDestroy unregisters
        // it and sets it back to null.
        if (broadcastReceiver == null) {
            broadcastReceiver = new PackageInstalledReceiver();
            filter = new IntentFilter();
            // ADDED and REPLACED are subscribed too, but onReceive acts only on REMOVED.
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            // Package broadcasts carry a "package:" data URI, so without this scheme the filter
            // would match none of them.
            filter.addDataScheme("package");

            context.registerReceiver(broadcastReceiver, filter);
        }
        //判断是否有使用统计权限了,没有就显示提示布局
        mBinding.layoutOpen.setVisibility(mPresenter.hasUsageStatsPermission(context) ? View.GONE : View.VISIBLE);
        //权限开启点击事件
        mBinding.btOpen.setOnClickListener(v -> {
            //申请应用列表(统计)权限
            mPresenter.requestAppUsagePermission(context);

            //延迟500毫秒跳转引导页面
            HandlerManager.controllerRun(() -> {
                // The task runs 500 ms later, when the fragment may already be gone, so the launch
                // is skipped if isActivityEnable reports false.
                if (!isActivityEnable()) return;
                Intent intent = new Intent(getContext(), AppOutGuideActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //跳转引导页面并且接收结果,走onActivityResult()方法
                startActivityForResult(intent, REQUEST_CODE);
            }, 500L);

        });

        //卸载点击事件
        mBinding.btUninstall.setOnClickListener(v -> {
            // The whole list is passed on; the presenter picks out the selected entries itself.
            mPresenter.uninstallApp(appPkgInfoData);
        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mBinding.recyclerUninstall.setLayoutManager(linearLayoutManager);

        //创建适配器
        this.adapter = new UninstallAdapter();
        mBinding.recyclerUninstall.setAdapter(adapter);

        adapter.addChildClickViewIds(R.id.img_chose);
        // Only the tick icon is registered as a child view, so this toggles selection and then
        // redraws so the button total follows.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            int id = view.getId();
            if (id == R.id.img_chose) {
                //处理选中/取消选中事件
                AppPkgInfoEntity pkgInfoBean = (AppPkgInfoEntity) adapter1.getData().get(position);
                pkgInfoBean.setSelected(!pkgInfoBean.isSelected());
                //更新底部按钮数据
                notifyDataSetChanged();
            }

        });

        //点击item跳转到应用设置
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap elsewhere on the row leaves the selection unchanged and opens a confirm dialog
            // instead.
            AppPkgInfoEntity pkgInfoBean = (AppPkgInfoEntity) adapter.getData().get(position);
            if (pkgInfoBean == null) return;
            //弹出提示二级弹窗
            AppUninstallDialog.Builder builder = new AppUninstallDialog.Builder(getContext())
                    // 确认按钮文本
                    .setConfirm(getResources().getString(R.string.app_control_title_1))
                    .setAppPkgInfoBean(pkgInfoBean)
                    .setClickListener(new AppUninstallDialog.ClickListener() {
                        @Override
                        public void onConfirmClick(AppUninstallDialog dialog) {
                            dialog.dismiss();
                            //确定按钮
                            AppInfoPermissionManager.goIntentSetting(getCurrentActivity(), pkgInfoBean.getPkg());
                        }

                        @Override
                        public void onCancelClick(AppUninstallDialog dialog) {
                            dialog.dismiss();
                        }
                    });
            //显示该弹窗
            builder.build().show();
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + (REQUEST_CODE == requestCode));
        if (REQUEST_CODE == requestCode) {
            // The permission is checked again whatever resultCode is, since the guide page's
            // result says nothing about whether access was granted.
            hasUsageStatsPermission = mPresenter.hasUsageStatsPermission(getContext());

            if (hasUsageStatsPermission) {
                mBinding.layoutOpen.setVisibility(View.GONE);
                //重新加载应用数据,加载后刷新数据
                PreloadApkFileManager.getInstance().preloadApkList(getContext(), this::onResume);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume after the first load rechecks the permission banner and reloads the list,
        // so apps changed while the screen was hidden are picked up.
        if (isInstance) {
            Log.d(TAG, "onResume: ");
            if (mPresenter == null) return;
            Context context = Session.getInstance().getContext();
            if (context == null) return;
            //判断是否有使用统计权限了,没有就显示提示布局
            mBinding.layoutOpen.setVisibility(mPresenter.hasUsageStatsPermission(context) ? View.GONE : View.VISIBLE);
            initData();
        }

    }

    @Override
    protected void initData() {
        // Set before loading so that later resumes and preload callbacks reload the list.
        isInstance = true;
        //数据源
        appPkgInfoData = mPresenter.getApkList();
        //上报
        Analytics.trackAppManageClick("scanover");

        //对数据源安装时间进行排序,即：最新安装的排在最上面
        if (appPkgInfoData != null && appPkgInfoData.size() > 0) {
            // Sorting by update time in reverse order puts newer apps first, e.g. a time of 200
            // sorts above 100.
            Collections.sort(appPkgInfoData, (o1, o2) -> {
                return Long.compare(o2.getLastUpdateTime(), o1.getLastUpdateTime());
            });

            //刷新数据
            notifyDataSetChanged();
        }
    }

    /**
     * 应用安装/卸载广播接收者
     */
    private class PackageInstalledReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only removals change the list; every other action falls through the switch with no
            // effect.
            if (context == null || intent == null) return;
            if (TextUtils.isEmpty(intent.getAction())) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case Intent.ACTION_PACKAGE_REMOVED:
                    // With nothing loaded there is no entry to drop, so the broadcast is ignored.
                    if (appPkgInfoData == null || appPkgInfoData.size() < 1) return;
                    if (mPresenter == null) return;
                    mPresenter.packageInstalledReceiver(intent, appPkgInfoData);
                    break;
            }
        }
    }


    @Override
    public void onPackageInstalledFinished() {
        //上报
        Analytics.trackAppManageClick("finish");
        //刷新布局
        notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        // The receiver is unregistered before super.onDestroy and nulled, so a second call does
        // not unregister it again.
        if (broadcastReceiver != null) {
            Context context = getContext();
            if (context != null) context.unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Reads the selection state fresh from the list on every call, so callers only need to change
     * the entries and then call this.
     */
    private void notifyDataSetChanged() {
        // With no entry left the button goes back to grey and the list is emptied.
        long totalCheckedSize = mPresenter.getTotalCheckedSize(appPkgInfoData);
        //检测是否有选中的item
        boolean checkOneOfThem = mPresenter.checkOneOfThem(appPkgInfoData);
        if (checkOneOfThem) {
            mBinding.btUninstall.getShapeDrawableBuilder().setSolidColor(getResources().getColor(R.color.purple_646)).intoBackground();
            mBinding.btUninstall.getTextColorBuilder().setTextColor(getResources().getColor(R.color.white)).intoTextColor();
            //容量
            if (totalCheckedSize > 0) {
                String[] fileSize = FileUtil.getFileSize(totalCheckedSize);
                // When getFileSize does not return exactly two parts, the text is left as it was.
                if (fileSize.length == 2)
                    mBinding.btUninstall.setText(getString(R.string.app_control_title_3) + fileSize[0] + fileSize[1]);
            } else {
                mBinding.btUninstall.setText(getString(R.string.app_control_title_3));
            }

        } else {
            mBinding.btUninstall.getShapeDrawableBuilder().setSolidColor(getResources().getColor(R.color.color_fff8f8f8)).intoBackground();
            mBinding.btUninstall.getTextColorBuilder().setTextColor(getResources().getColor(R.color.black0)).intoTextColor();
            //容量
            if (totalCheckedSize > 0) {
                mBinding.btUninstall.setText(String.format("%s%sB", getString(R.string.app_control_title_3), "0"));
            } else {
                mBinding.btUninstall.setText(getString(R.string.app_control_title_3));
            }
        }

        //更新recycler_view
        adapter.setList(appPkgInfoData);


    }

}
