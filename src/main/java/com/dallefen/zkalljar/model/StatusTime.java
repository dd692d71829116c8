/*
 * Pairs the status and time strings read by JsonParser.parseStatusTime, both kept as received.
 */
package com.dallefen.zkalljar.model;

public final class StatusTime
{
  private String status;
  private String time;
  
  public StatusTime(String paramString1, String paramString2)
  {
    this.status = paramString1;
    this.time = paramString2;
  }
  
  public final String getStatus()
  {
    return this.status;
  }
  
  public final String getTime()
  {
    return this.time;
  }
}
