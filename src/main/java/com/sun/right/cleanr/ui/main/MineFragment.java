/*
 * Backs the "me" tab: it inflates its layout and wires taps on the VIP card, four feature entries,
 * agreement pages, customer service, orders and about. Each feature tap runs the same gate, in
 * this order: entitlement check, then permission check, then launch. It sets
 * Constant.functionEntry to "me" just before each launch. Every resume redraws the user ID and VIP
 * card and stores the VIP flag read by the card's tap handler. initData asks the presenter to
 * cache the phone number and agreement links that the customer-service and VIP-agreement taps read
 * later.
 */
package com.sun.right.cleanr.ui.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.gyf.immersionbar.ImmersionBar;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseFragment;
import com.sun.right.cleanr.databinding.FragmentMine2Binding;
import com.sun.right.cleanr.net.api.FunAuthorityApi;
import com.sun.right.cleanr.statistical.Analytics;
import com.sun.right.cleanr.statistical.Constant;
import com.sun.right.cleanr.ui.dialog.CustomerDialog;
import com.sun.right.cleanr.ui.duplicate.DuplicateFileActivity;
import com.sun.right.cleanr.ui.junk.JunkCleanActivity;
import com.sun.right.cleanr.ui.picture.PictureActivity;
import com.sun.right.cleanr.ui.set.AboutActivity;
import com.sun.right.cleanr.ui.set.SettingActivity;
import com.sun.right.cleanr.ui.set.WebViewActivity;
import com.sun.right.cleanr.ui.splash.PermitsActivity;
import com.sun.right.cleanr.ui.subscribe.GoodsActivity;
import com.sun.right.cleanr.ui.subscribe.OrderListActivity;
import com.sun.right.cleanr.ui.virus.VirusActivity;
import com.sun.right.cleanr.util.SharedPreferencesUtils;

public class MineFragment extends BaseFragment<FragmentMine2Binding, MinePresenter> {

    /**
     * Last VIP state reported by the presenter in onResume; false until the first successful
     * reply, so a tap on the card before that still opens the goods screen.
     */
    private boolean UserIsVip;

    @Override
    protected MinePresenter getPresenter() {
        return new MinePresenter();
    }

    @Override
    protected FragmentMine2Binding getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Passing false keeps the view unattached; the container only supplies layout parameters.
        return FragmentMine2Binding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        //设置
        mBinding.ivSetting.setOnClickListener(view -> {
            Analytics.trackSettingClick();
            SettingActivity.jumpActivity(getActivity());
        });

        //VIP
        mBinding.vip.setOnClickListener(view -> {
            // Only non-VIP users go to the purchase screen, tagged with source "me"; for VIP users
            // the tap does nothing.
            if (!UserIsVip) {
                GoodsActivity.jumpActivity(getActivity(), "me");
            }
        });

        //垃圾清理
        mBinding.garbageLayout.setOnClickListener(view -> {
            // Entitlement is checked before permissions, so a user without the feature lands on
            // the goods screen (tagged "clean") and never sees the permission screen.
            if (!FunAuthorityApi.FunAuthority.isPower(1)) {
                GoodsActivity.jumpActivity(getActivity(), "clean");
                return;
            }
            // Reached only with entitlement; missing permissions send the user to PermitsActivity
            // instead of the feature.
            if (!mPresenter.isGranted(getContext())) {
                PermitsActivity.jumpActivity(getCurrentActivity());
                return;
            }
            // Set right before launching so the opened screen can read "me" as its entry point;
            // the other three feature handlers repeat this order.
            Constant.functionEntry = "me";
            startActivity(new Intent(getCurrentActivity(), JunkCleanActivity.class));
        });

        //重复图片
        mBinding.duplicatePicture.setOnClickListener(view -> {
            if (!FunAuthorityApi.FunAuthority.isPower(6)) {
                GoodsActivity.jumpActivity(getActivity(), "img");
                return;
            }
            if (!mPresenter.isGranted(getContext())) {
                PermitsActivity.jumpActivity(getCurrentActivity());
                return;
            }
            Constant.functionEntry = "me";
            PictureActivity.jumpActivity(getCurrentActivity());
        });
        //重复文件
        mBinding.duplicateFile.setOnClickListener(view -> {
            if (!FunAuthorityApi.FunAuthority.isPower(10)) {
                GoodsActivity.jumpActivity(getActivity(), "same");
                return;
            }
            if (!mPresenter.isGranted(getContext())) {
                PermitsActivity.jumpActivity(getCurrentActivity());
                return;
            }
            Constant.functionEntry = "me";
            DuplicateFileActivity.jumpActivity(getCurrentActivity());
        });

        //病毒杀手
        mBinding.virusKilling.setOnClickListener(view -> {
            if (!FunAuthorityApi.FunAuthority.isPower(2)) {
                GoodsActivity.jumpActivity(getActivity(), "virus");
                return;
            }
            if (!mPresenter.isGranted(getContext())) {
                PermitsActivity.jumpActivity(getCurrentActivity());
                return;
            }
            Constant.functionEntry = "me";
            VirusActivity.jumpActivity(getCurrentActivity());
        });

        mBinding.userProtocol.setOnClickListener(view -> {
            WebViewActivity.jumpActivity(getActivity(), Constant.USER_PROTOCOL_URL);
        });

        mBinding.privacyPolicy.setOnClickListener(view -> {
            WebViewActivity.jumpActivity(getActivity(), Constant.PRIVACY_POLICY_URL);
        });

        mBinding.vipAgreement.setOnClickListener(view -> {
            Analytics.trackVipServiceClick();
            // Falls back to Constant.VIP_SERVICE_HTML when the presenter has not cached a URL; an
            // empty result opens nothing.
            String param = (String) SharedPreferencesUtils.getParam(requireContext(), Constant.VIP_SERVICE_URL, Constant.VIP_SERVICE_HTML);
            if (!TextUtils.isEmpty(param)) {
                WebViewActivity.jumpActivity(getActivity(), param);
            }
        });
        mBinding.contactCustomerService.setOnClickListener(view -> {
            Analytics.trackContactServiceClick();
            // Cached by the presenter's getData; "" until that request has succeeded, and the
            // dialog is built with that value.
            Object tel = SharedPreferencesUtils.getParam(requireContext(), Constant.TEL, "");
            CustomerDialog customerDialog = new CustomerDialog.Builder(getContext())
                    .setTel_num((String) tel)
                    .build();
            customerDialog.show();
        });
        mBinding.orderManager.setOnClickListener(view -> {
            Analytics.trackCashHistoryClick();
            OrderListActivity.jumpActivity(getActivity());
        });
        mBinding.aboutUs.setOnClickListener(view -> {
            AboutActivity.jumpActivity(getActivity());
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackHomeMe();
        // Tracking runs before this guard, so the visit is counted even when the refresh below is
        // skipped.
        if (!isActivityEnable()) {
            return;
        }
        Object id = SharedPreferencesUtils.getParam(requireContext(), "userId", "");
        mBinding.tvID.setText((String) id);

        // The callback runs only on a successful reply with code 200; otherwise the card image and
        // UserIsVip keep their previous values.
        mPresenter.isVip(isVip -> {
            UserIsVip = isVip;
            if (isVip) {
                mBinding.vip.setImageResource(R.mipmap.img_vip_card_open);
            } else {
                mBinding.vip.setImageResource(R.mipmap.img_vip_card);
            }
        });
    }

    @Override
    protected void initData() {
        // Starts the background requests whose cached results the click handlers read; until they
        // finish those handlers see their defaults.
        mPresenter.getData(getContext());
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        // Adds the toolbar as ImmersionBar's title bar on top of the base status-bar settings, so
        // it sits below the status bar.
        return super.createStatusBarConfig()
                .titleBar(mBinding.toolbar);
    }
}
