/*
 * Audio page for the preview pager, showing its layout with no fields bound. It serves items whose
 * getFileType returns 1, because PreviewAllAdapter uses that value as the view type.
 */
package com.sun.right.cleanr.ui.preview;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.ui.special.SpecialBean;

public class AudioItemProvider extends BaseItemProvider<SpecialBean> {
    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, SpecialBean specialBean) {

    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.preview_audio_item;
    }
}
