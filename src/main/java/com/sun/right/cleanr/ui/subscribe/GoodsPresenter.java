/*
 * Loads the list of goods that can be bought, creates a server order for the chosen item and runs
 * the Alipay app payment for it. When creatOrder succeeds, it stores the goods, channel, source
 * and order id in fields and then calls callPay. callPay runs PayTask.payV2 on a new thread and
 * posts the raw result map to mHandler as an SDK_PAY_FLAG message. The handler wraps the map in
 * PayBean. A "9000" status leads to a server check through queryPaymentState; any other status
 * reports failure and derives an error message. payCallback receives the outcome, and the
 * analytics calls at each stage read the stored fields, so they describe the most recently created
 * order.
 */
package com.sun.right.cleanr.ui.subscribe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.hjq.http.listener.HttpCallback;
import com.sun.right.cleanr.base.BasePresenter;
import com.sun.right.cleanr.net.EasyHelper;
import com.sun.right.cleanr.net.api.BaseBean;
import com.sun.right.cleanr.net.api.CreateOrder;
import com.sun.right.cleanr.net.api.GoodsInfoApi;
import com.sun.right.cleanr.net.api.PaymentStateApi;
import com.sun.right.cleanr.statistical.Analytics;
import com.sun.right.cleanr.util.Logger;
import com.sun.right.cleanr.util.ToastUtils;
import com.sun.right.cleanr.util.thread.HandlerManager;

import java.util.List;
import java.util.Map;

public class GoodsPresenter extends BasePresenter<GoodsActivity> {
    private final String TAG = GoodsPresenter.class.getSimpleName();
    /**
     * Payment channel of the last successfully created order; the handler reads it only for
     * analytics.
     */
    private int mPaymentChannel;
    /**
     * Message "what" value that ties messages from the payment thread to the case in mHandler's
     * switch.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Optional listener; every notification checks for null, so with none set the results are only
     * logged and tracked.
     */
    private PayCallback payCallback;
    /**
     * Set together with paySource and orderId in creatOrder's success branch, before payment
     * starts, so the handler can report against the same order.
     */
    private GoodsInfoApi.Goods payGoods;
    private int paySource;
    private String orderId;

    public void setPayCallback(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    /**
     * Asks the server whether the order was really paid. Success needs all three of isSuccess,
     * errCode 200 and a true state; a false state or an error response calls failure instead.
     */
    private void queryPaymentState(String orderId) {
        EasyHelper.getInstance().queryPaymentState(orderId, new HttpCallback<BaseBean<PaymentStateApi.PaymentState>>(null) {
            @Override
            public void onSucceed(BaseBean<PaymentStateApi.PaymentState> result) {
                if (result.isSuccess() && result.getErrCode() == 200) {
                    if (!result.getData().isState()) {
                        if (payCallback != null) {
                            payCallback.failure();
                        }
                        return;
                    }
                    // The success path goes through HandlerManager.mainRun with 500 as its second
                    // argument; payCallback.success runs in the same runnable, after
                    // getFunctionalAuthority has been called.
                    HandlerManager.mainRun(()->{
                        //请求权益列表接口，刷新权益状态
                        EasyHelper.getInstance().getFunctionalAuthority();
                        if (payCallback != null) {
                            payCallback.success();
                        }
                    },500);
                } else {
                    if (payCallback != null) {
                        payCallback.failure();
                    }
                }
            }
        });
    }

    /**
     * For a handled payment result, failure can be called directly from mHandler or later from
     * queryPaymentState; with "9000" and an empty orderId neither method is called.
     */
    interface PayCallback {
        void success();

        void failure();
    }

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // PayBean accepts a null map and leaves its fields null, which sends this
                    // message into the failure branch.
                    PayBean payBean = new PayBean((Map<String, String>) msg.obj);
                    Logger.d(TAG, "msg.obj is " + msg.obj.toString());
                    // Only the exact string "9000" takes the success branch; a null or any other
                    // status is treated as failure.
                    if (TextUtils.equals(payBean.getResultStatus(), "9000")) {
                        Logger.d(TAG, "该笔订单是否真实支付成功，需要依赖服务端的异步通知");
                        Analytics.trackVipPagePayResult(payGoods, mPaymentChannel, paySource, orderId, "success", "");
                        if (!TextUtils.isEmpty(orderId)) {
                            queryPaymentState(orderId);
                        }
                    } else {
                        if (payCallback != null) {
                            payCallback.failure();
                        }
                        // The error text is chosen in order: memo if present, otherwise the
                        // response's sub_msg. For example, with an empty memo and an empty sub_msg
                        // the text becomes "其它错误"; a missing response or result gives its own
                        // fixed text.
                        String errMsg = "";
                        if (!TextUtils.isEmpty(payBean.getMemo())) {
                            errMsg = payBean.getMemo();
                        } else {
                            PayResult result =  payBean.getResult();
                            if (result != null) {
                                PayResult.Response response = result.getAlipay_trade_app_pay_response();
                                if (response != null) {
                                    errMsg = response.getSub_msg();
                                    if (TextUtils.isEmpty(errMsg)) {
                                        errMsg = "其它错误";
                                    }
                                } else {
                                    errMsg = "alipayTradeAppPayResponse null";
                                }
                            } else {
                                errMsg = "PayResult null";
                            }
                        }
                        Analytics.trackVipPagePayResult(payGoods, mPaymentChannel, paySource, orderId, "fail", errMsg);
                        Logger.d(TAG, "该笔订单真实的支付结果，需要依赖服务端的异步通知。");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Called only with a non-empty list whose first item is already marked as checked.
     */
    interface DataCallback {
        void success(List<GoodsInfoApi.Goods> goods);
    }

    /**
     * Every outcome records a show event for source; callback runs only when isSuccess, errCode
     * 200 and a list of at least one item all hold.
     */
    public void getGoodsInfo(String source, DataCallback callback) {
        EasyHelper.getInstance().getGoodsInfo(new HttpCallback<BaseBean<List<GoodsInfoApi.Goods>>>(null) {

            @Override
            public void onSucceed(BaseBean<List<GoodsInfoApi.Goods>> data) {
                if (data.isSuccess() && data.getErrCode() == 200) {
                    if (data.getData() != null && data.getData().size() >= 1) {
                        List<GoodsInfoApi.Goods> goods = data.getData();
                        // Marking the first item preselects it, so the page opens with a default
                        // choice.
                        goods.get(0).setCheck(true);
                        callback.success(goods);
                        Analytics.trackVipPageShow(source, "success");
                    } else {
                        Analytics.trackVipPageShow(source, "fail");
                    }
                } else {
                    Analytics.trackVipPageShow(source, "fail");
                }
            }

            @Override
            public void onFail(Exception e) {
                Analytics.trackVipPageShow(source, "fail");
            }
        });
    }

    /**
     * 创建订单
     *
     * @param goods          所要支付的的产品信息
     * @param paymentChannel 支付渠道
     */
    public void creatOrder(final Activity activity, final GoodsInfoApi.Goods goods, final int paymentChannel, final int source) {
        // Only the goods id is sent to create the order; the full goods object is kept for
        // analytics.
        EasyHelper.getInstance().creatOrder(goods.getGoodsId(), paymentChannel, new HttpCallback<BaseBean<CreateOrder.CreatOrderBean>>(null) {
            @Override
            public void onSucceed(BaseBean<CreateOrder.CreatOrderBean> result) {
                if (result.isSuccess() && result.getErrCode() == 200) {
                    // These fields must be stored before callPay, because the handler reads them
                    // when the asynchronous payment result arrives.
                    payGoods = goods;
                    mPaymentChannel = paymentChannel;
                    paySource = source;
                    CreateOrder.CreatOrderBean ob = result.getData();
                    orderId = ob.getOrderId();
                    Analytics.trackVipPagePayCreatOrder(goods, paymentChannel, source, orderId, "success", "");
                    callPay(activity, ob, paymentChannel);
                } else {
                    // Re-enables the purchase button on GoodsActivity so the user can retry after
                    // a rejected order; onFail does the same after a network error.
                    GoodsActivity.clickable = true;
                    ToastUtils.showShort(result.getMsg());
                    Analytics.trackVipPagePayCreatOrder(goods, paymentChannel, source, "", "fail", result.getMsg());
                }
            }

            @Override
            public void onFail(Exception e) {
                GoodsActivity.clickable = true;
                Analytics.trackVipPagePayCreatOrder(goods, paymentChannel, source, "", "fail", "net(网络问题)");
            }
        });
    }

    /**
     * Always records the calling event, but only channel 1 starts a payment; any other channel
     * does nothing further here.
     */
    private void callPay(final Activity activity, final CreateOrder.CreatOrderBean ob, final int paymentChannel) {
        Analytics.trackVipPagePayCalling(orderId, "success");
        if (paymentChannel == 1) {   //支付宝
            // payV2 is run on its own thread, and its result is handed back through the handler
            // rather than used on this thread.
            Runnable payRunnable = () -> {
                PayTask alipay = new PayTask(activity);
                /**
                 * 首先向服务器获取orderInfo，即orderString
                 */
                Map<String, String> result = alipay.payV2(ob.getOrderString(), true);

                // Handler.sendMessage delivers the message on the handler's own thread, where the
                // SDK_PAY_FLAG case parses it.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }
}
