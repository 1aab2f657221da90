/*
 * Binds each SpecialBean to one item_sp_clean_layout row: the name as title, the path text as
 * subtitle, the formatted size on the checkbox, and the icon. Checkbox clicks are handled by
 * SpecialCleanActivity.
 */
package com.sun.right.cleanr.ui.special;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.util.SizeUtil;

public class SpecialAdapter extends BaseQuickAdapter<SpecialBean, BaseViewHolder> {

    public SpecialAdapter() {
        super(R.layout.item_sp_clean_layout);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SpecialBean item) {
        baseViewHolder.setText(R.id.junk_item_title, item.getName());
        // The presenter stores a description string in this field, not a file path.
        baseViewHolder.setText(R.id.junk_item_dec, item.getPath());
        ((AppCompatCheckBox) baseViewHolder.getView(R.id.junk_item_select_ic))
                .setText(SizeUtil.formatSize3(item.getSize()));
        baseViewHolder.setImageResource(R.id.junk_item_img, item.getImgSrc());
    }
}
