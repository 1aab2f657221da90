/*
 * Callbacks through which DeepCleanFragmentPresenter hands counts, page batches, selection
 * changes, sort results and deletion progress to the screen.
 */
package com.sun.right.cleanr.ui.special.clean;

import com.sun.right.cleanr.ui.special.SpecialBean;

import java.util.List;

public interface DeepCleanFragmentView {
  void onFileCount(String size);

  void onFindFile(List<SpecialBean> junkBeans);

  void onNextPage(List<SpecialBean> junkBeans);

  void onSetClickItemSelect(int position);

  void onSelectSizeChange(long size);

  void onSetAllItem();

  void onLayoutChange(boolean isList);

  void onSortDeepList(List<SpecialBean> adapterData);

  void onFileDel(SpecialBean bean);

  void onDelAllFile();
}
