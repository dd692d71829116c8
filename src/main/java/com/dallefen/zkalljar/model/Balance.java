/*
 * Immutable holder for the integer balance read by JsonParser.parseBalance.
 */
package com.dallefen.zkalljar.model;

public final class Balance
{
  private int balance;
  
  public Balance(int paramInt)
  {
    this.balance = paramInt;
  }
  
  public final int getBalance()
  {
    return this.balance;
  }
}
