/*
 * Mutable holder for one leftover folder. The first four fields and desc mirror database columns,
 * as noted beside each, while path and size describe the folder on disk. Every field keeps its
 * Java default, null or 0, until its setter runs.
 */
package com.cloud.cleanjunksdk.residual;

/**
 * 简述：残留文件夹，对应数据库d中表c的一行
 */
public class ResidualBean {
    private String a;// 文件夹key（列b）
    private int b;// 列a
    private int c;// 列c
    /**
     * A single folder can list several app ids here.
     */
    private String d;// 所属应用id，逗号分隔（列e）
    private String desc;// 描述（列d）
    private String path;// 文件夹路径
    private long size;// 占用大小

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public void setB(int b) {
        this.b = b;
    }

    public void setC(int c) {
        this.c = c;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
