/*
 * Shows a storage-permission prompt and passes each press of its cancel and agree buttons,
 * together with the dialog itself, to a caller-supplied ClickListener. The nested Builder collects
 * the context and listener, and the constructor copies both out of it. getViewBinding inflates the
 * layout, and initView wires its two buttons.
 */
package com.sun.right.cleanr.ui.dialog;

import android.content.Context;

import com.sun.right.cleanr.base.BaseDialog;
import com.sun.right.cleanr.databinding.StoragePermissionDialogBinding;

public class StoragePermissionDialog extends BaseDialog<StoragePermissionDialogBinding>{

    /**
     * May be null, because Builder.setClickListener is optional; initView checks it on every
     * press, so a dialog built without a listener silently ignores both buttons.
     */
    private final ClickListener listener;

    public StoragePermissionDialog(Builder builder) {
        super(builder.mContext);
        listener = builder.clickListener;
    }

    public static class Builder{

        private final Context mContext;

        private ClickListener clickListener;

        public Builder(Context context){
            mContext = context;
        }

        public Builder setClickListener(ClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public StoragePermissionDialog build(){
            return new StoragePermissionDialog(this);
        }

    }

    @Override
    protected StoragePermissionDialogBinding getViewBinding() {
        return StoragePermissionDialogBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {

        mBinding.btnCancel.setOnClickListener(view ->{
            if(listener != null){
                listener.onCancelClick(this);
            }
        });

        mBinding.btnAgree.setOnClickListener(view ->{
            if(listener != null){
                listener.onConfirmClick(this);
            }
        });
    }

    /**
     * The dialog passes itself to each callback so the listener can dismiss it or act on it.
     */
    public interface ClickListener{
        void onCancelClick(StoragePermissionDialog dialog);
        void onConfirmClick(StoragePermissionDialog dialog);
    }

}
