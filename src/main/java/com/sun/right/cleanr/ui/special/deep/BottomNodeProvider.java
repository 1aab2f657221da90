/*
 * Renders the bottom row of a folder group in the node list as view type 2, putting the node's
 * title on the button whose clicks SpecialDeepActivity registers.
 */
package com.sun.right.cleanr.ui.special.deep;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sun.right.cleanr.R;

public class BottomNodeProvider extends BaseNodeProvider {
  @Override
  public int getItemViewType() {
    return 2;
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_sp_clean_deep_bottom_layout;
  }

  @Override
  public void convert(@NonNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
    BottomNode node = (BottomNode) baseNode;
    baseViewHolder.setText(R.id.deep_bottom_btn_des, node.getTitle());
  }
}
