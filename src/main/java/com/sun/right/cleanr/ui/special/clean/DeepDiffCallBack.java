/*
 * Tells RecyclerView's DiffUtil how to compare SpecialBean rows: identity by id, and content by
 * selection, name, icon, path and size.
 */
package com.sun.right.cleanr.ui.special.clean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.sun.right.cleanr.ui.special.SpecialBean;

public class DeepDiffCallBack extends DiffUtil.ItemCallback<SpecialBean> {
  @Override
  public boolean areItemsTheSame(@NonNull SpecialBean oldItem, @NonNull SpecialBean newItem) {
    return oldItem.getId() == newItem.getId();
  }

  @Override
  public boolean areContentsTheSame(@NonNull SpecialBean oldItem, @NonNull SpecialBean newItem) {
    return oldItem.isSelect() == newItem.isSelect()
        && oldItem.getName().equals(newItem.getName())
        && oldItem.getImgSrc().equals(newItem.getImgSrc())
        && oldItem.getPath().equals(newItem.getPath())
        && oldItem.getSize() == newItem.getSize();
  }

  @Nullable
  @Override
  public Object getChangePayload(@NonNull SpecialBean oldItem, @NonNull SpecialBean newItem) {
    // Returning null gives no partial payload, so a changed row is bound again in full.
    return null;
  }
}
