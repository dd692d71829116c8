/*
 * Wraps a single list of TaskStateBean entries, which stays null until set.
 */
package com.ixriro.zhuan.entity;

import java.util.List;

public class TaskStatusBean {

    private List<TaskStateBean> state;

    public List<TaskStateBean> getState() {
        return state;
    }

    public void setState(List<TaskStateBean> state) {
        this.state = state;
    }
}
