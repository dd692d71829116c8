package com.admob.Entity.sh;

/**
 * Sohu 广告的素材（Sohu.resource），其字段没有读取者
 */
public class Resource {
}
