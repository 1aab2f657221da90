/*
 * Keeps the list of folder groups behind the deep scan screen and sums their sizes for the header.
 * addAllDeepList appends and hands the list itself to the view, while replaceAllDeep swaps its
 * contents without a callback.
 */
package com.sun.right.cleanr.ui.special.deep;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BasePresenter;
import com.sun.right.cleanr.util.SizeUtil;

import java.util.ArrayList;
import java.util.List;

public class SpecialDeepPresenter extends BasePresenter<SpecialDeepActivity> {

  private static final Integer[] deepItems = {R.string.sp_clean_wechat_video,
      R.string.sp_clean_wechat_voice, R.string.sp_clean_wechat_img, R.string.sp_clean_wechat_audio};
  private final SpecialDeepView specialDeepView;

  protected final List<BaseNode> deepList = new ArrayList<>();

  public SpecialDeepPresenter(SpecialDeepActivity specialDeepView) {
    this.specialDeepView = specialDeepView;
  }

  public void addAllDeepList(List<BaseNode> deepFiles) {
    deepList.addAll(deepFiles);
    specialDeepView.onFindDeepFile(deepList);
  }

  public void replaceAllDeep(List<BaseNode> titleNodes) {
    deepList.clear();
    deepList.addAll(titleNodes);
  }

  /**
   * Every node must be a TitleNode or the cast throws; sizes add as longs, for example 1024 and
   * 2048 give 3072 before SizeUtil.formatSize3 formats it.
   */
  public void setDeepFileAllSize() {
    long size = 0;
    for (BaseNode node : deepList) {
      TitleNode titleNode = (TitleNode) node;
      size += titleNode.getSize();
    }
    specialDeepView.onDeepFileAllSize(SizeUtil.formatSize3(size));
  }
}
