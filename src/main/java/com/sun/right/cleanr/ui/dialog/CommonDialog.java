/*
 * Generic two-button dialog set up by a Builder with a title, a description, two button labels and
 * a listener, which the constructor copies into final fields. initView writes each text only when
 * it is non-empty, so unset values keep the layout's defaults. It wires confirm to onConfirmClick,
 * and both cancel and close to onCancelClick. The dialog never dismisses itself; the listener
 * decides when to close it.
 */
package com.sun.right.cleanr.ui.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.sun.right.cleanr.base.BaseDialog;
import com.sun.right.cleanr.databinding.CommonDialogLayoutBinding;

public class CommonDialog extends BaseDialog<CommonDialogLayoutBinding> {

    private final String title;
    private final String desc;
    private final String confirm;
    private final String cancel;
    private final ClickListener clickListener;


    public interface ClickListener {
        void onConfirmClick(CommonDialog dialog);

        void onCancelClick(CommonDialog dialog);
    }

    public static class Builder {
        private final Context mContext;
        private String title;
        private String desc;
        private String confirm;
        private String cancel;


        private ClickListener clickListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setConfirm(String confirm) {
            this.confirm = confirm;
            return this;
        }

        public Builder setCancel(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setClickListener(ClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }


        public CommonDialog build() {
            return new CommonDialog(this);
        }
    }


    /**
     * Takes a snapshot of the builder; changing the builder afterwards has no effect on this
     * dialog.
     */
    public CommonDialog(Builder builder) {
        super(builder.mContext);
        this.title = builder.title;
        this.desc = builder.desc;
        this.confirm = builder.confirm;
        this.cancel = builder.cancel;
        this.clickListener = builder.clickListener;
    }


    @Override
    protected CommonDialogLayoutBinding getViewBinding() {
        return CommonDialogLayoutBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void initView() {
        // For example, setTitle("") or no setTitle at all leaves the layout's title untouched;
        // only a non-empty string replaces it.
        if (!TextUtils.isEmpty(title)) {
            mBinding.tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(desc)) {
            mBinding.tvDesc.setText(desc);
        }
        if (!TextUtils.isEmpty(confirm)) {
            mBinding.tvConfirm.setText(confirm);
        }
        if (!TextUtils.isEmpty(cancel)) {
            mBinding.tvCancel.setText(cancel);
        }

        // Taps call clickListener directly, so a listener must be given to the Builder or any tap
        // throws.
        mBinding.tvConfirm.setOnClickListener(view -> clickListener.onConfirmClick(this));
        mBinding.tvCancel.setOnClickListener(view -> clickListener.onCancelClick(this));
        // The close view behaves exactly like cancel.
        mBinding.tvClose.setOnClickListener(view -> clickListener.onCancelClick(this));
    }
}
