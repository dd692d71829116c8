// Stand-in for the Yuntongxun IM SDK (small working replacement): relays text messages through the stand-in server's im/ paths.
package com.yuntongxun.ecsdk.im;

/** A text body. */
public class ECTextMessageBody {
    private final String message;

    public ECTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
