/*
 * Holds one task row made of four int fields and two strings, with plain accessors. The ints stay
 * 0 and the strings stay null until their setters run, so a value that is never set reads back as
 * that default. Nothing here validates a value or relates one field to another.
 */
package com.ixriro.zhuan.entity;

/**
 * 描述:每日任务
 */

public class TaskListBean {

    private int tasklei;
    private int id;
    private String taskname;
    private String taskcontroller;
    private int taskjifen;
    private int tasknum;

    public int getTasklei() {
        return tasklei;
    }

    public void setTasklei(int tasklei) {
        this.tasklei = tasklei;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTaskname() {
        return taskname;
    }

    public void setTaskname(String taskname) {
        this.taskname = taskname;
    }

    public String getTaskcontroller() {
        return taskcontroller;
    }

    public void setTaskcontroller(String taskcontroller) {
        this.taskcontroller = taskcontroller;
    }

    public int getTaskjifen() {
        return taskjifen;
    }

    public void setTaskjifen(int taskjifen) {
        this.taskjifen = taskjifen;
    }

    public int getTasknum() {
        return tasknum;
    }

    public void setTasknum(int tasknum) {
        this.tasknum = tasknum;
    }
}
