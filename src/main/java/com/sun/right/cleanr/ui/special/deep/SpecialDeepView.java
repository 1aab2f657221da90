/*
 * Callbacks SpecialDeepPresenter uses to hand the group list and the formatted total size to the
 * scan screen.
 */
package com.sun.right.cleanr.ui.special.deep;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public interface SpecialDeepView {
  void onFindDeepFile(List<BaseNode> deepFiles);

  void onDeepFileAllSize(String formatSize3);
}
