/*
 * Loads one category of indexed files from the local database page by page, turns each row into a
 * SpecialBean and reports results through DeepCleanFragmentView. findTargetFile and getFileItems
 * both query WeChatDeepDao and share buildItems, which rebuilds junkBeans; the page field sets the
 * next query offset. Selection changes are written to the database by file path so stored flags
 * follow the list, and deleteFiles deletes a row only after the file on disk is deleted.
 * buildItems and setLayoutChange lock on the presenter because both use junkBeans and isList.
 */
package com.sun.right.cleanr.ui.special.clean;

import android.content.Context;

import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BasePresenter;
import com.sun.right.cleanr.db.AppDaoManager;
import com.sun.right.cleanr.db.AppDatabase;
import com.sun.right.cleanr.db.wechat.WeChatDeepEntity;
import com.sun.right.cleanr.ui.special.SpecialBean;
import com.sun.right.cleanr.util.FileUtil;
import com.sun.right.cleanr.util.ListUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DeepCleanFragmentPresenter extends BasePresenter<DeepCleanFragment> {

  /**
   * findTargetFile queries from offset page * 10 and then increments it, so the first call reads
   * from 0 and the third from 20.
   */
  private int page = 0;
  private final DeepCleanFragmentView deepCleanFragmentView;
  /**
   * Holds only the latest batch built by buildItems.
   */
  protected final List<SpecialBean> junkBeans = new ArrayList<>();

  private AppDatabase database;
  private boolean isList;

  public DeepCleanFragmentPresenter(DeepCleanFragmentView deepCleanFragmentView, Context context) {
    this.deepCleanFragmentView = deepCleanFragmentView;
    database = AppDaoManager.Instance().getDB(context);
  }

  public int getPage() {
    return page;
  }

  /**
   * Counts matching rows for the folder and type and formats the count with that type's string;
   * any other type passes the initial value of size to the view.
   */
  public void getFileCount(Context mContext, String path, int fileType) {
    int fileCount = database.WeChatDeepDao().getFileCount(fileType, path);
    String size = "";
    // 0: image, 1: audio, 2: video, 5: voice message
    switch (fileType) {
      case 0 -> size =
          mContext.getString(R.string.sp_clean_wechat_deep_img_count, String.valueOf(fileCount));
      case 1 -> size =
          mContext.getString(R.string.sp_clean_wechat_deep_audio_count, String.valueOf(fileCount));
      case 2 -> size =
          mContext.getString(R.string.sp_clean_wechat_deep_video_count, String.valueOf(fileCount));
      case 5 -> size =
          mContext.getString(R.string.sp_clean_wechat_deep_amr_count, String.valueOf(fileCount));
    }
    deepCleanFragmentView.onFileCount(size);
  }

  public void findTargetFile(String folder, int fileType, boolean isDo) {
    List<WeChatDeepEntity> deepFiles =
        database.WeChatDeepDao().queryPage(fileType, folder, page * 10);
    List<SpecialBean> batch = buildItems(fileType, deepFiles);
    page++;
    // Both callbacks get a copy of the batch, so the next buildItems call cannot change it.
    if (isDo) {
      deepCleanFragmentView.onFindFile(batch);
    } else {
      deepCleanFragmentView.onNextPage(batch);
    }
  }

  /**
   * Clears junkBeans first, so each call replaces the previous batch; name, date, size and image
   * come from the file on disk, and the selected flag comes from the stored row.
   */
  private synchronized List<SpecialBean> buildItems(int fileType, List<WeChatDeepEntity> deepFiles) {
    junkBeans.clear();
    for (WeChatDeepEntity deepFile : deepFiles) {
      File file = new File(deepFile.getFilePath());
      SpecialBean specialBean = new SpecialBean();
      specialBean.setName(file.getName());
      specialBean.setDate(FileUtil.getLastModifiedData(file));
      specialBean.setPath(file.getPath());
      specialBean.setSize(FileUtil.getFileSize2Long(file));
      specialBean.setImg(file.getAbsolutePath());
      specialBean.setFileType(fileType);
      specialBean.setSelect(deepFile.isSelect());
      specialBean.setItemType(isList ? 1 : 0);
      if (fileType == 1) {
        specialBean.setImgSrc(R.mipmap.ic_audio);
      } else if (fileType == 5) {
        specialBean.setImgSrc(R.mipmap.ic_voice);
      }
      junkBeans.add(specialBean);
    }
    return new ArrayList<>(junkBeans);
  }

  /**
   * Sets the page counter to the caller's value, so a later findTargetFile continues from page *
   * 10.
   */
  public void getFileItems(String folder, int type, int start, int page) {
    List<WeChatDeepEntity> deepFiles = database.WeChatDeepDao().queryItems(type, folder, start);
    List<SpecialBean> batch = buildItems(type, deepFiles);
    this.page = page;
    deepCleanFragmentView.onFindFile(batch);
  }

  /**
   * True only when every item is selected, as the loop stops at the first unselected one; an empty
   * list gives false.
   */
  protected boolean checkAllItem(List<SpecialBean> adapterData) {
    boolean select = false;
    for (SpecialBean item : adapterData) {
      select = item.isSelect();
      if (!select) {
        break;
      }
    }
    return select;
  }

  /**
   * Flips the flag in memory, then stores the new value for that path so the bean and the row
   * agree.
   */
  public void setClickItemSelect(SpecialBean specialBean, int position) {
    specialBean.setSelect(!specialBean.isSelect());
    database.WeChatDeepDao().updateDeepFile(specialBean.getPath(), specialBean.isSelect());
    deepCleanFragmentView.onSetClickItemSelect(position);
  }

  public List<SpecialBean> getSelectCount(List<SpecialBean> adapterData) {
    List<SpecialBean> emptyVideo = new ArrayList<>();
    for (SpecialBean data : adapterData) {
      if (data.isSelect()) {
        emptyVideo.add(data);
      }
    }
    return emptyVideo;
  }

  public void setSelectSize(List<SpecialBean> adapterData) {
    long size = 0;
    for (SpecialBean data : adapterData) {
      if (data.isSelect()) {
        size = size + data.getSize();
      }
    }
    deepCleanFragmentView.onSelectSizeChange(size);
  }

  /**
   * True once any selected item is found; false for an empty list or when nothing is selected.
   */
  protected boolean checkAllHasTrue(List<SpecialBean> adapterData) {
    boolean select = false;

    for (SpecialBean item : adapterData) {
      if (item.isSelect()) {
        select = true;
        break;
      }
    }
    return select;
  }

  /**
   * Sets every bean in memory, then writes the change in the groups ListUtil.split makes with a
   * limit of 500.
   */
  public void setAllItem(boolean isSelect, List<SpecialBean> adapterData) {
    List<String> paths = new ArrayList<>();
    for (SpecialBean data : adapterData) {
      paths.add(data.getPath());
      data.setSelect(isSelect);
    }
    List<List<String>> listList = ListUtil.split(paths, 500);
    for (Iterator<List<String>> iterator = listList.iterator(); iterator.hasNext(); ) {
      List<String> list = iterator.next();
      database.WeChatDeepDao().updateDeepFiles(list, isSelect);
      iterator.remove();
    }

    deepCleanFragmentView.onSetAllItem();
  }

  /**
   * Only beans of the latest batch are in junkBeans, so items from earlier pages keep their type;
   * a position other than 0 or 1 changes no item but sets isList to false.
   */
  public synchronized void setLayoutChange(int position) {
    if (position == 0) {
      for (SpecialBean item : junkBeans) {
        item.setItemType(0);
      }
    } else if (position == 1) {
      for (SpecialBean item : junkBeans) {
        item.setItemType(1);
      }
    }
    isList = position == 1;
    deepCleanFragmentView.onLayoutChange(isList);
  }

  /**
   * Sorts the caller's list in place and hands the same list on; zero or one item returns without
   * a callback, and an unknown code keeps the order but still calls back.
   */
  public void sortDeepList(int sortOld, List<SpecialBean> adapterData) {
    if (adapterData.size() <= 1) {
      return;
    }
    switch (sortOld) {
      case DeepCleanPresenter.DATE_ASCENDING -> Collections.sort(adapterData,
          (o1, o2) -> o2.getDate().compareTo(o1.getDate()));
      case DeepCleanPresenter.DATE_DESCENDING -> Collections.sort(adapterData,
          (o1, o2) -> o1.getDate().compareTo(o2.getDate()));
      case DeepCleanPresenter.SIZE_DESCENDING -> Collections.sort(adapterData,
          (o1, o2) -> Long.compare(o2.getSize(), o1.getSize()));
      case DeepCleanPresenter.NAME_ASCENDING -> Collections.sort(adapterData,
          (o1, o2) -> o1.getName().compareTo(o2.getName()));
    }
    deepCleanFragmentView.onSortDeepList(adapterData);
  }

  /**
   * Only entries whose file was deleted leave selectCount and the database, so failures stay in
   * the caller's list; onDelAllFile runs once at the end either way.
   */
  public void deleteFiles(List<SpecialBean> selectCount) {
    for (Iterator<SpecialBean> iterator = selectCount.iterator(); iterator.hasNext(); ) {
      SpecialBean specialBean = iterator.next();
      if (FileUtil.deleteFile2Path(specialBean.getPath())) {
        iterator.remove();
        database.WeChatDeepDao().deleteDeepFile(specialBean.getPath());
        deepCleanFragmentView.onFileDel(specialBean);
      }
    }
    deepCleanFragmentView.onDelAllFile();
  }
}
