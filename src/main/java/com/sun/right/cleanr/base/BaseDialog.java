package com.sun.right.cleanr.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Dialog base: the binding is inflated on creation, so subclass fields set in their
 * constructors are ready when initView runs.
 */
public abstract class BaseDialog<VB extends ViewBinding> extends Dialog {

    protected Context mContext;
    protected VB mBinding;

    public BaseDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = getViewBinding();
        setContentView(mBinding.getRoot());
        // The layouts draw their own rounded background.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView();
    }

    protected abstract VB getViewBinding();

    protected abstract void initView();
}
