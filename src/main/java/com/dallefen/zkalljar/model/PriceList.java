/*
 * Wraps a list that JsonParser fills with PriceItem entries through getItems.
 */
package com.dallefen.zkalljar.model;

import java.util.List;

public final class PriceList
{
  private List items;
  
  public PriceList(List paramList)
  {
    this.items = paramList;
  }
  
  public final List getItems()
  {
    return this.items;
  }
}
