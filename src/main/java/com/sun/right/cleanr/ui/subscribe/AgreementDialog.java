/*
 * Dialog that shows the VIP service page from Constant.VIP_SERVICE_HTML in a WebView. Its close
 * button only dismisses the dialog, and its confirm button hands control to a listener. The dialog
 * does not dismiss itself on confirm, so the listener must do it, as GoodsActivity does before it
 * opens the rule dialog.
 */
package com.sun.right.cleanr.ui.subscribe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;

import com.sun.right.cleanr.base.BaseDialog;
import com.sun.right.cleanr.databinding.AgreementDialogLayoutBinding;
import com.sun.right.cleanr.statistical.Constant;

public class AgreementDialog extends BaseDialog<AgreementDialogLayoutBinding> {

    /**
     * May be null; the confirm button then does nothing.
     */
    private ClickListener clickListener;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public AgreementDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected AgreementDialogLayoutBinding getViewBinding() {
        return AgreementDialogLayoutBinding.inflate(getLayoutInflater());
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        WebSettings settings = mBinding.webView.getSettings();
        settings.setMixedContentMode(0);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        settings.setBuiltInZoomControls(false); // 隐藏缩放按钮
        settings.setDisplayZoomControls(false);
        // A wide viewport with overview mode scales the page to fit the dialog's width rather than
        // the page's own layout width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // With no cache, the page is fetched again each time the dialog opens.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        mBinding.webView.loadUrl(Constant.VIP_SERVICE_HTML);
        mBinding.close.setOnClickListener(view -> dismiss());
        mBinding.btn.setOnClickListener(view -> {
            if (clickListener != null)
                clickListener.confirm();
        });
    }

    interface ClickListener {
        void confirm();
    }
}
