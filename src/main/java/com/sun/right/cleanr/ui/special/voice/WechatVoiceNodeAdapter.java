/*
 * Shows voice messages as date rows, each with its voice file rows below. LoadMoreModule lets the
 * list grow page by page.
 */
package com.sun.right.cleanr.ui.special.voice;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

/**
 * Voice list: date rows (type 0) with their voice file rows (type 1) below, paged by load-more.
 */
public class WechatVoiceNodeAdapter extends BaseNodeAdapter implements LoadMoreModule {

    public WechatVoiceNodeAdapter() {
        // Registers the date-row provider and the voice-row provider; each row is drawn by the
        // provider whose view type matches getItemType.
        addNodeProvider(new WechatVoiceMotherProvider());
        addNodeProvider(new WechatVoiceSonProvider());
    }

    @Override
    protected int getItemType(@NonNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof WechatVoiceMotherNode) {
            // Date node maps to 0, voice node maps to 1, and these must equal the providers' view
            // types.
            return 0;
        } else if (node instanceof WechatVoiceSonNode) {
            return 1;
        }
        // Any other node type gets -1, which no registered provider claims.
        return -1;
    }
}
