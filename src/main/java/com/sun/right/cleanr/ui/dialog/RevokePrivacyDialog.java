/*
 * Asks the user to confirm withdrawing privacy consent. Back records a cancel event and closes.
 * Continue resets the stored "isReadAgreement" flag to false, records a confirm event, exits the
 * app through FinishActivityManager and then dismisses.
 */
package com.sun.right.cleanr.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sun.right.cleanr.base.BaseDialog;
import com.sun.right.cleanr.databinding.RevokePrivacyDialogBinding;
import com.sun.right.cleanr.statistical.Analytics;
import com.sun.right.cleanr.util.FinishActivityManager;
import com.sun.right.cleanr.util.SharedPreferencesUtils;

public class RevokePrivacyDialog extends BaseDialog<RevokePrivacyDialogBinding> {


    public RevokePrivacyDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected RevokePrivacyDialogBinding getViewBinding() {
        return RevokePrivacyDialogBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void initView() {


        mBinding.btnBack.setOnClickListener(view -> {
            Analytics.trackSettingPrivacyCancelCloseClick(false);
            dismiss();
        });

        mBinding.btnContinue.setOnClickListener(view -> {
            // The flag is written first, before the analytics call and the app exit.
            SharedPreferencesUtils.setParam(mContext, "isReadAgreement", false);
            Analytics.trackSettingPrivacyCancelCloseClick(true);
            FinishActivityManager.getManager().exitApp();
            dismiss();
        });

    }


}
