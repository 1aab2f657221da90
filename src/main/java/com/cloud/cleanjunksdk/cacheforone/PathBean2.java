/*
 * Holds one path rule record as plain fields with protected accessors, so only this package and
 * subclasses can read or change them.
 */
package com.cloud.cleanjunksdk.cacheforone;

public class PathBean2 {
    /**
     * String fields start as empty strings, so their getters return "" rather than null until set.
     */
    private String routeinqueryRoute_id = "";
    private String routeinquery_langnamedesc = "";
    /**
     * The int fields start at 0 and the boolean at false until their setters run.
     */
    private int routeinquery_media_clean_type;

    private int routeinquery_routetype;

    // 文件夹pattern
    private String pqdm = "";

    // 包名
    private String PackageName = "";
    /**
     * Four separate directory slots; nothing here ties one to another or checks their content.
     */
    private String pathquerydir_dir = "";
    private String pathquerydir_dir1 = "";
    private String pathquerydir_dir2 = "";
    private String pathquerydir_dir3 = "";

    // 扫描的特殊路径
    private boolean hasSpecialCharactor;
    /**
     * Unlike the other strings this starts as null, so getSpecialCharactor can return null before
     * setSpecialCharactor is called.
     */
    private String specialCharactor;

    /**
     * Stored as given; no unit or range is enforced here.
     */
    private int cleartime;

    protected String getRouteinqueryRoute_id() {
        return routeinqueryRoute_id;
    }

    protected void setRouteinqueryRoute_id(String routeinqueryRoute_id) {
        this.routeinqueryRoute_id = routeinqueryRoute_id;
    }

    protected String getRouteinquery_langnamedesc() {
        return routeinquery_langnamedesc;
    }

    protected void setRouteinquery_langnamedesc(String routeinquery_langnamedesc) {
        this.routeinquery_langnamedesc = routeinquery_langnamedesc;
    }

    protected int getRouteinquery_media_clean_type() {
        return routeinquery_media_clean_type;
    }

    protected void setRouteinquery_media_clean_type(int routeinquery_media_clean_type) {
        this.routeinquery_media_clean_type = routeinquery_media_clean_type;
    }

    protected int getRouteinquery_routetype() {
        return routeinquery_routetype;
    }

    protected void setRouteinquery_routetype(int routeinquery_routetype) {
        this.routeinquery_routetype = routeinquery_routetype;
    }


    protected String getPqdm() {
        return pqdm;
    }

    protected void setPqdm(String pqdm) {
        this.pqdm = pqdm;
    }

    protected String getPackageName() {
        return PackageName;
    }

    protected void setPackageName(String packageName) {
        // The field name is capitalised, so it differs from the parameter and needs no this
        // qualifier.
        PackageName = packageName;
    }

    protected String getPathquerydir_dir() {
        return pathquerydir_dir;
    }

    protected void setPathquerydir_dir(String pathquerydir_dir) {
        this.pathquerydir_dir = pathquerydir_dir;
    }

    protected String getPathquerydir_dir1() {
        return pathquerydir_dir1;
    }

    protected void setPathquerydir_dir1(String pathquerydir_dir1) {
        this.pathquerydir_dir1 = pathquerydir_dir1;
    }

    protected String getPathquerydir_dir2() {
        return pathquerydir_dir2;
    }

    protected void setPathquerydir_dir2(String pathquerydir_dir2) {
        this.pathquerydir_dir2 = pathquerydir_dir2;
    }

    protected String getPathquerydir_dir3() {
        return pathquerydir_dir3;
    }

    protected void setPathquerydir_dir3(String pathquerydir_dir3) {
        this.pathquerydir_dir3 = pathquerydir_dir3;
    }

    protected boolean isHasSpecialCharactor() {
        return hasSpecialCharactor;
    }

    /**
     * The flag and specialCharactor are set separately, so nothing here keeps them consistent with
     * each other.
     */
    protected void setHasSpecialCharactor(boolean hasSpecialCharactor) {
        this.hasSpecialCharactor = hasSpecialCharactor;
    }

    protected String getSpecialCharactor() {
        return specialCharactor;
    }

    protected void setSpecialCharactor(String specialCharactor) {
        this.specialCharactor = specialCharactor;
    }

    protected int getCleartime() {
        return cleartime;
    }

    protected void setCleartime(int cleartime) {
        this.cleartime = cleartime;
    }


}
