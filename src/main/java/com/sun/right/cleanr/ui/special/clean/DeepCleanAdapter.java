/*
 * Binds SpecialBean items to either a grid cell or a list row, chosen by each item's item type,
 * and supports load-more paging. Both layouts share the preview image and checkbox ids, so the
 * shared binding runs before the per-type part, and a payload bind updates only the checkbox when
 * the selection changes.
 */
package com.sun.right.cleanr.ui.special.clean;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.ui.special.SpecialBean;
import com.sun.right.cleanr.util.SizeUtil;

import java.util.List;

public class DeepCleanAdapter extends BaseMultiItemQuickAdapter<SpecialBean, BaseViewHolder> implements LoadMoreModule {
    public static final int ITEM_IMG = 0;
    public static final int ITEM_LIST = 1;
    /**
     * Payload sent with notifyItemChanged when only an item's selected flag has changed.
     */
    public static final int ITEM_0_PAYLOAD = 901;

    public DeepCleanAdapter() {
        addItemType(ITEM_IMG, R.layout.item_deep_clean_preview);
        addItemType(ITEM_LIST, R.layout.item_deep_clean_preview_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SpecialBean item) {
        AppCompatCheckBox checkBox = holder.getView(R.id.deep_clean_select_checkbox);
        AppCompatImageView imageView = holder.getView(R.id.deep_clean_preview_img);
        // File types 5 and 1 show a fixed drawable taken from the bean; every other type loads the
        // file through Glide, cached on disk, cropped to fill, with a tenth-size thumbnail shown
        // first.
        if (item.getFileType() == 5 || item.getFileType() == 1) {
            imageView.setImageResource(item.getImgSrc());
        } else {
            Glide.with(getContext()).load(item.getImg()).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().thumbnail(0.1f).into(imageView);
        }
        switch (item.getItemType()) {
            case ITEM_IMG:
                // Grid cells show only the formatted size, while list rows put the size in the
                // checkbox label.
                holder.setText(R.id.deep_clean_item_size, SizeUtil.formatSize3(item.getSize()));
                checkBox.setChecked(item.isSelect());
                break;
            case ITEM_LIST:
                holder.setText(R.id.deep_clean_item_title, item.getName());
                holder.setText(R.id.deep_clean_item_date, item.getDate());
                holder.setText(R.id.deep_clean_item_path, item.getPath());
                checkBox.setText(SizeUtil.formatSize3(item.getSize()));
                checkBox.setChecked(item.isSelect());
                break;
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SpecialBean item, @NonNull List<?> payloads) {
        // Payloads are treated as Integers and any value other than ITEM_0_PAYLOAD is ignored; the
        // image is not reloaded on this path.
        List<Integer> obj = (List<Integer>) payloads;
        for (int i : obj) {
            switch (i) {
                case ITEM_0_PAYLOAD:
                    AppCompatCheckBox checkBox = holder.getView(R.id.deep_clean_select_checkbox);
                    checkBox.setChecked(item.isSelect());
                    break;
            }
        }
    }
}
