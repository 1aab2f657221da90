/*
 * Binds each VideoBean to a row of the video_compress_item layout. The video file loads through
 * Glide as a center-cropped thumbnail, and the size and duration go into their text views.
 */
package com.sun.right.cleanr.ui.videocompress;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.ui.videocompress.data.VideoBean;
import com.sun.right.cleanr.util.FileUtil;

public class VideoAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {
    public VideoAdapter() {
        super(R.layout.video_compress_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, VideoBean bean) {
        AppCompatImageView thumb = (AppCompatImageView) holder.getView(R.id.video_bg);
        Glide.with(getContext()).
                load(bean.getFile()).
                diskCacheStrategy(DiskCacheStrategy.ALL).
                centerCrop().
                thumbnail(0.1f).
                into(thumb);
        // getFileSize returns a string array, and its first two entries are joined with no
        // separator to form the size label.
        String[] sizes = FileUtil.getFileSize(bean.getSize());
        holder.setText(R.id.tv_size, sizes[0] + sizes[1]);
        holder.setText(R.id.tv_duration, bean.getDuration());
    }
}
