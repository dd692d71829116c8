package com.dallefen.zkalljar.model;

/**
 * One record of the "date" array of the forward/browse records.
 */
public final class PriceItem
{
  private String time;
  private String name;
  private int status;
  private int price;

  public PriceItem(String time, String name, int status, int price)
  {
    this.time = time;
    this.name = name;
    this.status = status;
    this.price = price;
  }

  public final String getTime() { return this.time; }

  public final String getName() { return this.name; }

  public final String getContent() { return this.name; }

  public final int getPrice() { return this.price; }

  public final int getMoney() { return this.price; }

  /** ischeck */
  public final int getStatus() { return this.status; }
}
