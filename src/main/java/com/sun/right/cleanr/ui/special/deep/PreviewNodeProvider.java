/*
 * Renders one preview cell of a folder group as view type 1: images and videos load through Glide,
 * while audio and voice use fixed icons. The node marked as end gets a gray icon where one applies
 * and a mask showing its count, and empty nodes draw a blank placeholder.
 */
package com.sun.right.cleanr.ui.special.deep;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sun.right.cleanr.R;

public class PreviewNodeProvider extends BaseNodeProvider {
  @Override
  public int getItemViewType() {
    return 1;
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_sp_clean_deep_preview_layout;
  }

  @Override
  public void convert(@NonNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
    PreviewNode node = (PreviewNode) baseNode;
    if (!node.isEmptyItem()) {
      baseViewHolder.setText(R.id.deep_item_preview_title, node.getTitle());
      baseViewHolder.setText(R.id.deep_item_preview_size, node.getSize());
      AppCompatImageView imageView = baseViewHolder.getView(R.id.deep_item_preview_img);
      // Cancels any load still bound to this recycled view, so an older request cannot draw over
      // the new cell.
      Glide.with(getContext()).clear(imageView);
      // 0: image, 1: audio, 2: video, 5: voice message
      switch (node.getType()) {
        // Glide first shows a copy at a tenth of the full size until the full image has loaded.
        case 0 -> Glide.with(getContext())
            .load(node.getPath())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .thumbnail(0.1f)
            .into(imageView);
        case 1 -> imageView.setImageResource(
            node.isEnd() ? R.mipmap.ic_audio_gray : R.mipmap.ic_audio);
        case 2 -> Glide.with(getContext())
            .load(node.getPath())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .thumbnail(0.1f)
            .into(imageView);
        case 5 -> imageView.setImageResource(
            node.isEnd() ? R.mipmap.ic_voice_gray : R.mipmap.ic_voice);
      }
      // Set on every bind, since a recycled holder may have shown a video before.
      baseViewHolder.setVisible(R.id.deep_item_ic_video, node.getType() == 2);

      if (node.isEnd()) {
        baseViewHolder.setVisible(R.id.deep_item_end_mask, true);
        // For example a count of 12 shows as +12 over the last cell.
        baseViewHolder.setText(R.id.deep_item_end_mask, "+" + node.getCount());
      } else {
        baseViewHolder.setVisible(R.id.deep_item_end_mask, false);
      }

    } else {
      // The placeholder sets the image and hides the mask and video marker explicitly, so a
      // recycled holder shows nothing stale.
      Glide.with(getContext()).clear(baseViewHolder.<AppCompatImageView>getView(R.id.deep_item_preview_img));
      baseViewHolder.setImageResource(R.id.deep_item_preview_img, R.drawable.shape_white_empty);
      baseViewHolder.setText(R.id.deep_item_preview_title, node.getTitle());
      baseViewHolder.setText(R.id.deep_item_preview_size, node.getSize());
      baseViewHolder.setVisible(R.id.deep_item_end_mask, false);
      baseViewHolder.setVisible(R.id.deep_item_ic_video, false);
    }
  }
}
