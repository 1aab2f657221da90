/*
 * Holds the selection, totals, sorting and deletion logic for the duplicate screen, working on the
 * list passed in rather than on state of its own. getData calls start before asking the shared
 * manager, so the screen is marked busy before any result can arrive. Each group's check flag
 * drives the totals and the deletion.
 */
package com.sun.right.cleanr.ui.duplicate;

import com.sun.right.cleanr.base.BasePresenter;
import com.sun.right.cleanr.ui.duplicate.data.DuplicateChild;
import com.sun.right.cleanr.ui.duplicate.data.DuplicateFather;
import com.sun.right.cleanr.util.FileUtil;
import com.sun.right.cleanr.util.thread.ThreadPoolUtil;

import java.util.Collections;
import java.util.List;

public class DuplicateFilePresenter extends BasePresenter<DuplicateFileActivity> {

    private final String TAG = DuplicateFilePresenter.class.getSimpleName ();

    /**
     * Codes accepted by sortList; any other value leaves the list in its current order.
     */
    public static final int DATE_ASCENDING = 1;
    public static final int DATE_DESCENDING = 2;
    public static final int SIZE_DESCENDING = 3;
    public static final int NAME_ASCENDING= 4;

    public void getData(DuplicateCallBack callBack) {
        callBack.start ();
        DuplicateFileManager.get ().getDuplicateListAsyn (callBack);
    }

    public interface DuplicateCallBack {

        void start();

        void finish(List<DuplicateFather> list);
    }

    /**
     * Removes each checked group from the list while iterating, which relies on the list allowing
     * that, as a CopyOnWriteArrayList does. Each child file of a checked group is then passed to
     * deleteToFile on a pool thread.
     */
    public void deleteFile(List<DuplicateFather> list) {
        for (DuplicateFather father : list) {
            if (father.isCheck ()) {
                list.remove (father);
                List<DuplicateChild> childList = father.getChildList ();
                ThreadPoolUtil.exec (() -> {
                    for (DuplicateChild child : childList) {
                        FileUtil.deleteToFile (child.getFile ());
                    }
                });
            }
        }
    }

    public void isAllCheckchageData(List<DuplicateFather> list, boolean check) {
        if (list.size () < 1) return;
        for (DuplicateFather father : list) {
            father.setCheck (check);
        }
    }

    /**
     * Returns false for an empty list, so the select-all box stays unticked when nothing is shown.
     */
    public boolean isAllCheck(List<DuplicateFather> list) {
        if (list.size () < 1) return false;
        for (DuplicateFather father : list) {
            if (!father.isCheck ()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Adds up the total sizes of checked groups and skips unchecked ones. For example, checked
     * groups of 3 MB and 1 MB give 4 MB.
     */
    public long getTotalCheckedSize(List<DuplicateFather> list) {
        if (list.size () < 1) return 0;
        long size = 0;
        for (DuplicateFather father : list) {
            if (father.isCheck ()) {
                size += father.getFileSize ();
            }
        }
        return size;
    }

    public int getTotalCheckedNum(List<DuplicateFather> list) {
        if (list.size () < 1) return 0;
        int i = 0;
        for (DuplicateFather father : list) {
            if (father.isCheck ()) {
                i++;
            }
        }
        return i;
    }

    public void sortList(List<DuplicateFather> list, int type) {
        if(null == list || list.size()<1) return;
        switch (type) {
            case DATE_ASCENDING:
                // Compares o2 with o1, placing later update times first; DATE_DESCENDING below
                // puts earlier times first.
                Collections.sort (list, (o1, o2) -> o2.getUpdataTime ().compareTo (o1.getUpdataTime ()));
                break;
            case DATE_DESCENDING:
                Collections.sort (list, (o1, o2) -> o1.getUpdataTime ().compareTo (o2.getUpdataTime ()));
                break;
            case SIZE_DESCENDING:
                // Puts the group with the largest total size first. The name sort below uses
                // String.compareTo, which is case-sensitive.
                Collections.sort (list, (o1, o2) -> Long.compare (o2.getFileSize (), o1.getFileSize ()));
                break;
            case NAME_ASCENDING:
                Collections.sort (list, (o1, o2) -> o1.getName ().compareTo (o2.getName ()));
                break;
        }
    }
}
