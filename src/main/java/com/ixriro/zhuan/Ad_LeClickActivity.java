package com.ixriro.zhuan;

/**
 * 列表里的 "ledian"（flag 1）：与 "newlekan" 同一个横幅墙，见 Ad_newbanner_Activity
 */
public class Ad_LeClickActivity extends Ad_newbanner_Activity {
}
