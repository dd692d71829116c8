/*
 * Counts down the span given at construction, ticking once a second, and when it runs out sends
 * message 1 to the browse activity's handler.
 */
package com.dallefen.zkalljar;

import android.os.CountDownTimer;
import android.os.Message;

final class CountdownTimer extends CountDownTimer {
    final Zk_Browse_Activity activity;

    public CountdownTimer(Zk_Browse_Activity activity, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        Message msg = activity.handler.obtainMessage();
        msg.what = 1;
        activity.handler.sendMessage(msg);
    }

    /**
     * Ticks are ignored; only the end of the countdown leads to any action.
     */
    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
