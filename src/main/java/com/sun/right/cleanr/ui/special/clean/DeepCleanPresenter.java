/*
 * Holds the tab folder titles for the clean screen and the sort codes that
 * DeepCleanFragmentPresenter.sortDeepList switches on, and clears every stored selection flag on
 * request.
 */
package com.sun.right.cleanr.ui.special.clean;

import android.content.Context;

import com.sun.right.cleanr.base.BasePresenter;
import com.sun.right.cleanr.db.AppDaoManager;
import com.sun.right.cleanr.db.AppDatabase;
import com.sun.right.cleanr.ui.special.deep.TitleNode;

import java.util.ArrayList;
import java.util.List;

public class DeepCleanPresenter extends BasePresenter<DeepCleanActivity> {

  public static final int DATE_ASCENDING = 1;
  public static final int DATE_DESCENDING = 2;
  public static final int NAME_ASCENDING = 4;
  public static final int SIZE_DESCENDING = 3;

  protected final List<String> tabTitles = new ArrayList<>();
  private final DeepCleanView deepCleanView;

  public DeepCleanPresenter(DeepCleanView deepCleanView) {
    this.deepCleanView = deepCleanView;
  }

  /**
   * Appends without clearing, so a second call adds the same folders again after the existing
   * titles.
   */
  public void createTab(TitleNode node) {
    tabTitles.addAll(node.getTabFolder());
    deepCleanView.onTabCreate();
  }

  public void clearSelectState(Context context) {
    AppDatabase database = AppDaoManager.Instance().getDB(context);
    database.WeChatDeepDao().updateDeepAllFile(false);
  }
}
