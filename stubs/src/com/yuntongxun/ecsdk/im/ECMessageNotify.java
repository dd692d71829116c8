// Stand-in for the Yuntongxun IM SDK (small working replacement): relays text messages through the stand-in server's im/ paths.
package com.yuntongxun.ecsdk.im;

/** A notice about a message (read, withdrawn); the stand-in sends none. */
public class ECMessageNotify {
}
