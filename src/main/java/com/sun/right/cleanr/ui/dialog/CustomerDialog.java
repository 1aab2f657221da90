/*
 * Shows a phone number supplied through the Builder and lets the user copy it. The copy button
 * puts the displayed text on the system clipboard as the primary clip, shows a success toast and
 * closes the dialog. Tapping the dialog view also closes it.
 */
package com.sun.right.cleanr.ui.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseDialog;
import com.sun.right.cleanr.databinding.CustomerDialogLayoutBinding;
import com.sun.right.cleanr.util.ToastUtils;

public class CustomerDialog extends BaseDialog<CustomerDialogLayoutBinding> {

    private final String tel_num;

    public static class Builder {
        private final Context mContext;
        private String tel_num;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTel_num(String tel_num) {
            this.tel_num = tel_num;
            return this;
        }

        public CustomerDialog build() {
            return new CustomerDialog(this);
        }
    }

    public CustomerDialog(Builder builder) {
        super(builder.mContext);
        this.tel_num = builder.tel_num;
    }

    @Override
    protected CustomerDialogLayoutBinding getViewBinding() {
        return CustomerDialogLayoutBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void initView() {
        // With no number, the layout's default text stays, and that text is what the copy button
        // copies.
        if (!TextUtils.isEmpty(tel_num)) {
            mBinding.tvTel.setText(tel_num);
        }

        mBinding.tvCopy.setOnClickListener(view -> {
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the TextView's current text rather than tel_num, so the clipboard matches
            // what the user sees; the clip label is null.
            ClipData mClipData = ClipData.newPlainText(null, mBinding.tvTel.getText());
            cm.setPrimaryClip(mClipData);
            ToastUtils.showShort(mContext.getString(R.string.str_copy_success));
            dismiss();

        });

        mBinding.dialog.setOnClickListener(view -> dismiss());
    }
}
