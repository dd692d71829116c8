/*
 * Wraps a list that JsonParser fills with AppItem2 entries through getItems.
 */
package com.dallefen.zkalljar.model;

import java.util.List;

public final class ScreenshotList
{
  private List items;
  
  public ScreenshotList(List paramList)
  {
    this.items = paramList;
  }
  
  public final List getItems()
  {
    return this.items;
  }
}
