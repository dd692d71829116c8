// Stand-in for the Yuntongxun IM SDK (small working replacement): relays text messages through the stand-in server's im/ paths.
package com.yuntongxun.ecsdk.im.group;

/** A group system notice (joined, quit, dismissed); the stand-in sends none. */
public class ECGroupNoticeMessage {
}
