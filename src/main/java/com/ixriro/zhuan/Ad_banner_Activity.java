package com.ixriro.zhuan;

/**
 * 列表里的 "banner"（flag 0）：与 "newlekan" 同一个横幅墙，见 Ad_newbanner_Activity
 */
public class Ad_banner_Activity extends Ad_newbanner_Activity {
}
