/*
 * Finds WeChat cache files, records each one in the local database, and turns the stored rows into
 * one summary group per media kind for a listener. findDeepFile runs on a pool thread: it resolves
 * the account folder, scans the path table, saves every image, audio, video and voice file through
 * saveToDb, and then findDeep reads counts and up to five previews per kind back from the database
 * into deepList. The isDone flag and deepList are shared by the scan thread, later delete
 * refreshes and setOnSearchDeepFile. As a result, a listener set mid-scan gets onScanning and one
 * set afterwards gets the last result. Listener calls made from background work are posted to the
 * main thread.
 */
package com.sun.right.cleanr.ui.special.deep;

import android.content.Context;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.dhl.filescanner.FileScanner;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.db.AppDaoManager;
import com.sun.right.cleanr.db.AppDatabase;
import com.sun.right.cleanr.db.wechat.WeChatDeepEntity;
import com.sun.right.cleanr.ui.core.CoreScanFileManager;
import com.sun.right.cleanr.ui.core.ScanCallBack;
import com.sun.right.cleanr.ui.special.SpConstant;
import com.sun.right.cleanr.util.FileUtil;
import com.sun.right.cleanr.util.Logger;
import com.sun.right.cleanr.util.thread.HandlerManager;
import com.sun.right.cleanr.util.thread.ThreadPoolUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WechatDeepFileManager {

    private static final String TAG = "WechatDeepFileManager";

    // image, video, voice, audio
    private final static Integer[] deepItems = new Integer[]{0, 2, 5, 1};

    /**
     * Single shared instance, built with the first context passed to Instance.
     */
    private static WechatDeepFileManager mInstance;
    /**
     * Holds one TitleNode per deepItems entry after a completed scan. findDeep clears and refills
     * it, onFileDelete edits it in place, and the same list object is handed to the listener each
     * time.
     */
    private final List<BaseNode> deepList = new ArrayList<>();
    private OnSearchDeepFile onSearchDeepFile;
    private AppDatabase database;
    /**
     * Account folder name from FileUtil.findWeChatBase64Path; an empty value ends the scan at once
     * with no groups.
     */
    private String base64Path;
    /**
     * True while no scan runs. findDeepFile clears it at the start, and the empty-folder,
     * empty-scan and completed paths each set it back.
     */
    private boolean isDone = true;


    public WechatDeepFileManager(Context context) {
        // Obtains the app database from the given context; every query and insert in this class
        // goes through this handle.
        if (database == null) database = AppDaoManager.Instance().getDB(context);
    }

    /**
     * Lazy singleton under the class lock: later calls ignore their context and return the
     * instance built with the first one.
     */
    public static synchronized WechatDeepFileManager Instance(Context context) {
        if (mInstance == null) {
            mInstance = new WechatDeepFileManager(context);
        }
        return mInstance;
    }

    /**
     * Replays the current state to a newly set listener on the calling thread: onScanning while a
     * scan runs, otherwise onDeepFileDone with deepList.
     */
    public void setOnSearchDeepFile(OnSearchDeepFile onSearchDeepFile) {
        this.onSearchDeepFile = onSearchDeepFile;

        if (this.onSearchDeepFile == null) return;

        if (!isDone) {
            onSearchDeepFile.onScanning();
            return;
        }

        // Together, the two checks below deliver deepList once whenever isDone is true, whether it
        // has entries or is empty.
        if (deepList.size() > 0) {
            this.onSearchDeepFile.onDeepFileDone(deepList);
        }

        if (isDone && deepList.size() == 0) {
            this.onSearchDeepFile.onDeepFileDone(deepList);
        }

    }

    /**
     * 查找微信缓存文件
     */
    public void findDeepFile(Context context) {
        // The scan runs on a pool thread; only postDeepFileDone hops back to the main thread.
        ThreadPoolUtil.exec(() -> {
            // A call made while a scan is running gets no callback of its own.
            if (!isDone) {
                Logger.d(TAG, "return --->> is not done yet");
                return;
            }

            Logger.d(TAG, "start --->> find wechat deep file ");
            isDone = false;

            base64Path = FileUtil.findWeChatBase64Path();

            // No WeChat folder was found. The flag is reset and deepList is passed to the listener.
            if (base64Path.equals("")) {
                isDone = true;
                postDeepFileDone();
                return;
            }

            // Fills the account folder into each template of the shared SpConstant path table in
            // place, so later scans find those entries already filled in and keep the first folder
            // found.
            for (int i = 0; i < SpConstant.weChatAllPath.length; i++) {
                if (SpConstant.weChatAllPath[i].contains("%s")) {
                    SpConstant.weChatAllPath[i] = String.format(SpConstant.weChatAllPath[i], base64Path);
                }
            }

            // Results arrive in onScanFinish, which continues into saveToDb and then findDeep on
            // whatever thread the scan manager calls back on.
            CoreScanFileManager.getInstance()
                    .startScanForResult(SpConstant.weChatAllPath, null, false, new ScanCallBack() {
                        @Override
                        public void onScanStarted() {

                        }

                        @Override
                        public void onScanFinish(List<FileScanner.FindItem> files, boolean isCancel) {
                            // An empty result resets the flag, leaves deepList untouched and
                            // passes it to the listener.
                            if (files == null || files.size() <= 0) {
                                isDone = true;
                                postDeepFileDone();
                                return;
                            }

                            // Each file is classified by FileUtil.guessFileType and only types 0,
                            // 1, 2 and 5 are saved, matching deepItems; any other type is dropped.
                            // For example, a path guessed as type 2 is stored as type 2 and later
                            // counted in the video group.
                            for (FileScanner.FindItem findItem : files) {
                                int type = FileUtil.guessFileType(findItem.path);
                                switch (type) {
                                    case 0:
                                        saveToDb(0, findItem);
                                        break;
                                    case 1:
                                        saveToDb(1, findItem);
                                        break;
                                    case 2:
                                        saveToDb(2, findItem);
                                        break;
                                    case 5:
                                        saveToDb(5, findItem);
                                        break;
                                }
                            }

                            Logger.d(TAG, "end --->> find wechat deep file ");

                            // findDeep reads back all stored rows of each type, so the groups
                            // cover everything in the table, not only this scan's files.
                            findDeep(context);
                        }
                    });

        });
    }

    /**
     * 保存到数据库
     *
     * @param type     type
     * @param findItem findItem
     */
    private void saveToDb(int type, FileScanner.FindItem findItem) {
        // Builds one row from the scan item: type, size, folder tag from makeFolderName, path and
        // modification time, with both trailing flags false.
        WeChatDeepEntity WeChatDeepEntity =
                new WeChatDeepEntity(type, findItem.size,
                        makeFolderName(findItem.path), findItem.path,
                        findItem.modifyTime, false, false);

        database.WeChatDeepDao().insertDeepFile(WeChatDeepEntity);
    }


    /**
     * Adds one TitleNode per deepItems entry, in that array's order, each with its total size,
     * folder tabs, five preview slots and a closing BottomNode. With four entries the list is
     * never empty after the loop, so the post below runs after every full scan.
     */
    private void findDeep(Context context) {
        deepList.clear();
        for (Integer deepItem : deepItems) {
            long fileCount = database.WeChatDeepDao().getFileCountSize(deepItem);
            List<WeChatDeepEntity> previewFiles = database.WeChatDeepDao().query5Item(deepItem);
            List<String> tabFolder = database.WeChatDeepDao().queryFolderTabs(deepItem);

            TitleNode titleNode = new TitleNode();

            titleNode.setTabFolder(tabFolder);
            titleNode.setSize(fileCount);

            // The type set here is what buildPreviewItem and onFileDelete later match on.
            switch (deepItem) {
                case 0:
                    titleNode.setType(0);
                    titleNode.setTitle(context.getString(R.string.sp_clean_wechat_img));
                    titleNode.setDes(context.getString(R.string.sp_clean_wechat_img_des));
                    break;
                case 1:
                    titleNode.setType(1);
                    titleNode.setTitle(context.getString(R.string.sp_clean_wechat_audio));
                    titleNode.setDes(context.getString(R.string.sp_clean_wechat_audio_des));
                    break;
                case 5:
                    titleNode.setType(5);
                    titleNode.setTitle(context.getString(R.string.sp_clean_wechat_voice));
                    titleNode.setDes(context.getString(R.string.sp_clean_wechat_voice_des));
                    break;

                case 2:
                    titleNode.setType(2);
                    titleNode.setTitle(context.getString(R.string.sp_clean_wechat_video));
                    titleNode.setDes(context.getString(R.string.sp_clean_wechat_video_des));
                    break;
            }

            buildPreviewItem(titleNode, previewFiles);

            titleNode.addChildNode(new BottomNode(context.getString(R.string.sp_clean_wechat_item_des)));
            deepList.add(titleNode);
        }

        // Set before posting, so a listener attached from now on is replayed the finished list by
        // setOnSearchDeepFile.
        isDone = true;

        if (deepList.size() > 0) {
            postDeepFileDone();
        }
    }

    /**
     * Reads the listener when the main-thread task runs, so a listener cleared by destroyListener
     * before then receives nothing.
     */
    private void postDeepFileDone() {
        HandlerManager.mainRun(() -> {
            if (onSearchDeepFile != null)
                onSearchDeepFile.onDeepFileDone(deepList);
        });
    }

    /**
     * Always adds exactly five PreviewNodes: a real one for each of the first five stored files
     * and an empty placeholder for each missing index. For example, with three preview files,
     * slots 0 to 2 are filled and slots 3 and 4 become empty items. setEnd is true only on a real
     * fifth item, and every real node carries the same total file count for the type.
     */
    private void buildPreviewItem(TitleNode titleNode, List<WeChatDeepEntity> previewFiles) {
        int fileCount = database.WeChatDeepDao().getFileCount(titleNode.getType());

        for (int i = 0; i < 5; i++) {
            PreviewNode previewNode;
            try {
                String path = previewFiles.get(i).getFilePath();
                File file = new File(path);
                previewNode = new PreviewNode();
                previewNode.setTitle(file.getName());
                previewNode.setSize(FileUtil.getFileSizeToString(file));
                previewNode.setPath(path);
                previewNode.setType(titleNode.getType());
                previewNode.setCount(fileCount);
                previewNode.setEnd(i == 4);
                previewNode.setEmptyItem(false);
            } catch (IndexOutOfBoundsException e) {
                previewNode = new PreviewNode("",
                        "",
                        "", 0, 0, false, true);
            }
            titleNode.addChildNode(previewNode);
        }
    }

    /**
     * Returns the first name in SpConstant.weChatFolderNames that appears in the path as a whole
     * word, upper-cased, or an empty string when none matches. Each name is placed into the
     * pattern as regex text.
     */
    private String makeFolderName(String folderName) {
        for (String f : SpConstant.weChatFolderNames) {
            if (folderName.matches(".*\\b" + f + "\\b.*")) return f.toUpperCase();
        }
        return "";
    }


    /**
     * 从Deep中删除
     *
     * @param type type
     */
    public void onFileDelete(Context context, final int type) {
        // On a pool thread, refreshes only the group whose type matches. It re-reads up to five
        // previews; if none remain, the group is dropped from deepList through the iterator, which
        // keeps the loop valid. Otherwise its children, total size and bottom row are rebuilt.
        ThreadPoolUtil.exec(() -> {
            for (Iterator<BaseNode> iterator = deepList.iterator(); iterator.hasNext(); ) {
                TitleNode titleNode = (TitleNode) iterator.next();

                if (titleNode.getType() == type) {
                    List<WeChatDeepEntity> previewFiles = database.WeChatDeepDao().query5Item(type);
                    if (previewFiles.size() == 0) {
                        iterator.remove();
                        continue;
                    }
                    titleNode.removeChild();
                    buildPreviewItem(titleNode, previewFiles);
                    titleNode.setSize(database.WeChatDeepDao().getFileCountSize(type));
                    titleNode.addChildNode(new BottomNode(context.getString(R.string.sp_clean_wechat_item_des)));
                }

            }

            // When a listener is set it receives onFileCountChange with the edited list, even if
            // no group matched the type.
            HandlerManager.mainRun(() -> {
                if (onSearchDeepFile != null)
                    onSearchDeepFile.onFileCountChange(deepList);
            });
        });
    }


    /**
     * Later posts and replays are then dropped, while deepList keeps the results for the next
     * listener.
     */
    public void destroyListener() {
        if (onSearchDeepFile != null) {
            onSearchDeepFile = null;
        }
    }

    /**
     * onDeepFileDone and onFileCountChange both receive the shared deepList object itself.
     */
    interface OnSearchDeepFile {

        void onScanning();

        void onDeepFileDone(List<BaseNode> nodeList);

        void onFileCountChange(List<BaseNode> nodeList);
    }

}
