/*
 * Backs the all-files preview screen for one file type and folder path: it reads rows from the
 * WeChatDeep table, turns them into SpecialBean items and hands them to a PreviewAllView. Item
 * building, next-page loading, selection state and single-file deletion all go through the same
 * database handle and one shared bean list. The page counter grows with each next-page load and is
 * sent out in the update broadcast. The view passed in must also be a Context, because the
 * constructor casts it to open the database.
 */
package com.sun.right.cleanr.ui.preview;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BasePresenter;
import com.sun.right.cleanr.db.AppDaoManager;
import com.sun.right.cleanr.db.AppDatabase;
import com.sun.right.cleanr.db.wechat.WeChatDeepEntity;
import com.sun.right.cleanr.ui.dialog.CommonDialog;
import com.sun.right.cleanr.ui.special.SpecialBean;
import com.sun.right.cleanr.util.FileUtil;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PreviewAllPresenter extends BasePresenter<PreviewAllActivity> {
    private final PreviewAllView previewAllView;

    /**
     * Cleared and refilled by every query, and the same list instance is handed to the view each
     * time, so a list the view holds changes on the next load.
     */
    private final List<SpecialBean> junkBeans = new CopyOnWriteArrayList<>();
    /**
     * Starts at 0 unless setPage is called, and findNextPageFile raises it by one per call.
     */
    private int page;

    private AppDatabase database;

    public PreviewAllPresenter(PreviewAllView previewAllView) {
        this.previewAllView = previewAllView;
        // Throws ClassCastException if the view is not a Context, such as an Activity.
        this.database = AppDaoManager.Instance().getDB((Context) previewAllView);
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }


    /**
     * Loads rows through queryItems with the count given and sends them to onFindFile; it neither
     * reads nor changes page.
     */
    public void getCurrentData(String paths, int fileType, int fileNumCount) {
        List<WeChatDeepEntity> deepEntities = database.WeChatDeepDao().queryItems(fileType, paths, fileNumCount);
        buildItems(deepEntities, fileType);
        previewAllView.onFindFile(junkBeans);
    }

    /**
     * Each row becomes one bean whose name, date, size and paths come from the file on disk and
     * whose selection comes from the row. Type 1 gets the audio icon, type 5 the voice icon, and
     * any other type keeps the bean's default image source.
     */
    private void buildItems(List<WeChatDeepEntity> deepEntities, int fileType) {
        junkBeans.clear();
        for (WeChatDeepEntity deepEntity : deepEntities) {
            File file = new File(deepEntity.getFilePath());
            SpecialBean junkBean = new SpecialBean();
            junkBean.setName(file.getName());
            junkBean.setDate(FileUtil.getLastModifiedData(file));
            junkBean.setPath(file.getPath());
            junkBean.setSize(FileUtil.getFileSize2Long(file));
            junkBean.setImg(file.getAbsolutePath());
            junkBean.setFileType(fileType);
            junkBean.setSelect(deepEntity.isSelect());
            if (fileType == 1) {
                junkBean.setImgSrc(R.mipmap.ic_audio);
            } else if (fileType == 5) {
                junkBean.setImgSrc(R.mipmap.ic_voice);
            }
            junkBeans.add(junkBean);
        }
    }


    public void findNextPageFile(String path, int fileType) {
        // Passes page * 10 to queryPage: with page 0 it passes 0 and page becomes 1, so the next
        // call passes 10.
        List<WeChatDeepEntity> deepEntities = database.WeChatDeepDao().queryPage(fileType, path, (page * 10));
        buildItems(deepEntities, fileType);

        //标记查询的页码
        page += 1;
        previewAllView.onNextPage(junkBeans);
    }

    public void setCurrentFileCount(String path, int fileType) {
        int fileCount = database.WeChatDeepDao().getFileCount(fileType, path);
        previewAllView.onCurrentFileCount(fileCount);
    }

    /**
     * Confirming only dismisses the dialog and calls onFileDelete; the view must then do the
     * deletion itself.
     */
    public void showDelDialog(Context context) {
        CommonDialog delDialog = new CommonDialog.Builder(context)
                .setTitle(context.getString(R.string.sp_clean_wechat_deep_delete_one_file))
                .setDesc(context.getString(R.string.str_delete_later))
                .setClickListener(new CommonDialog.ClickListener() {
                    @Override
                    public void onConfirmClick(CommonDialog dialog) {
                        dialog.dismiss();
                        previewAllView.onFileDelete();
                    }

                    @Override
                    public void onCancelClick(CommonDialog dialog) {
                        dialog.dismiss();
                    }
                }).build();
        delDialog.show();
    }

    /**
     * Updates the bean in memory and the database row with the same path, so the selection
     * survives the next query.
     */
    public void setSelectItem(boolean isSelect, SpecialBean junkBean) {
        junkBean.setSelect(isSelect);
        database.WeChatDeepDao().updateDeepFile(junkBean.getPath(), isSelect);
    }

    public void deleteOneFile(String path) {
        // The database row is removed only when the file delete reports success, so after a failed
        // delete the row stays and shows up in later queries.
        boolean isDeleted = FileUtil.deleteFile2Path(path);
        if (isDeleted) {
            database.WeChatDeepDao().deleteDeepFile(path);
        }
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers in this process registered for the
     * "time_to_update_file" action get the item count and current page.
     */
    public void sendLocalBroadCastToUpdate(Context context, int countItem) {
        Intent updateUI = new Intent("time_to_update_file");
        updateUI.putExtra("countItem", countItem);
        updateUI.putExtra("currentPage", page);
        LocalBroadcastManager.getInstance(context).sendBroadcast(updateUI);
    }
}
