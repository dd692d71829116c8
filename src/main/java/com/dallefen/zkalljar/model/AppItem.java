package com.dallefen.zkalljar.model;

/**
 * One entry of a "download" array (home list and download-task list).
 */
public final class AppItem
{
  private String name;
  private String packageName;
  private String size;
  private String downUrl;
  private String icon;
  private String moneyType;
  private String money;
  private String desc;
  private String description;

  public AppItem(String name, String packageName, String size, String downUrl, String icon, String moneyType, String money, String desc, String description)
  {
    this.name = name;
    this.packageName = packageName;
    this.size = size;
    this.downUrl = downUrl;
    this.icon = icon;
    this.moneyType = moneyType;
    this.money = money;
    this.desc = desc;
    this.description = description;
  }

  public final String getName() { return this.name; }

  public final String getAppName() { return this.name; }

  public final String getPackageName() { return this.packageName; }

  public final String getAppPackage() { return this.packageName; }

  public final String getSize() { return this.size; }

  public final String getAppSize() { return this.size; }

  public final String getDownUrl() { return this.downUrl; }

  public final String getIcon() { return this.icon; }

  public final String getIconUrl() { return this.icon; }

  public final String getAppIcon() { return this.icon; }

  public final String getMoneyType() { return this.moneyType; }

  public final String getUnit() { return this.moneyType; }

  public final String getDownMoney() { return this.money; }

  public final String getMoney() { return this.money; }

  /** describe_s */
  public final String getDesc() { return this.desc; }

  /** describe_b */
  public final String getDescription() { return this.description; }
}
