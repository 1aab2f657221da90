/*
 * Renders the title row of a folder group as view type 0, with the node's description below it.
 */
package com.sun.right.cleanr.ui.special.deep;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.util.SizeUtil;

public class TitleNodeProvider extends BaseNodeProvider {
  @Override
  public int getItemViewType() {
    return 0;
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_sp_clean_deep_title_layout;
  }

  @Override
  public void convert(@NonNull BaseViewHolder baseViewHolder, BaseNode node) {
    TitleNode titleNode = (TitleNode) node;
    // The title serves as a format pattern that receives the size from SizeUtil.formatSize3, so it
    // needs one placeholder that accepts a string; without one the argument is ignored.
    baseViewHolder.setText(R.id.deep_item_title,
        String.format(titleNode.getTitle(), SizeUtil.formatSize3(titleNode.getSize())));
    baseViewHolder.setText(R.id.deep_item_des, titleNode.getDes());
  }
}
