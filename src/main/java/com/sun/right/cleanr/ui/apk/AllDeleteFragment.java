/*
 * Shows installed apps and lets the user open any app's system settings page from a confirmation
 * dialog. The list comes from PreloadApkFileManager's memory cache through the presenter, and
 * initData sorts it before filling the adapter. Without usage-access permission a prompt is shown;
 * its button requests the permission and, half a second later, opens a guide page for a result.
 * When that page returns, the permission is checked again, the cache is reloaded, and the list
 * refreshes through onResume. onResume refreshes only after initData has run once, which
 * isInstance tracks.
 */
package com.sun.right.cleanr.ui.apk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseFragment;
import com.sun.right.cleanr.databinding.FragmentAllDeleteBinding;
import com.sun.right.cleanr.ui.apk.adapter.AllDeleteAdapter;
import com.sun.right.cleanr.ui.apk.data.AppPkgInfoEntity;
import com.sun.right.cleanr.ui.dialog.AppUninstallDialog;
import com.sun.right.cleanr.util.AppInfoPermissionManager;
import com.sun.right.cleanr.util.Session;
import com.sun.right.cleanr.util.thread.HandlerManager;

import java.util.Collections;
import java.util.List;

public class AllDeleteFragment extends BaseFragment<FragmentAllDeleteBinding, AllDeletePresenter> {
    public static final int REQUEST_CODE = 1001;
    private final String TAG= "AllDeleteFragment";
    private List<AppPkgInfoEntity> appPkgInfoData;
    private AllDeleteAdapter adapter;
    /**
     * Set in initData; keeps onResume from reloading the list before the first load has happened.
     */
    private boolean isInstance = false;
    /**
     * Result of the permission check made after the guide page returns.
     */
    public boolean hasUsageStatsPermission ;

    public AllDeleteFragment() {
    }

    /**
     * Any list passed here is replaced by the presenter's cached list as soon as initData runs.
     */
    public AllDeleteFragment(List<AppPkgInfoEntity> appPkgInfoData) {
        this.appPkgInfoData = appPkgInfoData;
    }

    @Override
    protected AllDeletePresenter getPresenter() {
        return new AllDeletePresenter();
    }

    @Override
    protected FragmentAllDeleteBinding getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentAllDeleteBinding.inflate(inflater, container, false);
    }

    @Override
    public boolean isStatusBarEnabled() {
        return !super.isStatusBarEnabled();
    }


    @Override
    protected void initView() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // The prompt is visible only while usage-access permission is missing.
        mBinding.layoutOpen.setVisibility(mPresenter.hasUsageStatsPermission(context) ? View.GONE : View.VISIBLE);
        mBinding.btOpen.setOnClickListener(view -> {
            //获取使用记录权限
            mPresenter.requestAppUsagePermission(context);
            //跳转到引导页（说明如何操作）
            HandlerManager.controllerRun(() -> {
                // Runs 500 ms after the permission request, when the fragment may no longer be
                // attached, so the activity is checked before the guide starts.
                if (!isActivityEnable()) {
                    return;
                }
                Intent intent = new Intent(getContext(), AppOutGuideActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // onActivityResult matches on REQUEST_CODE rather than on the result code.
                startActivityForResult(intent, REQUEST_CODE);
            }, 500);

        });
        //列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mBinding.recyclerAllDelete.setLayoutManager(layoutManager);
        adapter = new AllDeleteAdapter();
        mBinding.recyclerAllDelete.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads from the adapter passed into the lambda, which shadows the field of the same
            // name.
            AppPkgInfoEntity pkgInfoBean = (AppPkgInfoEntity)adapter.getData().get(position);
            if(pkgInfoBean==null) {
                return;
            }

            new AppUninstallDialog.Builder(getContext())
                    .setConfirm(getResources().getString(R.string.app_control_title_2))
                    .setAppPkgInfoBean(pkgInfoBean)
                    .setClickListener(new AppUninstallDialog.ClickListener() {
                        @Override
                        public void onConfirmClick(AppUninstallDialog dialog) {
                            dialog.dismiss();
                            // Opens the system settings page for the chosen package, then 500 ms
                            // later starts a guide page on top of it.
                            AppInfoPermissionManager.goIntentSetting(getCurrentActivity(), pkgInfoBean.getPkg());

                            HandlerManager.controllerRun(() -> {
                                if (!isActivityEnable()) {
                                    return;
                                }
                                Activity activity = getCurrentActivity();
                                if (activity != null) {
                                    Intent intent = new Intent(activity, AppDeleteOutGuideActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    activity.startActivity(intent);
                                }
                            }, 500);
                        }

                        @Override
                        public void onCancelClick(AppUninstallDialog dialog) {
                            dialog.dismiss();
                        }
                    }).build().show();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: "+(REQUEST_CODE == requestCode));
        // Only requestCode is compared; the guide activity returns result 1001 whichever way it
        // closes.
        if (REQUEST_CODE == requestCode) {
            Context context = getContext();
            if (context == null) {
                return;
            }
            hasUsageStatsPermission = mPresenter.hasUsageStatsPermission(context);
            if (hasUsageStatsPermission){
                mBinding.layoutOpen.setVisibility(View.GONE);
                //加载
                PreloadApkFileManager instance = PreloadApkFileManager.getInstance();
                // Passing onResume as the callback refreshes the list once preloading finishes.
                // This works because isInstance is already true by then.
                instance.preloadApkList(context, this::onResume);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isInstance){
            Log.d(TAG, "onResume: ");
            if (mPresenter == null) {
                return;
            }
            // Uses the app-wide Session context rather than getContext.
            Context context = Session.getInstance().getContext();
            if (context == null) {
                return;
            }
            mBinding.layoutOpen.setVisibility( mPresenter.hasUsageStatsPermission(context)? View.GONE : View.VISIBLE);
            initData();
        }
    }

    @Override
    protected void initData() {
        isInstance = true;
        appPkgInfoData = mPresenter.getApkList();
        // A null or empty list empties the adapter.
        if(appPkgInfoData!=null && appPkgInfoData.size()>0){
            // Each item's sort key is its size when positive, otherwise its first install time, in
            // descending order. For example, sizes 500 and 300 put the 500 item first, while an
            // item of size 0 is ranked by its install time against the other items' sizes.
            Collections.sort(appPkgInfoData, (o1, o2) -> Long.compare(o2.getAppSize()<=0? o2.getFirstInstallTime() : o2.getAppSize(),
                    o1.getAppSize()<=0? o1.getFirstInstallTime() : o1.getAppSize()));
        }
        adapter.setList(appPkgInfoData);
    }

}
