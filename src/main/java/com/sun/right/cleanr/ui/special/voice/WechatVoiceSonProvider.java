/*
 * Binds file nodes to the son row layout, showing the duration line and a checkbox labelled with
 * modification time and size, and lets that checkbox flip the node's flag.
 */
package com.sun.right.cleanr.ui.special.voice;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sun.right.cleanr.R;

public class WechatVoiceSonProvider extends BaseNodeProvider {


    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        WechatVoiceSonNode sonNode1=(WechatVoiceSonNode)data;
        helper.setText(R.id.wechat_voice_time,getContext().getString(R.string.wechat_voice_time_sec,sonNode1.getTime_sec()));
        CheckBox checkBox=helper.getView(R.id.wechat_voice_son_select);
        checkBox.setChecked(sonNode1.isSelect());
        checkBox.setText(getContext().getString(R.string.wechat_voice_time_size,sonNode1.getTime_create(),sonNode1.getSize()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.wechat_deep_voice_son_layout;
    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public void onChildClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        //写局部刷新
        if (view.getId()==R.id.wechat_voice_son_select){
            WechatVoiceSonNode sonNode=(WechatVoiceSonNode) data;
            // This click only flips the node's flag and redraws its own row through
            // notifyItemChanged; it never calls the presenter, so no view callback fires.
            sonNode.setSelect(!sonNode.isSelect());
            BaseNodeAdapter adapter=getAdapter();
            adapter.notifyItemChanged(position);
        }
    }
}
