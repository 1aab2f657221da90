/*
 * Serves MineFragment with a permission check, a VIP-status query and a cache refresh. getData
 * asks the banner endpoint for four keys and writes each answer into SharedPreferences under a
 * Constant key. The fragment reads those values later when its buttons are tapped. Every handler
 * stores a value only when the reply succeeded with code 200 and reports a single page, and then
 * it takes the first list item. The phone number is requested on each call; the three agreement
 * links are requested only while their cached value is still empty.
 */
package com.sun.right.cleanr.ui.main;

import android.content.Context;
import android.text.TextUtils;

import com.hjq.http.listener.HttpCallback;
import com.hjq.permissions.XXPermissions;
import com.sun.right.cleanr.base.BasePresenter;
import com.sun.right.cleanr.net.EasyHelper;
import com.sun.right.cleanr.net.api.BannerApi;
import com.sun.right.cleanr.net.api.BaseBean;
import com.sun.right.cleanr.net.api.UserVipApi;
import com.sun.right.cleanr.statistical.Constant;
import com.sun.right.cleanr.util.SharedPreferencesUtils;

public class MinePresenter extends BasePresenter<MineFragment> {

    public boolean isGranted(Context context) {
        // Delegates to XXPermissions with the permission set in Constant.NEEDED_PERMISSIONS; the
        // fragment uses the result to choose between the feature and PermitsActivity.
        return XXPermissions.isGranted(context, Constant.NEEDED_PERMISSIONS);
    }

    public void getData(Context context) {
        // Requested on every call, unlike the three keys below, so a changed number replaces the
        // cached one on the next visit.
        EasyHelper.getInstance().getBanner("customer_service_phone", new HttpCallback<BaseBean<BannerApi.Banner>>(null) {
            @Override
            public void onSucceed(BaseBean<BannerApi.Banner> result) {
                if (result.isSuccess() && result.getErrCode() == 200) {
                    // A single-page reply stores its first entry; with maxPage 2, for example,
                    // nothing is written and the old value stays.
                    if (result.getData().getMaxPage() == 1) {
                        //如果只有一个联系方式
                        SharedPreferencesUtils.setParam(context, Constant.TEL, result.getData().getList().get(0));
                    }
                }
            }
        });
        // Skipped once a value is cached, so after one successful store later calls make no
        // request for this key.
        if (TextUtils.isEmpty((String) SharedPreferencesUtils.getParam(context, Constant.PERSONAL_INFORMATION_EXPRESS_URL, ""))) {
            //个人信息收集清单
            EasyHelper.getInstance().getBanner("collectInformationList", new HttpCallback<BaseBean<BannerApi.Banner>>(null) {
                @Override
                public void onSucceed(BaseBean<BannerApi.Banner> result) {
                    if (result.isSuccess() && result.getErrCode() == 200) {
                        if (result.getData().getMaxPage() == 1) {
                            SharedPreferencesUtils.setParam(context, Constant.PERSONAL_INFORMATION_EXPRESS_URL, result.getData().getList().get(0));
                        }
                    }
                }
            });
        }
        // Same pattern as above: fetched only while the cached sharing-list URL is empty.
        if (TextUtils.isEmpty((String) SharedPreferencesUtils.getParam(context, Constant.TRIPARTITE_MESSAGE_EXPRESS_URL, ""))) {
            //第三方信息分享清单
            EasyHelper.getInstance().getBanner("thirdPartyInformationSharingList", new HttpCallback<BaseBean<BannerApi.Banner>>(null) {
                @Override
                public void onSucceed(BaseBean<BannerApi.Banner> result) {
                    if (result.isSuccess() && result.getErrCode() == 200) {
                        if (result.getData().getMaxPage() == 1) {
                            SharedPreferencesUtils.setParam(context, Constant.TRIPARTITE_MESSAGE_EXPRESS_URL, result.getData().getList().get(0));
                        }
                    }
                }
            });
        }

        // Fills the key that the VIP agreement tap reads; until it is stored that tap falls back
        // to Constant.VIP_SERVICE_HTML.
        if (TextUtils.isEmpty((String) SharedPreferencesUtils.getParam(context, Constant.VIP_SERVICE_URL, ""))) {
            //增值服务条款
            EasyHelper.getInstance().getBanner("vipService", new HttpCallback<BaseBean<BannerApi.Banner>>(null) {
                @Override
                public void onSucceed(BaseBean<BannerApi.Banner> result) {
                    if (result.isSuccess() && result.getErrCode() == 200) {
                        if (result.getData().getMaxPage() == 1) {
                            SharedPreferencesUtils.setParam(context, Constant.VIP_SERVICE_URL, result.getData().getList().get(0));
                        }
                    }
                }
            });
        }
    }

    /**
     * The callback fires only for a successful reply with code 200; on any other outcome it is
     * never called, so callers keep their previous state.
     */
    public void isVip(VipCallBack callBack) {
        EasyHelper.getInstance().isVip(new HttpCallback<BaseBean<UserVipApi.VipInfo>>(null) {
            @Override
            public void onSucceed(BaseBean<UserVipApi.VipInfo> vipInfo) {
                if (vipInfo.isSuccess() && vipInfo.getErrCode() == 200) {
                    callBack.isVip(vipInfo.getData().isVip());
                }
            }
        });

    }

    /**
     * Single-method interface so the fragment can pass a lambda that receives the VIP flag.
     */
    interface VipCallBack {
        void isVip(boolean isVip);
    }

}
