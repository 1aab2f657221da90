/*
 * Binds refund reasons to reason_item rows. A checked reason shows the chose icon with text in
 * color_646CF6; an unchecked one hides the icon and uses black0. The flag is read only when the
 * row is bound, so changing a selection needs a rebind.
 */
package com.sun.right.cleanr.ui.subscribe;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.net.api.ReasonApi;

public class ReasonAdapter extends BaseQuickAdapter<ReasonApi.Reason, BaseViewHolder> {
    public ReasonAdapter() {
        super(R.layout.reason_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReasonApi.Reason str) {
        TextView reason = (TextView) holder.findView(R.id.reason);
        ImageView choose = (ImageView) holder.findView(R.id.chose);
        reason.setText(str.getDesc());
        choose.setVisibility(str.isCheck() ? View.VISIBLE : View.GONE);
        reason.setTextColor(str.isCheck() ? getContext().getResources().getColor(R.color.color_646CF6) : getContext().getResources().getColor(R.color.black0));
    }
}
