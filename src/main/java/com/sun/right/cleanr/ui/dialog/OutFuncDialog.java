/*
 * Confirmation dialog with two buttons. Cancel only closes it, while confirm hands the dialog to
 * the listener, which must close it itself. Touching outside does not cancel.
 */
package com.sun.right.cleanr.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sun.right.cleanr.base.BaseDialog;
import com.sun.right.cleanr.databinding.OutFuncDialogLayoutBinding;

public class OutFuncDialog extends BaseDialog<OutFuncDialogLayoutBinding> {

    private final ClickListener clickListener;


    public OutFuncDialog(@NonNull Context context, ClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    @Override
    protected OutFuncDialogLayoutBinding getViewBinding() {
        return OutFuncDialogLayoutBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void initView() {
        setCanceledOnTouchOutside(false);
        mBinding.tvCancel.setOnClickListener(view -> dismiss());
        // The listener comes from the constructor and is used with no null check, so one is
        // required.
        mBinding.tvConfirm.setOnClickListener(view -> clickListener.onConfirmClick(this));
    }


    public interface ClickListener {
        void onConfirmClick(OutFuncDialog dialog);
    }


}
