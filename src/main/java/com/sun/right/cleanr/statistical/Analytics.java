/*
 * Reports user events through ClTrack: each public method fixes an event name and a readable
 * label, and may add parameters. Every call funnels into track, which packs the trailing key/value
 * arguments into a map. The feature methods go through trackFunction, which also attaches
 * Constant.functionEntry as read at the moment the event fires, so that field should be set before
 * a feature event is sent. The vip payment methods copy the id and price from the goods object
 * they are given.
 */
package com.sun.right.cleanr.statistical;

import com.cl.track_behavior.ClTrack;
import com.sun.right.cleanr.net.api.GoodsInfoApi;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点：每个事件交给ClTrack上报。功能事件的action为scanover(扫描完成)或finish(清理完成)，
 * source为进入功能的入口Constant.functionEntry
 */
public class Analytics {

    /**
     * @param keyValues 参数，按键、值依次排列
     */
    private static void track(String event, String msg, Object... keyValues) {
        // A fresh map per call; with no extra arguments it stays empty and is still sent.
        Map<String, Object> data = new HashMap<>();
        // Keys sit at even indexes and each value at the next odd index, e.g. ("confirm", true)
        // gives {confirm=true}. Arguments must come in pairs with String keys: an odd count reads
        // past the end of the array and a non-String key fails the cast.
        for (int i = 0; i < keyValues.length; i += 2) {
            // A repeated key overwrites the earlier value, because HashMap keeps one entry per
            // key.
            data.put((String) keyValues[i], keyValues[i + 1]);
        }
        ClTrack.getInstance().trackBehavior(event, msg, data);
    }

    private static void trackFunction(String event, String msg, String action) {
        // source is read when the event fires, so it carries whatever entry was stored last; until
        // something sets it, the empty default is sent.
        track(event, msg, "action", action, "source", Constant.functionEntry);
    }

    public static void trackAppOpen() {
        track("app_open", "应用打开");
    }

    public static void trackAppSplash() {
        track("app_splash", "开屏页");
    }

    public static void trackAppActive() {
        track("app_active", "应用活跃");
    }

    public static void trackHomeShow() {
        track("home_show", "首页展示");
    }

    public static void trackHomeMe() {
        track("home_me", "我的页展示");
    }

    public static void trackAuDiaShow() {
        track("au_dia_show", "授权弹窗展示");
    }

    public static void trackAuDiaConfirm() {
        track("au_dia_confirm", "授权弹窗确认");
    }

    public static void trackEasyHttpError() {
        track("easy_http_error", "网络初始化失败");
    }

    public static void trackOaidError() {
        track("oaid_error", "OAID获取失败");
    }

    public static void trackSettingClick() {
        track("setting_click", "设置点击");
    }

    public static void trackVipServiceClick() {
        track("vip_service_click", "增值服务条款点击");
    }

    public static void trackContactServiceClick() {
        track("contact_service_click", "联系客服点击");
    }

    public static void trackCashHistoryClick() {
        track("cash_history_click", "订单记录点击");
    }

    public static void trackRequestCashClick() {
        track("request_cash_click", "申请退款点击");
    }

    public static void trackSettingInfoListClick() {
        track("setting_info_list_click", "个人信息收集清单点击");
    }

    public static void trackSettingSdkListClick() {
        track("setting_sdk_list_click", "第三方信息共享清单点击");
    }

    public static void trackSettingPrivacyPolicyClick() {
        track("setting_privacy_policy_click", "隐私设置点击");
    }

    public static void trackSettingPrivacyCancelClick() {
        track("setting_privacy_cancel_click", "撤回隐私授权点击");
    }

    /**
     * @param confirm true继续撤回，false返回
     */
    public static void trackSettingPrivacyCancelCloseClick(boolean confirm) {
        // confirm is stored as a boxed Boolean, not as text.
        track("setting_privacy_cancel_close_click", "撤回隐私授权弹窗", "confirm", confirm);
    }

    public static void trackCleanClick(String action) {
        trackFunction("clean_click", "垃圾清理", action);
    }

    public static void trackVirusClick(String action) {
        trackFunction("virus_click", "病毒查杀", action);
    }

    public static void trackPhoneSlimClick(String action) {
        trackFunction("phone_slim_click", "手机瘦身", action);
    }

    public static void trackVideoZipClick(String action) {
        trackFunction("video_zip_click", "视频压缩", action);
    }

    public static void trackDownClick(String action) {
        trackFunction("down_click", "下载清理", action);
    }

    public static void trackImgCleanClick(String action) {
        trackFunction("img_clean_click", "图片清理", action);
    }

    public static void trackAppManageClick(String action) {
        trackFunction("app_manage_click", "应用管理", action);
    }

    public static void trackQQCleanClick(String action) {
        trackFunction("qq_clean_click", "QQ清理", action);
    }

    public static void trackWechatCleanClick(String action) {
        trackFunction("wechat_clean_click", "微信清理", action);
    }

    public static void trackSameFileClick(String action) {
        trackFunction("same_file_click", "重复文件", action);
    }

    /**
     * @param source 进入会员页的来源
     * @param result 商品信息获取结果 success/fail
     */
    public static void trackVipPageShow(String source, String result) {
        track("vip_page_show", "会员页展示", "source", source, "result", result);
    }

    public static void trackVipPageClose() {
        track("vip_page_close", "会员页关闭");
    }

    public static void trackVipPageDialShow() {
        track("vip_page_dial_show", "挽留弹窗展示");
    }

    public static void trackVipPageDialClose() {
        track("vip_page_dial_close", "挽留弹窗关闭");
    }

    /**
     * @param payType 支付渠道 1支付宝 2微信
     * @param source  1会员页购买 2挽留弹窗购买
     */
    public static void trackVipPagePayClick(GoodsInfoApi.Goods goods, int payType, int source) {
        // goods must not be null, because its id and price are read before the event is built.
        track("vip_page_pay_click", "点击支付", "goodsId", goods.getGoodsId(), "price", goods.getPrice(),
                "payType", payType, "source", source);
    }

    /**
     * Carries the same goods, payType and source fields as the click event, plus the order id, a
     * result text and a message.
     */
    public static void trackVipPagePayCreatOrder(GoodsInfoApi.Goods goods, int payType, int source, String orderId, String result, String msg) {
        track("vip_page_pay_creat_order", "创建订单", "goodsId", goods.getGoodsId(), "price", goods.getPrice(),
                "payType", payType, "source", source, "orderId", orderId, "result", result, "msg", msg);
    }

    public static void trackVipPagePayCalling(String orderId, String result) {
        track("vip_page_pay_calling", "调起支付", "orderId", orderId, "result", result);
    }

    /**
     * Same fields as the order-creation event, sent under the payment-result event name.
     */
    public static void trackVipPagePayResult(GoodsInfoApi.Goods goods, int payType, int source, String orderId, String result, String msg) {
        track("vip_page_pay_result", "支付结果", "goodsId", goods.getGoodsId(), "price", goods.getPrice(),
                "payType", payType, "source", source, "orderId", orderId, "result", result, "msg", msg);
    }
}
