/*
 * Draws and handles the day rows of the voice list for the node adapter: it binds the label, file
 * count and checkbox, and a tap on the row opens or closes its file rows.
 */
package com.sun.right.cleanr.ui.special.voice;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sun.right.cleanr.R;

import java.util.Objects;

public class WechatVoiceMotherProvider extends BaseNodeProvider {

    /**
     * Returns view type 0 for the day rows this provider draws.
     */
    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wechat_deep_voice_mother_layout;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
        WechatVoiceMotherNode motherNode = (WechatVoiceMotherNode) baseNode;

        baseViewHolder.setText(R.id.wechat_voice_mother_title, motherNode.getTime());
        // The day's count is the number of its files still listed.
        baseViewHolder.setText(R.id.wechat_voice_count, getContext().getString(R.string.wechat_voice_count,
                String.valueOf(motherNode.getChildNode().size())));
        ((CheckBox) baseViewHolder.getView(R.id.wechat_voice_mother_select)).setChecked(motherNode.isSelect());
    }

    @Override
    public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
        // The node's current state decides the call: an open day is collapsed and a closed one
        // expanded at the tapped position. requireNonNull throws if the provider has no adapter.
        WechatVoiceMotherNode motherNode = (WechatVoiceMotherNode) data;
        if (motherNode.isExpanded()) {
            BaseNodeAdapter adapter = getAdapter();
            Objects.requireNonNull(adapter).collapse(position);
        } else {
            BaseNodeAdapter adapter = getAdapter();
            Objects.requireNonNull(adapter).expand(position);
        }
    }
}
