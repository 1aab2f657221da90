/*
 * Pager adapter that picks the video, image or audio provider for each SpecialBean by its file
 * type, with load-more support from LoadMoreModule.
 */
package com.sun.right.cleanr.ui.preview;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.sun.right.cleanr.ui.special.SpecialBean;

import java.util.List;

public class PreviewAllAdapter extends BaseProviderMultiAdapter<SpecialBean> implements LoadMoreModule {
    public PreviewAllAdapter() {
        addItemProvider(new VideoItemProvider());
        addItemProvider(new ImgItemProvider());
        addItemProvider(new AudioItemProvider());
    }

    @Override
    protected int getItemType(@NonNull List<? extends SpecialBean> data, int position) {
        // The bean's file type is used directly as the view type. The image provider answers 0 and
        // the audio provider answers 1.
        return data.get(position).getFileType();
    }
}
