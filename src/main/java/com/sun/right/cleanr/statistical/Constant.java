/*
 * Holds app-wide values in static fields that are not final: the storage permissions to request,
 * fixed page addresses used as defaults, preference key names, and the current feature entry that
 * Analytics attaches to feature events.
 */
package com.sun.right.cleanr.statistical;

import android.Manifest;

/**
 * 全局常量：所需权限、协议页面地址、偏好设置键名
 */
public class Constant {

    /**
     * 功能所需的存储权限
     */
    public static String[] NEEDED_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 用户协议、隐私政策
     */
    public static String USER_PROTOCOL_URL = "https://api.service.example/html/userProtocol.html";
    public static String PRIVACY_POLICY_URL = "https://api.service.example/html/privacyPolicy.html";

    /**
     * 默认页面，后台未下发地址时使用
     */
    public static String VIP_SERVICE_HTML = "https://api.service.example/html/vipService.html";
    /**
     * None of these fields is final, so any code can replace them at runtime and later readers see
     * the new value.
     */
    public static String PERSONAL_INFORMATION_HTML = "https://api.service.example/html/personalInformation.html";
    public static String THIRD_INFORMATION_HTML = "https://api.service.example/html/thirdInformation.html";

    /**
     * 偏好设置键名，值为后台Banner接口对应分组下发的内容
     */
    public static String TEL = "customer_service_phone";
    public static String PERSONAL_INFORMATION_EXPRESS_URL = "collectInformationList";
    public static String TRIPARTITE_MESSAGE_EXPRESS_URL = "thirdPartyInformationSharingList";
    public static String VIP_SERVICE_URL = "vipService";

    /**
     * 功能入口：index 首页，me 我的；埋点时作为来源
     */
    public static String functionEntry = "";
}
