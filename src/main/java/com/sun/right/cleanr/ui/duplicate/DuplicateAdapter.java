/*
 * Binds each duplicate group to one row, showing its name, its formatted size and a check icon. In
 * list mode the row also shows the number of copies and the first copy's update time. Tapping the
 * check area flips the group's check flag on the data object and calls the listener. The adapter
 * does not redraw the row itself, so refreshing is left to whoever handles the listener.
 */
package com.sun.right.cleanr.ui.duplicate;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.ui.duplicate.data.DuplicateFather;
import com.sun.right.cleanr.util.FileUtil;

public class DuplicateAdapter extends BaseQuickAdapter<DuplicateFather, BaseViewHolder> {

    interface CheckListener {
        void itemCheck();
    }

    private CheckListener listener;
    private final boolean isGrid;

    public DuplicateAdapter(boolean isGrid) {
        // The list layout has to contain file_num and file_date, because only list rows fill those
        // views.
        super(isGrid ? R.layout.duplicate_item : R.layout.duplicate_list_item);
        this.isGrid = isGrid;
    }

    public void setListener(CheckListener listener) {
        this.listener = listener;
    }
    @Override
    protected void convert(BaseViewHolder helper, DuplicateFather itemData) {
        helper.setText(R.id.file_name, itemData.getName());
        String[] strings = FileUtil.getFileSize(itemData.getFileSize());
        helper.setText(R.id.file_size, strings[0] + strings[1]);
        helper.setImageResource(R.id.iv_chose, itemData.isCheck() ? R.mipmap.ic_selected : R.mipmap.chose);

        if (!isGrid) {
            helper.setText(R.id.file_num, getContext().getString(R.string.str_selected_file, String.valueOf(itemData.getChildList().size())));
            // This assumes each group has at least one copy, since get(0) throws on an empty child
            // list.
            helper.setText(R.id.file_date, itemData.getChildList().get(0).getUpdataTime());
        }

        helper.findView(R.id.chose_layout).setOnClickListener(v -> {
            // The flag is flipped in place with no notify call, so the icon changes only when the
            // listener or a later bind refreshes the row.
            itemData.setCheck(!itemData.isCheck());
            if (listener != null) {
                listener.itemCheck();
            }
        });
    }
}
