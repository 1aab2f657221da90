/*
 * Loads voice file records from the app database ten rows at a time and shapes them for a
 * WechatVoiceView. For sorts 0 and 1 it builds day nodes that hold file nodes; for sorts 2 and 3
 * it builds a flat list of file nodes. The view reports clicks back, and the presenter toggles
 * selection flags and gathers the selected file nodes. It then either deletes them from disk and
 * database behind a confirmation dialog, or copies them into an export folder. Page, filter, sort
 * and the reused node list persist between calls, so loads build on each other in order.
 */
package com.sun.right.cleanr.ui.special.voice;

import android.content.Context;
import android.os.Environment;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BasePresenter;
import com.sun.right.cleanr.db.AppDaoManager;
import com.sun.right.cleanr.db.AppDatabase;
import com.sun.right.cleanr.db.wechat.WeChatDeepEntity;
import com.sun.right.cleanr.ui.dialog.CommonDialog;
import com.sun.right.cleanr.ui.special.SpConstant;
import com.sun.right.cleanr.util.FileUtil;
import com.sun.right.cleanr.util.ToastUtils;
import com.sun.right.cleanr.util.thread.HandlerManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WechatVoicePresenter extends BasePresenter<WechatVoiceActivity> {

    /**
     * Zero-based page index; each query reads from offset page*10, so page 2 starts at row 20. It
     * advances only after a batch reaches the view and returns to 0 when the filter or sort
     * changes.
     */
    private int page = 0;//加载第几页
    public WechatVoiceView wechatVoiceView;
    /**
     * Picks the DAO query family in getVoice: 0 the unfiltered queries, 1 the Week queries, 2 the
     * Month queries, 3 the HafYear queries.
     */
    public int type = 0;//默认显示所有数据 1 七天内 2 一个月以上   3半年以上
    /**
     * 0 and 1 load day groups in descending or ascending order; 2 and 3 switch to the BigAndExport
     * queries, passing true only for 3.
     */
    public int sortType = 0;//排序选项 时间降序 时间升序 默认0
    public boolean isDESC = true;//默认降序
    private final AppDatabase database;
    /**
     * One list object is cleared and refilled on every load and passed to the view each time, so
     * the view gets the same instance with new contents.
     */
    private final List<BaseNode> nodeList = new ArrayList<>();//替换数据的集合


    public WechatVoicePresenter(WechatVoiceView wechatVoiceView) {
        this.wechatVoiceView = wechatVoiceView;
        // The view must also be a Context, such as the activity, or this cast throws
        // ClassCastException.
        database = AppDaoManager
                .Instance()
                .getDB((Context) wechatVoiceView);//传入context
    }

    /**
     * 获取数据
     *
     * @param pageType 显示类型 0表示全部显示 1表示一周以内 2表示一个月以内  3表示半年以内
     * @param pageSort 排序选项 时间降序 时间升序 大小降序 大小升序 默认0
     */
    public void getVoice(int pageType, int pageSort) {
        List<WeChatDeepEntity.DayCount> dayCountList = new ArrayList<>();
       /*1.判断当前的排序和筛选类型是否一致，不一致居第一页开始，一致则继续，因为type只有4种，所以就直接比对即可不用绕太多弯子*/
        if (type != pageType) {
            type = pageType;
            // With page back at 0, this call delivers through setOnVoice, so the view replaces its
            // rows instead of appending.
            page = 0;
        }
        if (sortType != pageSort) {
            sortType = pageSort;
            page = 0;
        }
       /*2.安照分类和排序选项，从数据库提取数据*/
        if (sortType == 0) {
            isDESC = true;
        } else if (sortType == 1) {
            isDESC = false;
        }
        switch (type) {
            case 0:
                //全部显示
                if (sortType == 2 || sortType == 3) {
                    // Sorts 2 and 3 return early because the flat-list path does its own delivery
                    // and page increment.
                    getVoiceGigAndExport(database.WeChatDeepDao().queryVoiceBigAndExport(page * 10, sortType == 3));
                    return;
                }
                dayCountList = isDESC ? database.WeChatDeepDao().queryVoicePageDesc(page * 10) :
                        database.WeChatDeepDao().queryVoicePageAsc(page * 10);
                break;
            case 1:
                //一周以内
                if (sortType == 2 || sortType == 3) {
                    getVoiceGigAndExport(database.WeChatDeepDao().queryVoiceWeekBigAndExport(page * 10, sortType == 3));
                    return;
                }
                dayCountList = isDESC ? database.WeChatDeepDao().queryVoicePageWeekDesc(page * 10) :
                        database.WeChatDeepDao().queryVoicePageWeekAsc(page * 10);
                break;
            case 2:
                //一个月之前
                if (sortType == 2 || sortType == 3) {
                    getVoiceGigAndExport(database.WeChatDeepDao().queryVoiceMonthBigAndExport(page * 10, sortType == 3));
                    return;
                }
                dayCountList = isDESC ? database.WeChatDeepDao().queryVoicePageMonthDesc(page * 10) :
                        database.WeChatDeepDao().queryVoicePageMonthAsc(page * 10);
                break;
            case 3:
                //半年之前
                if (sortType == 2 || sortType == 3) {
                    getVoiceGigAndExport(database.WeChatDeepDao().queryVoiceHafYearBigAndExport(page * 10, sortType == 3));
                    return;
                }
                dayCountList = isDESC ? database.WeChatDeepDao().queryVoicePageHafYearDesc(page * 10) :
                        database.WeChatDeepDao().queryVoicePageHafYearAsc(page * 10);
                break;
        }
        nodeList.clear();
        // Each row is one day: its label and count become the parent, and its comma-joined path
        // list is split into one child per file, so "p1,p2" gives two children.
        for (WeChatDeepEntity.DayCount day1 : dayCountList) {
            WechatVoiceMotherNode motherNode
                    = new WechatVoiceMotherNode(
                    day1.getDay(),
                    String.valueOf(day1.getDay_count())
            );
            String[] pathList = day1.getList().split(",");
            for (String pathSon : pathList) {
                File file = new File(pathSon);
                WechatVoiceSonNode sonNode
                        = new WechatVoiceSonNode(
                        pathSon,
                        FileUtil.getAmrDuration(pathSon),
                        FileUtil.getLastModifiedDateSec(file),
                        FileUtil.getFileSizeToString(file)
                );
                motherNode.addChildNode((sonNode));
            }
            nodeList.add(motherNode);
        }
        if (page == 0) {
            wechatVoiceView.setOnVoice(nodeList);
        } else {
            wechatVoiceView.setOnVoiceNextPage(nodeList);
        }
        page++;
    }

    /**
     * 导出时长数据
     *
     * @param weChatDeepEntityList
     */
    public void getVoiceGigAndExport(List<WeChatDeepEntity> weChatDeepEntityList) {
        // Same paging contract as getVoice: the shared list is rebuilt, page 0 replaces the view's
        // rows, later pages append, then the page advances.
        nodeList.clear();
        for (WeChatDeepEntity weChatDeepEntity : weChatDeepEntityList) {
            String path = weChatDeepEntity.getFilePath();
            File file = new File(path);
            WechatVoiceSonNode sonNode
                    = new WechatVoiceSonNode(
                    path,
                    FileUtil.getAmrDuration(path),
                    FileUtil.getLastModifiedDate(file),
                    FileUtil.getFileSizeToString(file)
            );
            nodeList.add(sonNode);
        }
        if (page == 0) {
            wechatVoiceView.setOnVoice(nodeList);
        } else {
            wechatVoiceView.setOnVoiceNextPage(nodeList);
        }
        page++;
    }

    /**
     * 单选点击
     *
     * @param baseNode
     * @param postion
     */
    public void onCheckSelect(BaseNode baseNode, int postion) {
        // A day node flips its flag and copies the new state to every child, then reports its
        // position and child count; a file node flips only itself, and the view learns whether the
        // flat sort 2 or 3 list is showing.
        if (baseNode instanceof WechatVoiceMotherNode) {
            WechatVoiceMotherNode motherNode = (WechatVoiceMotherNode) baseNode;
            //mother点击之后状态取反
            motherNode.setSelect(!motherNode.isSelect());
            if (motherNode.getChildNode() != null) {
                //child点击之后状态随着mother状态变化
                for (BaseNode childNode : motherNode.getChildNode()) {
                    WechatVoiceSonNode sonNode = (WechatVoiceSonNode) childNode;
                    sonNode.setSelect(motherNode.isSelect());
                }
            }
            wechatVoiceView.onMotherSelect(postion, motherNode.getChildNode().size());//给回展开的条数
        } else {
            WechatVoiceSonNode sonNode = (WechatVoiceSonNode) baseNode;
            sonNode.setSelect(!sonNode.isSelect());
            wechatVoiceView.onChildSelect(postion, sortType == 2 || sortType == 3);
        }
    }

    /**
     * 判断是否child都选中
     *
     * @param childNodeList
     * @return
     */
    public boolean checkChildAllSelect(List<BaseNode> childNodeList) {
        boolean select = false;
        // Stops at the first unselected child, so true means every child is selected; [on, off,
        // on] gives false, and an empty list also gives false.
        for (BaseNode node : childNodeList) {
            WechatVoiceSonNode sonNode = (WechatVoiceSonNode) node;
            select = sonNode.isSelect();
            if (!select) {
                break;
            }
        }
        return select;
    }

    /**
     * 检测当前是否有选择项
     * @param baseNodeList
     */
    public void checkHasSelect(List<BaseNode> baseNodeList){
        // Reports true at the first selected file node or day node and false only after scanning
        // everything; any node that is not a file node is cast to a day node.
        for (BaseNode nodeCheck:baseNodeList){
            if (nodeCheck instanceof WechatVoiceSonNode){
                WechatVoiceSonNode sonNodeCheck=(WechatVoiceSonNode)nodeCheck;
                if (sonNodeCheck.isSelect()){
                    wechatVoiceView.onCheckHasSelect(true);
                    return;
                }
            }else {
                WechatVoiceMotherNode motherNode=(WechatVoiceMotherNode) nodeCheck;
                if (motherNode.isSelect()){
                    wechatVoiceView.onCheckHasSelect(true);
                    return;
                }
            }
        }
        wechatVoiceView.onCheckHasSelect(false);
    }

    /**
     * 删除语音文件
     */
    public void deleteVoiceFile(Context context, List<BaseNode> baseNodeList) {
        List<WechatVoiceSonNode> selectList = getSelectList(baseNodeList);
        // The title announces deleting all files when the selected count equals countFiles, e.g. 3
        // of 3; otherwise it shows the count. Deletion runs only from the confirm button.
        CommonDialog commonDialog = new CommonDialog.Builder(context)
                .setTitle(selectList.size() == countFiles(baseNodeList) ? context.getString(R.string.sp_clean_wechat_deep_delete_all_file) : context.getString(R.string.str_delete_num_file, String.valueOf(selectList.size())))
                .setDesc(context.getString(R.string.str_delete_later))
                .setClickListener(new CommonDialog.ClickListener() {
                    @Override
                    public void onConfirmClick(CommonDialog dialog) {
                        dialog.dismiss();
                        deleteVoice(selectList);
                    }

                    @Override
                    public void onCancelClick(CommonDialog dialog) {
                        dialog.dismiss();
                    }
                }).build();
        commonDialog.show();
    }

    /**
     * 整合字选中节点
     *
     * @param baseNodeList
     * @return
     */
    private List<WechatVoiceSonNode> getSelectList(List<BaseNode> baseNodeList) {
        // Only file-node flags count; a day node's own flag is ignored. Children of an expanded
        // day are already items of this list, so recursing only into collapsed days adds each file
        // once.
        List<WechatVoiceSonNode> selectList = new ArrayList<>();
        for (BaseNode nodeAll : baseNodeList) {
            if (nodeAll instanceof WechatVoiceSonNode) {
                WechatVoiceSonNode nodeSon = (WechatVoiceSonNode) nodeAll;
                if (nodeSon.isSelect()) {
                    selectList.add(nodeSon);
                }
            } else if (!((WechatVoiceMotherNode) nodeAll).isExpanded()) {
                // A collapsed day's files are not in the list, only in its node.
                selectList.addAll(getSelectList(((WechatVoiceMotherNode) nodeAll).getChildNode()));
            }
        }
        return selectList;
    }

    private int countFiles(List<BaseNode> baseNodeList) {
        int count = 0;
        for (BaseNode node : baseNodeList) {
            if (node instanceof WechatVoiceSonNode) {
                count++;
            } else if (!((WechatVoiceMotherNode) node).isExpanded()) {
                count += countFiles(((WechatVoiceMotherNode) node).getChildNode());
            }
        }
        return count;
    }

    private void deleteVoice(List<WechatVoiceSonNode> sonNodeList) {
        Iterator<WechatVoiceSonNode> iterator = sonNodeList.iterator();
        // A file whose disk delete fails keeps its database row; each success removes the row and
        // notifies the view. onDelAllFile follows the loop whatever the outcome.
        while (iterator.hasNext()) {
            WechatVoiceSonNode node = iterator.next();
            if (FileUtil.deleteFile2Path(node.getPath())) {
                iterator.remove();
                database.WeChatDeepDao().deleteDeepFile(node.getPath());
                wechatVoiceView.onDelOneFile(node);
            }
        }
        wechatVoiceView.onDelAllFile();
    }

    /**
     * Copies each selected file node on the calling thread; each successful copy posts its own
     * toast on the main thread, so five copies give five toasts.
     */
    public void exportToMp3(Context context, List<BaseNode> baseNodeList) {
        List<WechatVoiceSonNode> exportList = getSelectList(baseNodeList);
        Iterator<WechatVoiceSonNode> iterator = exportList.iterator();
        while (iterator.hasNext()) {
            WechatVoiceSonNode node = iterator.next();
            if (copyFile(node.getPath())) {
                iterator.remove();
                HandlerManager.mainRun(() -> {
                    ToastUtils.showLong("已导出到：" + Environment.getExternalStorageDirectory().getPath() + "/ExportWechatVoice");
                });
            }
        }
    }

    private boolean copyFile(String pathSon) {
        File parent = new File(SpConstant.root + "/ExportWechatVoice");
        if (!parent.exists()) parent.mkdirs();
        File file = new File(pathSon);
        // The copy keeps the source file name, so exporting a same-named file again overwrites the
        // earlier copy, since FileOutputStream truncates an existing file.
        File copy = new File(parent.getAbsolutePath() + File.separator + file.getName());
        try (FileInputStream fileInputStream = new FileInputStream(file);
             FileOutputStream fileOutputStream = new FileOutputStream(copy)) {
            int len;
            byte[] bytes = new byte[1024];
            // Copies in 1024-byte chunks until read returns -1 at end of file.
            while ((len = fileInputStream.read(bytes)) > 0) {
                fileOutputStream.write(bytes, 0, len);
            }
            // Records the copy in the database with its own size, path and modification time under
            // the ExportWechatVoice label.
            WeChatDeepEntity fileEntity=new WeChatDeepEntity(
                    5,
                    FileUtil.getFileSize2Long(copy),
                    "ExportWechatVoice",
                    copy.getAbsolutePath(),
                    copy.lastModified(),
                    false,
                    true
            );
            database.WeChatDeepDao().insertDeepFile(fileEntity);
            fileOutputStream.flush();
            fileOutputStream.close();
            fileInputStream.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
