package com.ixriro.zhuan.entity;

/**
 * DESC : ListBean.date 的条目，没有读取它的字段的地方
 */
public class Yshare {
}
