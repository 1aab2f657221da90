/*
 * Supplies the video row layout to a multi-type adapter under view type 2. Its convert is empty,
 * so nothing is bound to the row here.
 */
package com.sun.right.cleanr.ui.preview;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.ui.special.SpecialBean;

public class VideoItemProvider extends BaseItemProvider<SpecialBean> {
    private static final String TAG = "VideoItemProvider";


    @Override
    public void convert(BaseViewHolder helper, SpecialBean data) {
    }

    @Override
    public int getItemViewType() {
        // Must match the type the adapter returns for video items, or those items will not be
        // routed to this provider.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.preview_video_item;
    }


}
