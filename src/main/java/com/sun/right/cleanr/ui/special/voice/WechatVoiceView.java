/*
 * Callbacks the presenter drives: first-page and next-page loads, selection changes, per-file and
 * finished deletions, and whether anything is selected.
 */
package com.sun.right.cleanr.ui.special.voice;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public interface WechatVoiceView {

    void setOnVoice(List<BaseNode> baseNodeList);

    void setOnVoiceNextPage(List<BaseNode> baseNodeList);

    void onMotherSelect(int postion, int childNum);

    void onChildSelect(int postion,boolean isSizeSort);

    void onDelOneFile(WechatVoiceSonNode wechatVoiceSonNode);

    void onDelAllFile();

    void onCheckHasSelect(boolean isHasSelect);
}
