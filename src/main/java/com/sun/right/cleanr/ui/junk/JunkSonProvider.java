/*
 * Binds a JunkSonNode to the child row layout under view type 1, the type the parent provider
 * leaves free, and shows the node's name, path, formatted size and tick state. It overrides no
 * click handler.
 */
package com.sun.right.cleanr.ui.junk;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.util.SizeUtil;

public class JunkSonProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_junk_clean_sub_layout;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BaseNode item) {
        JunkSonNode info = (JunkSonNode) item;
        //根据数据来填充View
        helper.setText(R.id.junk_item_son_title, info.getName());
        helper.setText(R.id.junk_item_title_path, info.getPath());
        AppCompatCheckBox checkBox = helper.getView(R.id.junk_item_select_ic);
        // As in the parent row, the size goes into the checkbox label next to the tick.
        checkBox.setText(SizeUtil.formatSize3(info.getSize()));
        checkBox.setChecked(info.isSelect());
    }
}
