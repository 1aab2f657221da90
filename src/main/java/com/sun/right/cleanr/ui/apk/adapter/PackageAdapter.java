/*
 * Fills rows of a selectable APK list with a Glide-loaded icon, an installed or not-installed
 * label with the version, the name, a created-at label, an optional size and a check image. The
 * check follows each item's isSelected value, so it changes only when the row is bound again.
 */
package com.sun.right.cleanr.ui.apk.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.ui.apk.data.ApkEntity;
import com.sun.right.cleanr.util.FileUtil;

public class PackageAdapter extends BaseQuickAdapter<ApkEntity, BaseViewHolder> {

    public PackageAdapter() {
        super(R.layout.item_apk_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApkEntity item) {
        AppCompatImageView icon = helper.findView(R.id.item_img_icon);
        // findView returns null when the layout has no such id, so loading is skipped instead of
        // failing.
        if (icon != null) {
            // Caches both the source and the transformed image on disk, and shows a one-tenth-size
            // thumbnail while the full image loads.
            Glide.with(getContext()).load(item.getIcon())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .into(icon);
        }
        helper.setText(R.id.item_tv_info, item.isInstall() ? "[已安装] " + item.getVersion()
                : "[未安装] " + item.getVersion());
        helper.setText(R.id.item_tv_app_name, item.getAppName());
        helper.setText(R.id.item_tv_time, "创建于: " + item.getLastModified());
        if (item.getAppSize() <= 0) {
            helper.setVisible(R.id.item_tv_app_size, false);
        } else {
            helper.setVisible(R.id.item_tv_app_size, true);
            String[] val = FileUtil.getFileSize(item.getAppSize());
            helper.setText(R.id.item_tv_app_size, val[0] + val[1]);
        }

        helper.setImageResource(R.id.img_chose, item.isSelected() ? R.mipmap.ic_selected
                : R.mipmap.chose);
    }
}
