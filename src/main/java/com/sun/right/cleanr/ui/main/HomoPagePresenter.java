/*
 * Supplies the home fragment with its feature list and reports whether every permission in
 * Constant.NEEDED_PERMISSIONS has been granted. It keeps no state of its own.
 */
package com.sun.right.cleanr.ui.main;

import android.content.Context;

import com.hjq.permissions.XXPermissions;
import com.sun.right.cleanr.base.BasePresenter;
import com.sun.right.cleanr.statistical.Constant;
import com.sun.right.cleanr.ui.main.data.HomeFunBean;

import java.util.List;

public class HomoPagePresenter extends BasePresenter<HomePageFragment> {
    public List<HomeFunBean> getList(Context context){
        return HomeFunBean.getHomeFun(context);
    }
    public boolean isGranted(Context context){
       return XXPermissions.isGranted(context, Constant.NEEDED_PERMISSIONS);
    }
}
