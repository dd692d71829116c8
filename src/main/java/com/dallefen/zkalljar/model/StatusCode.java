/*
 * Holds the integer status read from a reply; extra always starts at zero.
 */
package com.dallefen.zkalljar.model;

public final class StatusCode
{
  private int extra;
  private int status;
  
  public StatusCode(int paramInt)
  {
    this.status = paramInt;
    this.extra = 0;
  }
  
  public final int getStatus()
  {
    return this.status;
  }
}
