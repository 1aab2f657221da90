/*
 * Holds the category tree behind the junk screen and keeps the selection and size totals in step
 * with it. initJunkItem creates five selected, empty categories whose list position is also the
 * category index used by the scan rows. getJunkFileFromDB later fills each category with one
 * selected item per stored row. Selection changes update mother and item flags and tell the view
 * whether anything is still selected, while setCleanSizeStr recomputes the selected total.
 * deleteFile removes selected items from disk and from the tree, and hands their paths and app
 * names to the view.
 */
package com.sun.right.cleanr.ui.junk;

import android.content.Context;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.cloud.cleanjunksdk.task.Clean;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BasePresenter;
import com.sun.right.cleanr.db.AppDaoManager;
import com.sun.right.cleanr.db.AppDatabase;
import com.sun.right.cleanr.db.junk.JunkFileEntity;
import com.sun.right.cleanr.util.FileUtil;
import com.sun.right.cleanr.util.SizeUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class JunkCleanPresenter extends BasePresenter<JunkCleanActivity> {
    private static final String TAG = "Junk";
    private final JunkCleanView junkCleanView;
    /**
     * A copy-on-write list, so a loop here works on a snapshot and does not throw if the list is
     * changed meanwhile.
     */
    protected final List<JunkMotherNode> nodeList;
    private AppDatabase database;
    /**
     * The order defines the category index: 0 cache, 1 log, 2 ad, 3 tmp, 4 apk, matching the
     * motherIndex written by JunkCleanManager.
     */
    private static final Integer[] nodeNames = {
            R.string.junk_clean_cache,
            R.string.junk_clean_log,
            R.string.junk_clean_ad,
            R.string.junk_clean_tmp,
            R.string.junk_clean_apk
    };
    protected Clean sdkClean;

    public JunkCleanPresenter(JunkCleanView junkCleanView) {
        this.nodeList = new CopyOnWriteArrayList<>();
        this.junkCleanView = junkCleanView;
        database = AppDaoManager.Instance().getDB((Context) junkCleanView);
    }

    /**
     * Category i is rebuilt from the rows whose category index is i. Each son gets its position j
     * within that category, and checkSonSelect later relies on that position. For example, 3 MB of
     * cache plus 1 MB of logs gives an allSize of 4 MB for onCheckFinish, while a total of 0 shows
     * the empty state.
     */
    protected void getJunkFileFromDB() {
        long allSize = 0L;
        for (int i = 0; i < nodeList.size(); i++) {
            List<JunkFileEntity> fileEntities = database.JunkFileDao().queryAllJunk(i);
            nodeList.get(i).getChildNode().clear();
            if (fileEntities.size() != 0) {
                long size = database.JunkFileDao().getFileCountSize(i);
                allSize = allSize + size;
                JunkMotherNode motherNode = nodeList.get(i);
                motherNode.setSize(size);
                for (int j = 0; j < fileEntities.size(); j++) {
                    JunkFileEntity junkFileEntity = fileEntities.get(j);
                    JunkSonNode sonNode = new JunkSonNode();
                    sonNode.setIndex(j);
                    sonNode.setMotherIndex(i);
                    sonNode.setName(junkFileEntity.getName());
                    sonNode.setSize(junkFileEntity.getSize());
                    sonNode.setPath(junkFileEntity.getPath());
                    sonNode.setAppCache(junkFileEntity.isAppCache());
                    sonNode.addAllPath(junkFileEntity.getCachePaths());
                    sonNode.setSelect(true);
                    motherNode.addSonNode(sonNode);
                }
            }
        }
        if (allSize == 0) {
            junkCleanView.onJunkEmpty();
        } else {
            junkCleanView.onCheckFinish(SizeUtil.formatSize3(allSize));
        }

    }

    /**
     * Sums only selected sons across all categories; selected sizes 100 and 200 plus an unselected
     * 50 give 300 before formatting.
     */
    protected void setCleanSizeStr() {
        long cleanSize = 0;
        for (JunkMotherNode motherNode : nodeList) {
            List<BaseNode> childNode = motherNode.getChildNode();
            for (BaseNode node : childNode) {
                JunkSonNode junkSonNode = (JunkSonNode) node;
                if (junkSonNode.isSelect()) {
                    cleanSize += junkSonNode.getSize();
                }
            }
        }
        junkCleanView.onCleanSizeChange(SizeUtil.formatSize3(cleanSize));
    }


    /**
     * The son's index must equal its position in the mother's child list. The mother becomes
     * selected only when every sibling is selected.
     */
    protected void checkSonSelect(JunkSonNode junkSonNode) {
        //改变选择
        junkSonNode.setSelect(!junkSonNode.isSelect());
        //获取同级节点
        List<BaseNode> childNode = nodeList.get(junkSonNode.getMotherIndex()).getChildNode();

        if (childNode != null && childNode.size() > 0) {
            JunkSonNode node = (JunkSonNode) childNode.get(junkSonNode.getIndex());
            node.setSelect(junkSonNode.isSelect());
            nodeList.get(node.getMotherIndex()).setSelect(checkAllItem(childNode));
        }
        junkCleanView.onCleanBtnEnable(checkAllHasTrue());
    }

    protected void checkMotherSelectSon(JunkMotherNode motherNode) {
        //改变父点击状态
        motherNode.setSelect(!motherNode.isSelect());

        // set returns the node that was at that index; its children take that node's selection
        // state.
        JunkMotherNode getMotherNode = nodeList.set(motherNode.getIndex(), motherNode);
        //获取同级子节点
        List<BaseNode> childNodes = getMotherNode.getChildNode();
        if (childNodes != null && childNodes.size() > 0) {
            for (BaseNode node : childNodes) {
                JunkSonNode junkSonNode = (JunkSonNode) node;
                junkSonNode.setSelect(getMotherNode.isSelect());
            }
        }
        junkCleanView.onCleanBtnEnable(checkAllHasTrue());//设置清理是否可用
    }


    /**
     * Returns true only if every son is selected; an empty list returns false.
     */
    private boolean checkAllItem(List<BaseNode> baseNodes) {

        boolean isAll = false;
        for (BaseNode node : baseNodes) {
            JunkSonNode newSonNode = (JunkSonNode) node;
            isAll = newSonNode.isSelect();
            if (!isAll) return false;
        }
        return isAll;

    }

    /**
     * True as soon as any mother or any single son is selected; this drives whether the clean
     * button is enabled.
     */
    private boolean checkAllHasTrue() {
        for (JunkMotherNode motherNode : nodeList) {
            if (motherNode.isSelect()) {
                return true;
            }
            List<BaseNode> childNode = motherNode.getChildNode();
            if (childNode != null && childNode.size() > 0) {
                for (BaseNode node : childNode) {
                    JunkSonNode newSonNode = (JunkSonNode) node;
                    if (newSonNode.isSelect()) {
                        return true;
                    }
                }
            }

        }
        return false;
    }

    protected void initJunkItem() {
        nodeList.clear();
        for (int i = 0; i < nodeNames.length; i++) {
            JunkMotherNode motherNode = new JunkMotherNode();
            motherNode.setName(nodeNames[i]);
            motherNode.setIndex(i);
            motherNode.setSize(0L);
            motherNode.setSelect(true);
            // The icon is picked by the category's string resource, so the icons follow nodeNames
            // even if its order changes.
            switch (nodeNames[i]) {
                case R.string.junk_clean_apk:
                    motherNode.setImgSrc(R.mipmap.ic_apk);
                    break;
                case R.string.junk_clean_ad:
                    motherNode.setImgSrc(R.mipmap.ic_ad);
                    break;
                case R.string.junk_clean_log:
                    motherNode.setImgSrc(R.mipmap.ic_log);
                    break;
                case R.string.junk_clean_cache:
                    motherNode.setImgSrc(R.mipmap.ic_system);
                    break;
                case R.string.junk_clean_tmp:
                    motherNode.setImgSrc(R.mipmap.ic_tmp_file);
                    break;
                default:
                    break;
            }
            nodeList.add(motherNode);
        }
        // The view receives the same list object that later updates modify.
        junkCleanView.onInitJunkItem(nodeList);
    }


    /**
     * Synchronized so that two deletions cannot walk the tree at once. App-cache items delete each
     * stored cache path and report their app name; other items delete their own path and report
     * it. Each selected son is removed from its category.
     */
    protected synchronized void deleteFile() {
        List<String> filePaths = new ArrayList<>();
        List<String> junkName = new ArrayList<>();
        for (JunkMotherNode motherNode : nodeList) {
            List<BaseNode> sonNodeList = motherNode.getChildNode();
            Iterator<BaseNode> iterator = sonNodeList.iterator();
            while (iterator.hasNext()) {
                JunkSonNode sonNode = (JunkSonNode) iterator.next();
                if (sonNode.isSelect()) {
                    if (sonNode.isAppCache()) {
                        junkName.add(sonNode.getName());
                        for (String path : sonNode.getPathList()) {
                            FileUtil.deleteFile2Path(path);
                        }
                    } else {
                        filePaths.add(sonNode.getPath());
                        FileUtil.deleteFile2Path(sonNode.getPath());
                    }
                    iterator.remove();
                }
            }
        }
        junkCleanView.onDeleteAllFile(filePaths, junkName);
    }


}
