/*
 * Filters, counts and deletes the large-file entries shown by a ParentFileFragment, which acts on
 * the results through its DeleteView side. configurationData picks the entries for one type tab.
 * The selection helpers read or set each entry's selected flag. deleteSelected removes selected
 * files from disk on a pool thread. It then drops them from both the given list and
 * PreloadLargeFileManager's folder map, and reports the outcome back to the view.
 */
package com.sun.right.cleanr.ui.large;

import com.sun.right.cleanr.base.BasePresenter;
import com.sun.right.cleanr.ui.large.data.LargeFileEntity;
import com.sun.right.cleanr.ui.large.view.DeleteView;
import com.sun.right.cleanr.util.FileUtil;
import com.sun.right.cleanr.util.thread.HandlerManager;
import com.sun.right.cleanr.util.thread.ThreadPoolUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class ParentFilePresenter extends BasePresenter<ParentFileFragment> {
    /**
     * Filter codes for configurationData; any value outside 0–4 matches no branch there and makes
     * it return null.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_PICTURE = 3;
    public static final int TYPE_OTHER = 4;
    /**
     * The fragment passed to the constructor, held through its DeleteView type; deleteSelected
     * reports the delete result through it.
     */
    private DeleteView mView;

    public ParentFilePresenter(ParentFileFragment parentFileFragment) {
        this.mView = parentFileFragment;
    }

    /**
     * 配置数据
     *
     * @param fileTypeSpec 文件类型
     * @param dataResult   搜索到的文件
     * @return 需要的数据
     */
    public List<LargeFileEntity> configurationData(int fileTypeSpec, List<LargeFileEntity> dataResult) {
        // TYPE_ALL hands back the caller's own list rather than a new one, so later changes to
        // either show in both.
        if (fileTypeSpec == TYPE_ALL) {
            return dataResult;
        }
        //视频
        List<LargeFileEntity> entities = null;
        if (fileTypeSpec == TYPE_VIDEO) {
            // Each branch keeps input order; for example [video A, audio B, video C] filtered with
            // TYPE_VIDEO gives [A, C].
            entities = new CopyOnWriteArrayList<>();
            for (LargeFileEntity largeFileEntity : dataResult) {
                if (largeFileEntity.isVideo()) {
                    entities.add(largeFileEntity);
                }
            }
        }

        //音频
        if (fileTypeSpec == TYPE_AUDIO) {
            entities = new CopyOnWriteArrayList<>();
            for (LargeFileEntity largeFileEntity : dataResult) {
                if (largeFileEntity.isAudio()) {
                    entities.add(largeFileEntity);
                }
            }
        }

        //图片
        if (fileTypeSpec == TYPE_PICTURE) {
            entities = new CopyOnWriteArrayList<>();
            for (LargeFileEntity largeFileEntity : dataResult) {
                if (largeFileEntity.isPicture()) {
                    entities.add(largeFileEntity);
                }
            }
        }

        //其他
        if (fileTypeSpec == TYPE_OTHER) {
            entities = new CopyOnWriteArrayList<>();
            for (LargeFileEntity largeFileEntity : dataResult) {
                if (largeFileEntity.isOtherFile()) {
                    entities.add(largeFileEntity);
                }
            }
        }
        return entities;
    }

    /**
     * 计算选择的大小文件内容大小
     */
    public long getTotalCheckedSize(List<LargeFileEntity> dataList) {
        long totalCheckedSize = 0;
        // Null or empty input gives 0; only selected entries add their size, so selected files of
        // 15 MB and 20 MB give 35 MB.
        if (dataList != null && dataList.size() > 0) {
            for (LargeFileEntity largeFileEntity : dataList) {
                if (largeFileEntity.isSelected()) {
                    totalCheckedSize += largeFileEntity.getFileSize();
                }
            }
        }
        return totalCheckedSize;
    }

    /**
     * 已选中的数量
     */
    public int getSelectedNum(List<LargeFileEntity> totalData) {
        int selectedNum = 0;
        // Null or empty input gives 0.
        if (totalData != null && totalData.size() > 0) {
            for (LargeFileEntity datum : totalData) {
                if (datum.isSelected()) {
                    selectedNum++;
                }
            }
        }
        return selectedNum;
    }

    public boolean isSelectAll(List<LargeFileEntity> totalData) {
        boolean isSelectAll = true;
        // A null or empty list counts as not all selected; otherwise the first unselected entry
        // ends the scan with false.
        if (totalData == null || totalData.size() == 0) {
            isSelectAll = false;
        } else {
            for (LargeFileEntity largeFileEntity : totalData) {
                if (!largeFileEntity.isSelected()) {
                    isSelectAll = false;
                    break;
                }
            }
        }
        return isSelectAll;
    }


    public void deleteSelected(final List<LargeFileEntity> dataList) {
        if (dataList != null && dataList.size() > 0) {
            // The deletes run on a pool thread; the view hears the result through
            // HandlerManager.mainRun once the loop ends.
            ThreadPoolUtil.exec(() -> {
                AtomicBoolean deleteSuccess = new AtomicBoolean(true);
                for (LargeFileEntity datum : dataList) {
                    if (!datum.isSelected()) {
                        continue;
                    }
                    // The first failed delete stops the loop, so selected entries after it stay on
                    // disk and in the list, and false is reported.
                    if (!FileUtil.deleteFileSafely(datum.getFile())) {
                        deleteSuccess.set(false);
                        break;
                    }
                    // Only entries whose file was deleted leave dataList and the manager's folder
                    // map, keeping the two in step.
                    dataList.remove(datum);
                    PreloadLargeFileManager.getInstance().removeLargeFile(datum);
                }
                HandlerManager.mainRun(
                        () -> mView.onDeleteSelectionFinished(deleteSuccess.get()));
            });
        }
    }

    /**
     * 设置全选/全不选
     */
    public void setAllSelected(List<LargeFileEntity> dataList, boolean isAllSelected) {
        // Gives every entry the same flag; a null or empty list is left alone.
        if (dataList != null && dataList.size() > 0) {
            for (LargeFileEntity largeFileEntity : dataList) {
                largeFileEntity.setSelected(isAllSelected);
            }
        }
    }
}
