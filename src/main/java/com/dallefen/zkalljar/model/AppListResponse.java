package com.dallefen.zkalljar.model;

import java.util.List;

/**
 * Home response: download apps, forward items (ForwardItem), read items (ReadItem) and bname.
 */
public final class AppListResponse
{
  private List apps;
  private List forwardItems;
  private List readItems;
  private String pkName;

  public AppListResponse(List apps, List forwardItems, List readItems, String pkName)
  {
    this.apps = apps;
    this.forwardItems = forwardItems;
    this.readItems = readItems;
    this.pkName = pkName;
  }

  public final List getApps() { return this.apps; }

  public final List getAppList() { return this.apps; }

  public final List getArticleItems() { return this.forwardItems; }

  public final List getBrowseItems() { return this.readItems; }

  public final String getPkName() { return this.pkName; }
}
