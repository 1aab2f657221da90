/*
 * Binds each copy in a duplicate group to one row, showing a check icon, a thumbnail for images or
 * a default icon otherwise, a 1-based number, the path and the last-update text. Row 0 gets its
 * own styling and a tip that turns red when that row is checked, because the activity sorts the
 * copy it keeps to the top. Taps flip the check flag on the data object and call the listener, and
 * the activity's updateUi then rebinds the whole list.
 */
package com.sun.right.cleanr.ui.duplicate;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.ui.duplicate.data.DuplicateChild;
import com.sun.right.cleanr.util.FileUtil;

public class DuplicateDetailsAdapter extends BaseQuickAdapter<DuplicateChild, BaseViewHolder> {
    interface CheckListener {
        void itemCheck();
    }

    private CheckListener listener;

    public DuplicateDetailsAdapter() {
        super(R.layout.duplicate_details_item);
    }

    public void setListener(CheckListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, DuplicateChild itemData) {
        holder.setImageResource(R.id.item_chose, itemData.isCheck() ? R.mipmap.ic_selected : R.mipmap.chose);
        AppCompatImageView icon = holder.findView(R.id.file_icon);
        if (FileUtil.isImageFile(itemData.getPath())) {
            Glide.with(getContext()).load(itemData.getPath()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(icon);
        } else {
            // Rows are recycled, so any Glide load left over from an earlier image row must be
            // cleared. Otherwise the old image could land on this non-image row.
            Glide.with(getContext()).clear(icon);
            icon.setImageResource(R.mipmap.ic_defalt_file);
        }
        // The position is looked up in the adapter's current data, so the third item is labelled
        // "3".
        int position = getItemPosition(itemData);
        holder.setText(R.id.lable, String.valueOf(position + 1));
        // Both branches set the same views, so a recycled row never keeps the first row's tint,
        // label or tip.
        if (position == 0) {
            holder.setBackgroundColor(R.id.item, itemData.isCheck() ? getContext().getResources().getColor(R.color.color_FFF1F1) : getContext().getResources().getColor(R.color.white1));
            holder.setBackgroundResource(R.id.lable, R.drawable.green_lable_shape);
            holder.getView(R.id.tv_tip).setVisibility(View.VISIBLE);
            holder.setBackgroundResource(R.id.tv_tip, itemData.isCheck() ? R.drawable.red_shape : R.drawable.green_shape);
            holder.setText(R.id.tv_tip, itemData.isCheck() ? getContext().getString(R.string.str_recommended_reservation_red) : getContext().getString(R.string.str_recommended_reservation));
        } else {
            holder.setBackgroundColor(R.id.item, getContext().getResources().getColor(R.color.white));
            holder.setBackgroundResource(R.id.lable, R.drawable.blue_lable_shape);
            holder.getView(R.id.tv_tip).setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_path, itemData.getPath());
        holder.setText(R.id.tv_date, getContext().getString(R.string.str_last_update, itemData.getUpdataTime()));

        holder.findView(R.id.chose_layout).setOnClickListener(v -> {
            // The flag is flipped in place with no notify call here, so the refresh depends on the
            // listener.
            itemData.setCheck(!itemData.isCheck());
            if (listener != null) {
                listener.itemCheck();
            }
        });
    }

}
