/*
 * Groups two lists: line holds XiaxianEntity items and task holds TaskListBean items. Either list
 * stays null until it is set, since no default is assigned.
 */
package com.ixriro.zhuan.entity;

import java.util.List;

/**
 * 描述：任务
 */

public class TaskBean {

    private List<XiaxianEntity> line;
    private List<TaskListBean> task;

    public List<XiaxianEntity> getLine() {
        return line;
    }

    public void setLine(List<XiaxianEntity> line) {
        this.line = line;
    }

    public List<TaskListBean> getTask() {
        return task;
    }

    public void setTask(List<TaskListBean> task) {
        this.task = task;
    }
}
