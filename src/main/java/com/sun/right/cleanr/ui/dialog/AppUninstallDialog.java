/*
 * Shows the details of one app package (icon, name, data and cache sizes, update and install
 * dates) with confirm and cancel buttons. A Builder collects the confirm label, the package entity
 * and a click listener, and the constructor copies them into final fields. initView fills the
 * binding from the entity. Both cancel views route to onCancelClick and the delete button to
 * onConfirmClick. None of the handlers dismiss the dialog, so closing is left to the listener.
 */
package com.sun.right.cleanr.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.sun.right.cleanr.base.BaseDialog;
import com.sun.right.cleanr.databinding.AppUninstallDialogLayoutBinding;
import com.sun.right.cleanr.ui.apk.data.AppPkgInfoEntity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUninstallDialog extends BaseDialog<AppUninstallDialogLayoutBinding> {

    private final String confirm;
    private final AppPkgInfoEntity appPkgInfoBean;
    private final AppUninstallDialog.ClickListener clickListener;


    public interface ClickListener {
        void onConfirmClick(AppUninstallDialog dialog);

        void onCancelClick(AppUninstallDialog dialog);
    }

    public static class Builder {
        private final Context mContext;
        private String confirm;
        private AppPkgInfoEntity appPkgInfoBean;
        private AppUninstallDialog.ClickListener clickListener;

        public Builder(Context context) {
            mContext = context;
        }

        public AppUninstallDialog.Builder setConfirm(String confirm) {
            this.confirm = confirm;
            return this;
        }

        public AppUninstallDialog.Builder setAppPkgInfoBean(AppPkgInfoEntity appPkgInfoBean) {
            this.appPkgInfoBean = appPkgInfoBean;
            return this;
        }

        public AppUninstallDialog.Builder setClickListener(AppUninstallDialog.ClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }


        public AppUninstallDialog build() {
            return new AppUninstallDialog(this);
        }
    }


    /**
     * Reads the builder's values once; later builder calls do not affect this dialog.
     */
    public AppUninstallDialog(AppUninstallDialog.Builder builder) {
        super(builder.mContext);
        this.confirm = builder.confirm;
        this.appPkgInfoBean = builder.appPkgInfoBean;
        this.clickListener = builder.clickListener;
    }


    @Override
    protected AppUninstallDialogLayoutBinding getViewBinding() {
        return AppUninstallDialogLayoutBinding.inflate(getLayoutInflater());
    }



    @Override
    protected void initView() {
        // Without an entity there is nothing to show, so the dialog closes and skips all binding,
        // click handlers included.
        if (appPkgInfoBean == null) {
            dismiss();
            return;
        }
        // A null or empty label keeps the layout's own button text.
        if (!TextUtils.isEmpty(confirm)) {
            mBinding.popBtDelete.setText(confirm);
        }

        mBinding.popImgIcon.setImageDrawable(appPkgInfoBean.getIcon());
        mBinding.popTvAppName.setText(appPkgInfoBean.getName());

        String appBytes = appPkgInfoBean.getAppBytes();
        // Size rows are overwritten only when the entity has a value; otherwise the layout's
        // default text stays.
        if (!TextUtils.isEmpty(appBytes)) {
            mBinding.popTvData1.setText(String.format("数据上网: %s", appBytes));
        }

        String cacheBytes = appPkgInfoBean.getCacheBytes();

        if (!TextUtils.isEmpty(cacheBytes)) {
            mBinding.popTvData2.setText(String.format("缓存文件: %s", cacheBytes));
        }
        // Both timestamps are taken as epoch milliseconds by Date and shown as year-month-day in
        // the default time zone.
        String lastTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(appPkgInfoBean.getLastUpdateTime()));
        mBinding.popTvData3.setText("最近一次使用:" + lastTime);
        String firstTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(appPkgInfoBean.getFirstInstallTime()));
        mBinding.popTvData4.setText("安装时间:" + firstTime);

        // Only the exact label "应用信息" hides the fifth data row; any other label, including null,
        // leaves it visible.
        if (TextUtils.equals("应用信息", confirm)) {
            mBinding.data5.setVisibility(View.GONE);
        }

        // clickListener is called with no null check, so setClickListener must be called on the
        // Builder before any button is tapped.
        mBinding.popBtCancel.setOnClickListener(view -> clickListener.onCancelClick(this));
        mBinding.tvCancel.setOnClickListener(view -> clickListener.onCancelClick(this));

        mBinding.popBtDelete.setOnClickListener(view -> clickListener.onConfirmClick(this));

    }



}
