/*
 * Helpers that work on one group's list of copies: clearing or auto-setting check flags, summing
 * the checked size and count, and removing checked copies. The presenter keeps no state of its
 * own. Every method changes or reads the list objects passed in, which the activity and
 * DuplicateFileManager share.
 */
package com.sun.right.cleanr.ui.duplicate;

import com.sun.right.cleanr.base.BasePresenter;
import com.sun.right.cleanr.ui.duplicate.data.DuplicateChild;
import com.sun.right.cleanr.ui.duplicate.data.DuplicateFather;
import com.sun.right.cleanr.util.FileUtil;
import com.sun.right.cleanr.util.thread.ThreadPoolUtil;

import java.util.Iterator;
import java.util.List;

public class DuplicateDetailsPresenter extends BasePresenter<DuplicateDetailsActivity> {
    /**
     * Removes checked copies through the iterator, which allows removal during the loop. The list
     * changes at once, while each file is deleted on a pool thread. If one copy or none is left,
     * the group is no longer a duplicate and is dropped from data. For example, 3 copies with 2
     * checked leave 1, so the group is removed.
     */
    public void deleteFile(List<DuplicateFather> data,int positon){
        if (data == null || data.size() < 1 || positon >= data.size()){
            return;
        }
        List<DuplicateChild> childList = data.get(positon).getChildList();
        Iterator<DuplicateChild> iterator = childList.iterator();
        while (iterator.hasNext()){
           DuplicateChild child = iterator.next();
           if (child.isCheck()){
               iterator.remove();
               // child is a fresh local on each pass, so each task deletes its own file.
               ThreadPoolUtil.exec(() -> {
                   FileUtil.deleteToFile(child.getFile());
               });
           }
        }
        if (childList.size() <= 1){
            data.remove(positon);
        }
    }

    public void setAllNotCheck(List<DuplicateChild> list){
        for (DuplicateChild child : list){
            child.setCheck(false);
        }
    }

    public void autoCheckChangeData(List<DuplicateChild> childList,boolean isCheck){
        if (childList.size() < 1){
            return;
        }
        for (int i = 0; i < childList.size(); i ++){
            DuplicateChild child = childList.get(i);
            if (isCheck){
                // i != 0 keeps the first copy. For example, with 4 copies, indexes 1 to 3 are
                // checked and index 0 is not.
                child.setCheck(i != 0);
            }else{
                child.setCheck(false);
            }
        }
    }

    public long getTotalCheckedSize(List<DuplicateChild> childList){
        // An empty list returns 0, which the loop would also produce.
        if (childList.size() < 1){
            return 0;
        }
        long checkedSize = 0;
        for (DuplicateChild child : childList){
            if (child.isCheck()){
                checkedSize += child.getFileSize();
            }
        }

        return checkedSize;
    }

    public int getTotalCheckedNum(List<DuplicateChild> childList){
        if (childList.size() < 1){
            return 0;
        }
        int checkedNum = 0;
        for (DuplicateChild child : childList){
            if (child.isCheck()){
                checkedNum ++;
            }
        }
        return checkedNum;
    }
}
