/*
 * Binds each goods item to a card in the purchase grid. A card shows the selected or unselected
 * background, the name, the current price, the struck-through original price, and an optional
 * label and description.
 */
package com.sun.right.cleanr.ui.subscribe;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.net.api.GoodsInfoApi;

public class GoodsInfoAdapter extends BaseQuickAdapter<GoodsInfoApi.Goods, BaseViewHolder> {

    public GoodsInfoAdapter() {
        super(R.layout.goods_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsInfoApi.Goods item) {
        // Background follows the item's check flag, which the activity sets on tap and then
        // rebinds.
        holder.setBackgroundResource(R.id.item, item.isCheck() ? R.mipmap.goods_selected : R.mipmap.goods_unselected);
        holder.setText(R.id.vip_type, item.getGoodsName());
        // Trial items (trialModel 1) show the trial price as the main price; other items show the
        // regular price.
        if (item.getTrialModel() == 1)
            holder.setText(R.id.vip_price, "¥" + item.getTrialPrice());
        else
            holder.setText(R.id.vip_price, "¥" + item.getPrice());
        AppCompatTextView origin_price = holder.findView(R.id.vip_original_price);
        // setFlags replaces every paint flag, so the next line turns anti-aliasing back on.
        origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        origin_price.getPaint().setAntiAlias(true);
        holder.setText(R.id.vip_original_price, "¥" + item.getOriginalPrice());
        AppCompatTextView tv_lable = holder.findView(R.id.tv_lable);
        // Both branches set visibility, so a recycled card never keeps a label or description from
        // an earlier item.
        if (!TextUtils.isEmpty(item.getPreferentialTitle())) {
            tv_lable.setVisibility(View.VISIBLE);
            tv_lable.setText(item.getPreferentialTitle());
        } else {
            tv_lable.setVisibility(View.GONE);
        }
        AppCompatTextView desc = holder.findView(R.id.vip_desc);
        if (TextUtils.isEmpty(item.getPreferentialContent())) {
            desc.setVisibility(View.GONE);
        } else {
            desc.setVisibility(View.VISIBLE);
            desc.setText(item.getPreferentialContent());
        }
    }
}
