/*
 * Fills list rows from app package records with the icon, the name, a year-month-day date built
 * from the update time, and a size shown only when it is positive. The adapter keeps no state, and
 * the base adapter calls convert for each row it binds.
 */
package com.sun.right.cleanr.ui.apk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.ui.apk.data.AppPkgInfoEntity;
import com.sun.right.cleanr.util.FileUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AllDeleteAdapter extends BaseQuickAdapter<AppPkgInfoEntity, BaseViewHolder> {

    public AllDeleteAdapter() {
        super(R.layout.item_delete_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppPkgInfoEntity item) {
        helper.setImageDrawable(R.id.item_img_icon, item.getIcon());
        helper.setText(R.id.item_tv_app_name, item.getName());
        // The time is read as epoch milliseconds and formatted in the device's default time zone.
        helper.setText(R.id.item_tv_time, "最后使用时间: " +
                new SimpleDateFormat("yyyy-MM-dd").format(new Date(item.getLastUpdateTime())));
        // Recycled rows keep their last visibility, so both branches must set it.
        if (item.getAppSize() <= 0) {
            helper.setVisible(R.id.item_tv_app_size, false);
        } else {
            helper.setVisible(R.id.item_tv_app_size, true);
            String[] val = FileUtil.getFileSize(item.getAppSize());
            helper.setText(R.id.item_tv_app_size, val[0] + val[1]);
        }
    }
}
