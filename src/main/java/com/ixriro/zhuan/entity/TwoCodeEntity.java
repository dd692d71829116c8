/*
 * Holds three path strings and an int status for one QR-code record. The record is filled either
 * through the four-argument constructor or through the setters, and neither route checks its
 * input.
 */
package com.ixriro.zhuan.entity;

/**
 * 二维码实体类
 */
public class TwoCodeEntity {

    private String apkpath;//app路径
    private String imgpath;//二维码路径
    private String downpath;//下载路径
    private int status;//状态

    /**
     * Leaves every string null and status 0; super() only runs Object's constructor.
     */
    public TwoCodeEntity() {
        super();
    }

    public TwoCodeEntity(String apkpath, String imgpath, String downpath, int status) {
        this.apkpath = apkpath;
        this.imgpath = imgpath;
        this.downpath = downpath;
        this.status = status;
    }

    public String getApkpath() {
        return apkpath;
    }

    public void setApkpath(String apkpath) {
        this.apkpath = apkpath;
    }

    public String getImgpath() {
        return imgpath;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }

    public String getDownpath() {
        return downpath;
    }

    public void setDownpath(String downpath) {
        this.downpath = downpath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
