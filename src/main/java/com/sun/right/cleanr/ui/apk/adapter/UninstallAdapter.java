/*
 * Fills rows of a selectable list of installed app records with the icon, the name, a
 * year-month-day date from the update time, a check image that follows the selected flag, and a
 * size label. The size is shown only when it is positive and the formatter returns exactly two
 * parts, which are joined into one string.
 */
package com.sun.right.cleanr.ui.apk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.ui.apk.data.AppPkgInfoEntity;
import com.sun.right.cleanr.util.FileUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UninstallAdapter extends BaseQuickAdapter<AppPkgInfoEntity, BaseViewHolder> {

    public UninstallAdapter() {
        super(R.layout.item_uninstall_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppPkgInfoEntity item) {
        helper.setImageDrawable(R.id.item_img_icon, item.getIcon());
        helper.setText(R.id.item_tv_app_name, item.getName());
        helper.setText(R.id.item_tv_time, "最后使用时间: " +
                new SimpleDateFormat("yyyy-MM-dd").format(new Date(item.getLastUpdateTime())));
        helper.setImageResource(R.id.img_chose, item.isSelected() ? R.mipmap.ic_selected
                : R.mipmap.chose);
        long size = item.getAppSize();
        if (size > 0) {
            String[] val = FileUtil.getFileSize(size);
            // Any other array length hides the label rather than reading parts that may not exist.
            if (val.length == 2) {
                helper.setVisible(R.id.item_tv_app_size, true);
                helper.setText(R.id.item_tv_app_size, val[0] + val[1]);
            } else {
                helper.setVisible(R.id.item_tv_app_size, false);
            }
        } else {
            helper.setVisible(R.id.item_tv_app_size, false);
        }
    }
}
