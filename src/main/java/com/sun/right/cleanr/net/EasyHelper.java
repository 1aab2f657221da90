/*
 * Sets up the EasyHttp client once and offers one method per server call, each building a request
 * object and posting it with the caller's listener. initHttp must come first: it installs the
 * shared parameters, host, handler and interceptor, marks isInit, then runs getUserID. getUserID
 * either reports the stored user id or asks InitApi for one and stores it. Most other requests
 * read that stored id from shared preferences, so before getUserID succeeds they carry an empty
 * id. The functional authority reply is stored for FunAuthority.isPower to read.
 */
package com.sun.right.cleanr.net;

import android.app.Application;
import android.text.TextUtils;

import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.net.api.BannerApi;
import com.sun.right.cleanr.net.api.BaseBean;
import com.sun.right.cleanr.net.api.CreateOrder;
import com.sun.right.cleanr.net.api.FunAuthorityApi;
import com.sun.right.cleanr.net.api.GoodsInfoApi;
import com.sun.right.cleanr.net.api.InitApi;
import com.sun.right.cleanr.net.api.OrderInfoApi;
import com.sun.right.cleanr.net.api.PaymentStateApi;
import com.sun.right.cleanr.net.api.ReasonApi;
import com.sun.right.cleanr.net.api.RefundApi;
import com.sun.right.cleanr.net.api.UserVipApi;
import com.sun.right.cleanr.statistical.Analytics;
import com.sun.right.cleanr.util.GsonUtil;
import com.sun.right.cleanr.util.NetworkUtil;
import com.sun.right.cleanr.util.Session;
import com.sun.right.cleanr.util.SharedPreferencesUtils;
import com.cl.track_behavior.net.TrackTimeUtil;
import com.sun.right.cleanr.util.ToastUtils;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;

public final class EasyHelper {

    private final String TAG = "EasyHelper";
    /**
     * Wall-clock time of the last InitApi request that timeInterval let through; it starts at 0,
     * so the first check passes.
     */
    private volatile long lastTime;
    /**
     * Set only by initHttp after EasyConfig.into; getUserID refuses to post while it is false.
     */
    private AtomicBoolean isInit = new AtomicBoolean(false);

    private EasyHelper() {
    }

    public static EasyHelper getInstance() {
        return EasyHelper.Holder.INSTANCE;
    }

    /**
     * The common parameter map is built here once, at configuration time, and requests are retried
     * up to 3 times, 2000 ms apart. getUserID runs last, so httpInitListener is called at once
     * with a stored id, or later from the network callback. It is not called at all when offline,
     * when throttled, or when the InitApi reply is not a success.
     */
    public void initHttp(Application application, HttpInitListener httpInitListener) {
        EasyConfig.with(new OkHttpClient.Builder().build())
                // 是否输出日志
                .setLogEnabled(false)
                .setParams((HashMap) CommonParms.getInstance().getCommonParms())
                // 设置服务器配置
                .setServer(new RequestServer())
                // 设置请求处理策略
                .setHandler(new RequestHandler(application))
                // 设置请求拦截器
                .setInterceptor(new RequestInterceptor())
                // 设置请求重试次数
                .setRetryCount(3)
                // 设置请求重试时间
                .setRetryTime(2000)
                // 配置使用
                .into();
        // Set after into() so the check in getUserID sees a finished configuration.
        isInit.set(true);
        getUserID(httpInitListener);
    }

    /**
     * Asks for the feature list and stores it under Func_authority, where FunAuthority.isPower
     * reads it. Only a successful reply with code 200 replaces the stored list.
     */
    public void getFunctionalAuthority() {
        post(new FunAuthorityApi().setUserId(getStoredUserId()).setTime(TrackTimeUtil.getInstance().getCurrentTimeMillis()),
                new HttpCallback<BaseBean<FunAuthorityApi.FunAuthority>>(null) {
                    @Override
                    public void onSucceed(BaseBean<FunAuthorityApi.FunAuthority> result) {
                        // Otherwise isPower keeps using the earlier stored list, or its all-true
                        // default when nothing has been stored yet.
                        if (result.isSuccess() && result.getErrCode() == 200 && result.getData() != null) {
                            SharedPreferencesUtils.setParam(Session.getInstance().getContext(), "Func_authority", GsonUtil.listToJson(result.getData().getList()));
                        }
                    }
                });
    }

    /**
     * The banner request carries only the group, with no user id or timestamp.
     */
    public void getBanner(String group, OnHttpListener<?> listener) {
        post(new BannerApi().setGroup(group), listener);
    }

    public void getGoodsInfo(OnHttpListener<?> listener) {
        post(new GoodsInfoApi().setUserId(getStoredUserId()).setTime(TrackTimeUtil.getInstance().getCurrentTimeMillis()), listener);
    }

    public void isVip(OnHttpListener<?> listener) {
        post(new UserVipApi().setUserId(getStoredUserId()).setTime(TrackTimeUtil.getInstance().getCurrentTimeMillis()), listener);
    }

    /**
     * paymentChannel is sent as given; the listener chooses the reply type, such as
     * CreateOrder.CreatOrderBean.
     */
    public void creatOrder(String goodsId ,int paymentChannel, OnHttpListener<?> listener) {
        post(new CreateOrder().setGoodsId(goodsId).setPaymentChannel(paymentChannel)
                .setUserId(getStoredUserId()).setTime(TrackTimeUtil.getInstance().getCurrentTimeMillis()), listener);
    }

    /**
     * OrderInfoApi's orderType, page and size are not set here, so they go out as 0.
     */
    public void getOrderList(OnHttpListener<?> listener) {
        post(new OrderInfoApi().setUserId(getStoredUserId()).setTime(TrackTimeUtil.getInstance().getCurrentTimeMillis()), listener);
    }

    /**
     * The refund reason and payment state requests carry no user id or timestamp.
     */
    public void getRefundReason(OnHttpListener<?> listener) {
        post(new ReasonApi(), listener);
    }

    public void queryPaymentState(String orderId, OnHttpListener<?> listener) {
        post(new PaymentStateApi().setOrderId(orderId), listener);
    }

    /**
     * The user id and timestamp are added here; the other five values pass through from the caller
     * unchanged.
     */
    public void refund(String nickName, String orderId, String phoneNumber, String propose, String refundReason,
            OnHttpListener<?> listener) {
        post(new RefundApi().setNickName(nickName).setOrderId(orderId).setPhoneNumber(phoneNumber)
                .setPropose(propose).setRefundReason(refundReason)
                .setUserId(getStoredUserId()).setTime(TrackTimeUtil.getInstance().getCurrentTimeMillis()), listener);
    }

    /**
     * Posts api as getUserID posts its request; a request the HTTP set-up refuses is dropped.
     */
    private void post(IRequestApi api, OnHttpListener<?> listener) {
        try {
            EasyHttp.post(ApplicationLifecycle.getInstance())
                    .api(api)
                    .request(listener);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The user id getUserID stored, or "" before one has arrived.
     */
    private String getStoredUserId() {
        return (String) SharedPreferencesUtils.getParam(Session.getInstance().getContext(), "userId", "");
    }

    /**
     * Receives the user id, either directly from getUserID or from the InitApi success callback.
     */
    public interface HttpInitListener {
        void onSuccess(String userID);
    }

    /**
     * Checks run in order: network, configuration, stored id, then the three-second throttle;
     * InitApi is posted only when all pass. Example: two calls one second apart with no stored id
     * post once, and the second returns without calling the listener.
     */
    private void getUserID(HttpInitListener httpInitListener) {
        if (!NetworkUtil.isNetworkAvailable(Session.getInstance().getContext())) {
            // Offline: shows a toast and returns without calling the listener, so the caller gets
            // no id on this attempt.
            ToastUtils.showShort(Session.getInstance().getContext().getString(R.string.str_net_tip));
            return;
        }
        if (!isInit.get()) {
            ToastUtils.showShort(Session.getInstance().getContext().getString(R.string.str_net_configuration_error));
            Analytics.trackEasyHttpError();
            return;
        }

        // A stored id skips the network call, so InitApi is posted only until its first success.
        String userId = (String) SharedPreferencesUtils.getParam(Session.getInstance().getContext(), "userId", "");
        if (!TextUtils.isEmpty(userId)) {
            httpInitListener.onSuccess(userId);
            return;
        }
        if (!timeInterval())
            return;
        try {
            EasyHttp.post(ApplicationLifecycle.getInstance())
                    .api(new InitApi().setTime(TrackTimeUtil.getInstance().getCurrentTimeMillis()))
                    .request(new HttpCallback<BaseBean<InitApi.InitBean>>(null) {
                        @Override
                        public void onSucceed(BaseBean<InitApi.InitBean> result) {
                            // Only a successful 200 reply stores userId and deviceId and notifies
                            // the listener; any other reply is dropped without a call.
                            if (result.isSuccess() && result.getErrCode() == 200) {
                                SharedPreferencesUtils.setParam(Session.getInstance().getContext(), "userId", result.getData().getUserId());
                                SharedPreferencesUtils.setParam(Session.getInstance().getContext(), "deviceId", result.getData().getDeviceId());
                                httpInitListener.onSuccess(result.getData().getUserId());
                            }
                        }
                    });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when at most 3000 ms have passed since the last allowed call; otherwise it
     * records now and returns true. Example: lastTime 10000 and now 12500 gives 2500 ≤ 3000, so
     * false; now 13001 gives true and lastTime becomes 13001.
     */
    private boolean timeInterval() {
        if (System.currentTimeMillis() - lastTime <= 3 * 1000)
            return false;
        lastTime = System.currentTimeMillis();
        return true;
    }


    /**
     * Holder idiom: INSTANCE is created once, on the first getInstance call.
     */
    private static class Holder {
        private static final EasyHelper INSTANCE = new EasyHelper();
    }
}
