/*
 * Progress dialog with a 0–100 bar that callers move through setProgress; touching outside does
 * not close it.
 */
package com.sun.right.cleanr.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sun.right.cleanr.base.BaseDialog;
import com.sun.right.cleanr.databinding.CompressDialogLayoutBinding;

public class CompressDialog extends BaseDialog<CompressDialogLayoutBinding> {

    public CompressDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected CompressDialogLayoutBinding getViewBinding() {
        return CompressDialogLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        mBinding.progress.setMax(100);
        setCanceledOnTouchOutside(false);
    }

    /**
     * The int cast drops the fraction, so 99.9 shows as 99; values above the max of 100 are held
     * at 100 by the bar.
     */
    public void setProgress(float progress) {
        mBinding.progress.setProgress((int) progress);
    }

}
