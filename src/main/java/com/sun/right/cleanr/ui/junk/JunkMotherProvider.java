/*
 * Binds a JunkMotherNode to the group row layout for a BaseNodeAdapter and opens or closes the
 * group on each tap. Its view type 0 must differ from the child provider's 1 so that the adapter
 * picks the right layout for each node. The checkbox does two jobs here: its text carries the
 * formatted total size and its tick mirrors the node's selection flag.
 */
package com.sun.right.cleanr.ui.junk;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.util.SizeUtil;

import java.util.Objects;

public class JunkMotherProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_junk_clean_layout;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BaseNode item) {
        JunkMotherNode info = (JunkMotherNode) item;
        //根据数据来填充View
        helper.setImageResource(R.id.junk_item_img, info.getImgSrc());
        helper.setText(R.id.junk_item_mother_title, info.getName());
        AppCompatCheckBox checkBox = helper.getView(R.id.junk_item_select_ic);
        // The size is shown as the checkbox label, so the size text and the tick sit in one
        // widget.
        checkBox.setText(SizeUtil.formatSize3(info.getSize()));
        checkBox.setChecked(info.isSelect());
    }

    @Override
    public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
        JunkMotherNode entity = (JunkMotherNode) data;
        // 点击Item展开合并
        if (entity.isExpanded()) {
            // requireNonNull throws NullPointerException if this provider is not attached to an
            // adapter.
            BaseNodeAdapter adapter = Objects.requireNonNull(getAdapter());
            adapter.collapse(position);
        } else {
            BaseNodeAdapter adapter = Objects.requireNonNull(getAdapter());
            adapter.expand(position);
        }
    }
}
