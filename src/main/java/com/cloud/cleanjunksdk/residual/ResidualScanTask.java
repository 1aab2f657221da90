/*
 * Finds leftover storage paths that belong to no installed app and emits them one at a time.
 * scanResidual reads candidate rows from table c of database "d" for the path keys given by
 * SDCardTools. It encrypts the installed package names, looks up their ids in table a, and drops
 * every key for which some row's comma-separated id list holds one of those ids. Each remaining
 * path is then published once with its size. onProgressUpdate forwards each bean to the callback,
 * and onPostExecute reports completion and closes the database. queryResidualBeans opens that
 * database and queryPackageIds reuses it, so the queries must run in that order.
 */
package com.cloud.cleanjunksdk.residual;

import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.cloud.cleanjunksdk.ad.DbUtils;
import com.cloud.cleanjunksdk.cache.FileSizes;
import com.cloud.cleanjunksdk.task.JunkScanCallback;
import com.cloud.cleanjunksdk.task.JunkScanManager;
import com.cloud.cleanjunksdk.tools.SDCardTools;
import com.cloud.cleanjunksdk.tools.SqlInUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 简述：样本残留扫描
 */
public final class ResidualScanTask extends AsyncTask {
    /**
     * Opened by queryResidualBeans and closed only in onPostExecute; release() does not close it.
     */
    private SQLiteDatabase database;
    private JunkScanCallback callback;

    /**
     * 后台执行
     *
     * @param params
     * @return
     */
    @Override
    protected final Object doInBackground(Object[] params) {
        return this.scanResidual();
    }

    /**
     * doInBackground执行完成之后触发
     *
     * @param result
     */
    @Override
    protected final void onPostExecute(Object result) {
        // Success is reported even when scanResidual returned FALSE because no installed packages
        // were found.
        super.onPostExecute((Boolean) result);
        this.callback.onResidualJunkSucceed();
        if (this.database != null) {
            this.database.close();
        }
    }

    /**
     * 默认构造方法
     *
     * @param callback
     */
    public ResidualScanTask(JunkScanCallback callback) {
        this.callback = callback;
    }

    //residualbean和数据库对应
    @Override
    protected final void onProgressUpdate(Object[] progress) {
        // Each publish carries one ResidualBean, so only index 0 is forwarded.
        ResidualBean[] residualBeans = (ResidualBean[]) progress;
        super.onProgressUpdate(residualBeans);
        this.callback.onResidualEmitOne(residualBeans[0]);
    }

    /**
     * 获取残存垃圾
     *
     * @return
     */
    private Boolean scanResidual() {

        // 拿到磁盘中路径
        HashMap<String, String> rootPaths = SDCardTools.getFirstSecondPath();

        // 通过路径，查询数据库中那个路径能被用，返回残留垃圾信息c。
        ArrayList<ResidualBean> residualList = this.queryResidualBeans(rootPaths);

        // 存储了包名
        ArrayList<String> packageNameList = new ArrayList<>();
        // A failure partway through the package list keeps the names already added.
        try {
            if (JunkScanManager.getAppContext() != null) {
                // 查询本地安装了包名信息
                List<PackageInfo> mInstalledPackages = JunkScanManager.getAppContext().getPackageManager().getInstalledPackages(0);
                for (int i = 0; i < mInstalledPackages.size(); i++) {
                    String tempPkgName = mInstalledPackages.get(i).packageName;
                    // 把包名进行加密
                    tempPkgName = PackageNameEncryptor.encryptPackageName(tempPkgName);
                    // Names are stored encrypted because queryPackageIds compares them with column
                    // c of table a.
                    packageNameList.add(tempPkgName);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // 没有获取到已安装包名
        if (packageNameList.size() == 0) {
            // With no package names nothing is emitted, and the database stays open until
            // onPostExecute.
            return Boolean.FALSE;
        }

        // 已存在数据库中的信息
        ArrayList<String> localDbIndexIdList = this.queryPackageIds(packageNameList);
        Set<String> set = new HashSet<>();

        // 记录属于已安装应用的路径
        for (ResidualBean residualBean : residualList) {

            // 拿到包id
            String[] keyIdArray = residualBean.getD().split(",");
            // getD holds column e, a comma-separated id list. For "12,40" with 40 among the
            // installed ids, the row's path key is marked, and break stops at the first hit.
            // Because the split is on bare commas, ids only match when stored without spaces.
            for (String key : keyIdArray) {

                // 残留垃圾含有正常包名
                if (localDbIndexIdList.contains(key)) {
                    set.add(residualBean.getA());
                    break;
                }
            }
        }

        // 去除重复路径。真正意义上的残留垃圾
        Set<String> emittedSet = new HashSet<>();
        for (ResidualBean residualBean : residualList) {

            // 如果任一集合中存在数据，跳过，不存在则继续执行。
            if (!(!set.contains(residualBean.getA()) && !emittedSet.contains(residualBean.getA()))) {
                continue;
            }
            try {
                // Marked before the path and size lookup, so a row that fails afterwards still
                // blocks later duplicates of its key.
                emittedSet.add(residualBean.getA());
                // getA holds column b, the same key used in the in clause, and rootPaths maps it
                // back to a storage path.
                residualBean.setPath(rootPaths.get(residualBean.getA()));
                File file = new File(residualBean.getPath());
                // A missing file is still published, only without a size.
                if (file.exists()) {
                    residualBean.setSize(FileSizes.sizeOf(file));
                }
                // 休眠50毫秒
                Thread.sleep(50L);
                // The 50 ms pause paces progress updates. An interrupt is caught and that bean is
                // skipped.
                this.publishProgress(new ResidualBean[]{residualBean});
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return Boolean.TRUE;
    }

    /**
     * 通过设备路径查询残存垃圾
     *
     * @param rootPaths
     * @return
     */
    private ArrayList<ResidualBean> queryResidualBeans(HashMap<String, String> rootPaths) {

        // 获取数据库
        this.database = DbUtils.openDatabase("d");
        Cursor cursor = null;
        ArrayList<ResidualBean> residualList = new ArrayList<>();
        // Without the database an empty list comes back, and scanResidual then emits nothing.
        if (this.database == null) {
            return residualList;
        }

        // 构造集合使用方法
        String sqlInSet = SqlInUtils.toInClause(rootPaths.keySet());
        try {
            try {

                // 数据库查询
                StringBuilder sql = new StringBuilder();
                sql.append("select b,d,a,c,e from c where b in ").append(sqlInSet);
                cursor = this.database.rawQuery(sql.toString(), null);
                // Columns map as follows: b to A, d to desc (empty becomes "Other"), a to B, c to
                // C, and e to D.
                while (cursor.moveToNext()) {
                    ResidualBean residualBean = new ResidualBean();
                    residualBean.setC(cursor.getInt(3));
                    residualBean.setB(cursor.getInt(2));
                    residualBean.setA(cursor.getString(0));
                    if (TextUtils.isEmpty(cursor.getString(1))) {
                        residualBean.setDesc("Other");
                    } else {
                        residualBean.setDesc(cursor.getString(1));
                    }
                    residualBean.setD(cursor.getString(4));
                    // 放入集合中
                    residualList.add(residualBean);
                }
            } catch (Exception ex) {
                // Query errors are reported as code 11, and the rows read so far are returned.
                this.callback.error(11, ex);
                ex.printStackTrace();
            }
            return residualList;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * @param packageNameIndexList
     * @return ArrayList<String>
     * @title 根据加密后的包名查询数据库，取出与e中对应的indexId
     */
    private ArrayList<String> queryPackageIds(ArrayList<String> packageNameIndexList) {
        ArrayList<String> packageIndexSet = new ArrayList<>();
        String sqlInSet = SqlInUtils.toInClause(packageNameIndexList);
        Cursor cursor = null;
        try {
            try {
                if (this.database != null) {
                    StringBuilder sql = new StringBuilder();
                    // Integer ids are turned into strings so they compare with the split strings
                    // of column e.
                    sql.append("select b,c from a where c in ").append(sqlInSet);
                    cursor = this.database.rawQuery(sql.toString(), null);
                    while (cursor.moveToNext()) {

                        // 根据查询结果，不断进行拼接
                        packageIndexSet.add(cursor.getInt(0) + "");
                    }
                }
            } catch (Exception ex) {
                this.callback.error(11, ex);
                ex.printStackTrace();
            }
            return packageIndexSet;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * 仅检查数据库是否打开
     */
    public final void release() {
        if (this.database != null) {
            this.database.isOpen();
        }
    }
}
