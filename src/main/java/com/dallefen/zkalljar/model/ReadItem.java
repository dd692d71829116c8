/*
 * Holds one entry of the read array parsed by JsonParser.parseHome: price, count, name, image, id,
 * url, currency and minute.
 */
package com.dallefen.zkalljar.model;

import android.graphics.Bitmap;

public final class ReadItem
{
  private int count;
  private String currency;
  /**
   * Always set to null by the constructor, and no method here reads or writes it.
   */
  private Bitmap bitmap;
  private int id;
  private String image;
  private int minute;
  private String name;
  private int priceLiu;
  private String url;
  
  /**
   * Arguments come in the order price, count, name, image, id, url, currency, minute, matching the
   * call in JsonParser.parseHome; swapping two ints or two strings would still compile.
   */
  public ReadItem(int paramInt1, int paramInt2, String paramString1, String paramString2, int paramInt3, String paramString3, String paramString4, int paramInt5)
  {
    this.priceLiu = paramInt1;
    this.count = paramInt2;
    this.name = paramString1;
    this.image = paramString2;
    this.id = paramInt3;
    this.url = paramString3;
    this.bitmap = null;
    this.currency = paramString4;
    this.minute = paramInt5;
  }
  
  public final int getMinute()
  {
    return this.minute;
  }
  
  public final String getCurrency()
  {
    return this.currency;
  }
  
  public final int getPriceLiu()
  {
    return this.priceLiu;
  }
  
  public final int getCount()
  {
    return this.count;
  }
  
  public final String getName()
  {
    return this.name;
  }
  
  public final String getImage()
  {
    return this.image;
  }
  
  public final int getId()
  {
    return this.id;
  }
  
  public final String getUrl()
  {
    return this.url;
  }
}
