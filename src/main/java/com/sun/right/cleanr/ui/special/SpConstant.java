/*
 * Paths and package names used by the special-clean screens. WECHAT_QQ_PKG_NAME is read at index 0
 * for the wechat type and index 1 for the qq type by SpecialCleanActivity.startMe. The cache and
 * other arrays hold folders relative to external storage, each starting with "/", and
 * SpecialCleanPresenter prepends the storage root to each one before it scans. Entries written as
 * "%s/..." are templates that need a folder substituted with String.format before they name a real
 * path. Entries built from root or weChatDeepRootPath are already absolute.
 */
package com.sun.right.cleanr.ui.special;

import android.os.Environment;

/**
 * Holds only static constants and no instance state. weChatFolderNames lists bare folder names
 * rather than paths and is not combined with root here.
 */
public class SpConstant {
    /**
     * Read once, when this class is first loaded. Every string built from it, including
     * weChatDeepRootPath and the absolute array entries below, is fixed to that value and does not
     * follow a later change of the storage location. Example: with a root of
     * "/storage/emulated/0", the first weChatAllPath entry becomes
     * "/storage/emulated/0/Pictures/WeiXin".
     */
    public final static String root = Environment
            .getExternalStorageDirectory().getAbsolutePath();
    /**
     * 微信、QQ包名
     */
    public final static String[] WECHAT_QQ_PKG_NAME = {"com.tencent.mm"
            , "com.tencent.mobileqq"};
    /**
     * 清理根目录
     */
    public final static String weChatDeepRootPath = root + "/Android/data/com.tencent.mm/MicroMsg/";

    /**
     * 微信文件夹名称
     */
    public final static String[] weChatFolderNames = {
            //微信
            "Pictures", "DCIM", "Download"
            // 所有微信文件夹
            , "video", "image", "image2", "music", "voice", "voice2"
    };
    /**
     * 微信所有清理文件夹
     */
    public final static String[] weChatAllPath = {
            root + "/Pictures/WeiXin",                  //图片
            root + "/DCIM/WeiXin",
            weChatDeepRootPath + "/Download",           //视频

            "%s/video",            //缓存
            "%s/image",
            "%s/image2",
            "%s/voice",
            "%s/voice2",
            "%s/music",            //音乐
    };

    /**
     * 微信所有视频清理文件下路径
     */
    public final static String[] weChatVideoPath = {
            root + "/Pictures/WeiXin",                  //图片
            root + "/DCIM/WeiXin",
            "%s/video",            //缓存
            weChatDeepRootPath + "/Download",           //视频
    };

    /**
     * 微信所有图片清理文件下路径
     */
    public final static String[] weChatImgPath = {
            root + "/Pictures/WeiXin",                  //图片
            root + "/DCIM/WeiXin",

            "%s/video",

            "%s/image",            //缓存
            "%s/image2",
            weChatDeepRootPath + "/Download",           //视频
    };

    /**
     * 微信所有声音清理文件下路径
     */
    public final static String[] weChatVoicePath = {
            "%s/voice",        //缓存
            "%s/voice2",
    };

    /**
     * 微信所有音频清理文件下路径
     */
    public final static String[] weChatAudioPath = {
            "%s/music",            //音乐
            weChatDeepRootPath + "/Download",           //视频
    };


    /**
     * 微信缓存清理文件下路径
     */
    public final static String[] wechatCachePath = {
            "/android/data/com.tencent.mm/cache",
            "/Android/data/com.tencent.mm/cache",
            "/Android/data/com.tencent.ams/cache",
            "/tencent/ams/cache"
    };
    /**
     * 微信其他文件
     */
    public final static String[] wechatOtherPath = {
            "/music",
            "/data/system/local",
            "/Android/data/com.tencent.mm/micromsg/xlog",
    };

    /**
     * qq缓存文件
     */
    public final static String[] qqCachePath = {
            "/Android/data/com.tencent.mobileqq/cache",
            "/Android/data/com.tencent.ams/cache",
            "/Android/data/com.tencent.mobileqq/qzone/zip_cache",
            "/Android/data/com.tencent.mobileqq/tencent/mobileqq/diskcache",
            "/tencent/ams/cache"};

    /**
     * qq其他文件
     */
    public final static String[] qqOtherPath = {
            "/Android/data/com.tencent.mobileqq/qcircle",
            "/Android/data/com.tencent.mobileqq/files/tbslog",
            "/Android/data/com.tencent.mobileqq/tencent/mobileqq/pddata/app/offline/html5",
            "/Android/data/com.tencent.mobileqq/qzone/imagev2",
            "/Android/data/com.tencent.mobileqq/tencent/mobileqq/head",
            "/Android/data/com.tencent.mobileqq/tencent/mobileqq/pe/res",
            "/Android/data/com.tencent.mobileqq/tencent/mobileqq/.vaspoke",
            "/Android/data/com.tencent.mobileqq/files/tencent/msflogs",
            "/Android/data/com.tencent.mobileqq/files/tencent/tbs_live_log",
            "/Android/data/com.tencent.mobileqq/tencent/tmassistantsdk",
            "/Android/data/com.tencent.mobileqq/tencent/mobileqq/doutures",
            "/Android/data/com.tencent.mobileqq/tencent/mobileqq/dov_doodle_template",
            "/Android/data/com.tencent.mobileqq/files/ae",
    };
}
