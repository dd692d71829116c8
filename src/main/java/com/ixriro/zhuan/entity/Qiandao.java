/*
 * Holds one record with two card strings (Nscard and Ncard), two int counts (cardnum and signs)
 * and a status string. Every member is a plain accessor; nothing checks or derives values.
 */
package com.ixriro.zhuan.entity;

/**
 * 签到
 */
public class Qiandao {
    private String Nscard;
    private String Ncard;
    private int cardnum;
    private int signs;
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNscard() {
        return Nscard;
    }

    /**
     * The field is assigned without this because the field Nscard and the parameter nscard differ
     * only in case.
     */
    public void setNscard(String nscard) {
        Nscard = nscard;
    }




    public String getNcard() {
        return Ncard;
    }

    public void setNcard(String ncard) {
        Ncard = ncard;
    }

    public int getCardnum() {
        return cardnum;
    }

    public void setCardnum(int cardnum) {
        this.cardnum = cardnum;
    }

    public int getSigns() {
        return signs;
    }

    public void setSigns(int signs) {
        this.signs = signs;
    }



}
