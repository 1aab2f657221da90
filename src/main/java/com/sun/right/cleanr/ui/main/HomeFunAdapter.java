/*
 * Binds each HomeFunBean to a home_fun_item row, filling in its name, description and icon. Click
 * handling is attached by the fragment that hosts the adapter.
 */
package com.sun.right.cleanr.ui.main;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.ui.main.data.HomeFunBean;

public class HomeFunAdapter extends BaseQuickAdapter<HomeFunBean, BaseViewHolder> {
    public HomeFunAdapter(){
        super(R.layout.home_fun_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, HomeFunBean homeFunBean) {
        viewHolder.setText(R.id.fun_name,homeFunBean.getName());
        viewHolder.setText(R.id.fun_desc,homeFunBean.getDesc());
        viewHolder.setImageResource(R.id.ic_fun,homeFunBean.getIcon());
    }
}
