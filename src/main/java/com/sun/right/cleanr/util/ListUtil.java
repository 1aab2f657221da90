/*
 * Cuts a list into consecutive groups of a fixed size, keeping element order, with any remainder
 * in a smaller final group.
 */
package com.sun.right.cleanr.util;

import java.util.ArrayList;
import java.util.List;

public final class ListUtil {

    /**
     * 集合拆分(均分)
     * @param resList  集合
     * @param count 每组个数
     * @param <T>
     * @return
     */
    public static <T> List<List<T>> split(List<T> resList, int count) {
        // A null list or a group size below 1 gives null rather than an empty result.
        if (resList == null || count < 1)
            return null;

        List<List<T>> ret = new ArrayList<List<T>>();

        int size = resList.size();
        if (size <= count) { //数据量不足count指定的大小
            // The input list itself is the only group, not a copy, so an empty input gives one
            // empty group.
            ret.add(resList);
        } else {
            // For size 7 and count 3, pre is 2 full groups and last is 1, giving [0..2], [3..5]
            // and [6].
            int pre = size / count;
            int last = size % count;
            //前面pre个集合，每个大小都是count个元素
            for (int i = 0; i < pre; i++) {
                List<T> itemList = new ArrayList<T>();
                for (int j = 0; j < count; j++) {
                    itemList.add(resList.get(i * count + j));
                }
                ret.add(itemList);
            }
            //last的进行处理
            if (last > 0) {
                List<T> itemList = new ArrayList<T>();
                for (int i = 0; i < last; i++) {
                    itemList.add(resList.get(pre * count + i));
                }
                ret.add(itemList);
            }
        }
        return ret;
    }
}
