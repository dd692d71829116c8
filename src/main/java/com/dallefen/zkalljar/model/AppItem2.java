package com.dallefen.zkalljar.model;

/**
 * One entry of the "printscreen" array (screenshot tasks).
 */
public final class AppItem2
{
  private String name;
  private String printId;
  private String packageName;
  private String size;
  private String downUrl;
  private String icon;
  private String moneyType;
  private String money;
  private String description;
  private String img1;
  private String img2;
  private String img3;
  private int isUpdate;

  public AppItem2(String name, String printId, String packageName, String size, String downUrl, String icon, String moneyType, String money, String description, String img1, String img2, String img3, int isUpdate)
  {
    this.name = name;
    this.printId = printId;
    this.packageName = packageName;
    this.size = size;
    this.downUrl = downUrl;
    this.icon = icon;
    this.moneyType = moneyType;
    this.money = money;
    this.description = description;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.isUpdate = isUpdate;
  }

  public final String getName() { return this.name; }

  public final String getAppName() { return this.name; }

  public final String getPrintId() { return this.printId; }

  public final String getPackageName() { return this.packageName; }

  public final String getSize() { return this.size; }

  public final String getAppSize() { return this.size; }

  public final String getDownUrl() { return this.downUrl; }

  public final String getIcon() { return this.icon; }

  public final String getAppIcon() { return this.icon; }

  public final String getMoneyType() { return this.moneyType; }

  public final String getDownMoney() { return this.money; }

  public final String getDescription() { return this.description; }

  public final String getImg1() { return this.img1; }

  public final String getImg2() { return this.img2; }

  public final String getImg3() { return this.img3; }

  public final int isUpdate() { return this.isUpdate; }
}
