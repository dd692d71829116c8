/*
 * Holds one task entry built by JsonParser.parseTasks: a name, a status integer, a money string
 * and a task id. The task id has no getter.
 */
package com.dallefen.zkalljar.model;

public final class TaskItem
{
  private String money;
  private String name;
  private int statue;
  private int taskId;
  
  public TaskItem(String paramString1, int paramInt1, String paramString2, int paramInt2)
  {
    this.name = paramString1;
    this.statue = paramInt1;
    this.money = paramString2;
    this.taskId = paramInt2;
  }
  
  public final String getName()
  {
    return this.name;
  }
  
  public final int getStatue()
  {
    return this.statue;
  }
  
  public final String getMoney()
  {
    return this.money;
  }
}
