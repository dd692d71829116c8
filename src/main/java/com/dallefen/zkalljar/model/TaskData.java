package com.dallefen.zkalljar.model;

import java.util.List;

/**
 * Task steps (TaskItem) with the current task id, its reward and its minutes.
 */
public final class TaskData
{
  private List items;
  private int taskId;
  private int integral;
  private int minute;

  public TaskData(List items, int taskId, int integral, int minute)
  {
    this.items = items;
    this.taskId = taskId;
    this.integral = integral;
    this.minute = minute;
  }

  public final List getItems() { return this.items; }

  public final int getTaskId() { return this.taskId; }

  public final int getIntegral() { return this.integral; }

  public final int getMinute() { return this.minute; }
}
