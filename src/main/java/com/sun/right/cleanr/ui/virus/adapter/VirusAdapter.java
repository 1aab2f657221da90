/*
 * Binds each VirusStaticEntity to an item_virus_layout row for the virus scan list, filling in its
 * icon, name and result, and shows the title in a highlight colour for entries flagged as a virus.
 */
package com.sun.right.cleanr.ui.virus.adapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.ui.virus.data.VirusStaticEntity;

/**
 * 杀毒分析列表
 */
public class VirusAdapter extends BaseQuickAdapter<VirusStaticEntity, BaseViewHolder> {

    public VirusAdapter() {
        super(R.layout.item_virus_layout);
    }

    @Override
    protected void convert(BaseViewHolder item, VirusStaticEntity entity) {
        item.setImageResource(R.id.item_img_icon, entity.getIcon());
        AppCompatTextView mTvTitle = item.findView(R.id.item_tv_title);
        // The colour is set only when the title view exists and the entity is flagged; in every
        // other case the title colour is left untouched.
        if (null != mTvTitle && entity.isVirus()) {
            mTvTitle.setTextColor(getContext().getResources().getColor(R.color.color_ff4f4f));
        }
        item.setText(R.id.item_tv_title, entity.getName());
        item.setText(R.id.item_tv_result, String.valueOf(entity.getResult()));
    }

}
