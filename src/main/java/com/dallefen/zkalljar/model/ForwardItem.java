package com.dallefen.zkalljar.model;

/**
 * One entry of the "fenxiang" array in the home response.
 */
public final class ForwardItem
{
  private int scan;
  private int forward;
  private int count;
  private String name;
  private String image;
  private int id;
  private String url;
  private String moneyType;

  public ForwardItem(int scan, int forward, int count, String name, String image, int id, String url, String moneyType)
  {
    this.scan = scan;
    this.forward = forward;
    this.count = count;
    this.name = name;
    this.image = image;
    this.id = id;
    this.url = url;
    this.moneyType = moneyType;
  }

  public final String getName() { return this.name; }

  public final String getImage() { return this.image; }

  public final String getUrl() { return this.url; }

  public final int getId() { return this.id; }

  public final int getCount() { return this.count; }

  /** price_liu */
  public final int getScan() { return this.scan; }

  public final int getBrowseCount() { return this.scan; }

  /** price_zhuan */
  public final int getForward() { return this.forward; }

  public final int getForwardCount() { return this.forward; }

  public final String getMoneyType() { return this.moneyType; }

  public final String getUnit() { return this.moneyType; }
}
