/*
 * Serializable holder for one home-screen feature tile: icon resource, display name, description
 * and a numeric type. getHomeFun builds the fixed set of six tiles, resolving names and
 * descriptions through the given Context so they follow its resources.
 */
package com.sun.right.cleanr.ui.main.data;

import android.content.Context;

import com.sun.right.cleanr.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeFunBean implements Serializable {
    /**
     * Drawable resource ID, such as R.mipmap.ic_download, not an image.
     */
    private int icon;
    private String name;
    private String desc;
    /**
     * Numeric code set by getHomeFun, running 1 to 6 in list order.
     */
    private int type;


    public HomeFunBean(int icon, String name, String desc, int type) {
        this.icon = icon;
        this.name = name;
        this.desc = desc;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Builds a new list on each call, so callers may change it; type equals position plus one,
     * e.g. index 0 is type 1 and index 5 is type 6.
     */
    public static List<HomeFunBean> getHomeFun(Context context) {
        List<HomeFunBean> list = new ArrayList<>();
        list.add(new HomeFunBean(R.mipmap.ic_download, context.getString(R.string.str_download_clean),
                context.getString(R.string.str_download_clean_desc), 1));
        list.add(new HomeFunBean(R.mipmap.ic_picture, context.getString(R.string.str_picture_clean),
                context.getString(R.string.str_picture_clean_desc), 2));
        list.add(new HomeFunBean(R.mipmap.ic_app, context.getString(R.string.str_app_clean),
                context.getString(R.string.str_app_clean_desc), 3));
        list.add(new HomeFunBean(R.mipmap.ic_qq, context.getString(R.string.str_qq_clean),
                context.getString(R.string.str_qq_clean_desc), 4));
        list.add(new HomeFunBean(R.mipmap.ic_wechat, context.getString(R.string.str_wechat_clean),
                context.getString(R.string.str_wechat_clean_desc), 5));
        list.add(new HomeFunBean(R.mipmap.ic_repeat, context.getString(R.string.str_repeat_clean),
                context.getString(R.string.str_repeat_clean_desc), 6));
        return list;
    }
}
