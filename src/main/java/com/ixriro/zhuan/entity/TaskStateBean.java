/*
 * Holds one task state: an int count in cishu, plus taskname and zhuangtai strings. All accessors
 * are plain, and unset strings read back as null.
 */
package com.ixriro.zhuan.entity;

public class TaskStateBean {

    private int cishu;
    private String taskname;
    private String zhuangtai;

    public int getCishu() {
        return cishu;
    }

    public void setCishu(int cishu) {
        this.cishu = cishu;
    }

    public String getTaskname() {
        return taskname;
    }

    public void setTaskname(String taskname) {
        this.taskname = taskname;
    }

    public String getZhuangtai() {
        return zhuangtai;
    }

    public void setZhuangtai(String zhuangtai) {
        this.zhuangtai = zhuangtai;
    }
}
