/*
 * Full-screen WebView that loads the URL passed in by jumpActivity under the "url" extra. initView
 * sets up the WebView, and initData loads the page if a URL was given.
 */
package com.sun.right.cleanr.ui.set;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.gyf.immersionbar.ImmersionBar;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseActivity;
import com.sun.right.cleanr.databinding.ActivityWebViewBinding;

public class WebViewActivity extends BaseActivity<ActivityWebViewBinding, WebViewActivityPresenter> {

    /**
     * Intent extra key used both when launching and when reading the URL back.
     */
    private static final String URL = "url";

    public static void jumpActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected ActivityWebViewBinding getViewBinding() {
        return ActivityWebViewBinding.inflate(getLayoutInflater());
    }

    @Override
    protected WebViewActivityPresenter getPresenter() {
        return new WebViewActivityPresenter();
    }

    @Override
    protected void initView() {
        mBinding.goBack.setOnClickListener(v -> onBackPressed());

        // These settings apply to loads made after they are set, so they must come before loadUrl
        // in initData.
        WebSettings webSettings = mBinding.webView.getSettings();
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // JavaScript, DOM storage and scripted window opening are enabled because the loaded pages
        // may depend on them.
        webSettings.setJavaScriptEnabled(true);//开启JavaScript支持
        webSettings.setSupportZoom(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        // Wide viewport with overview mode fits the page width to the screen on first load.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // LOAD_NO_CACHE fetches from the network on every load and ignores cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra(URL);
        // A null or empty URL loads nothing and leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            mBinding.webView.loadUrl(url);
        }
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .statusBarDarkFont(true)
                .titleBar(R.id.toolbar);
    }
}
