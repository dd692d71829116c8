/*
 * Base class for countdowns driven by Handler messages. start records the end time on the
 * elapsed-realtime clock and sends the first message to a CountDownHandler built with this timer.
 * cancel marks the timer as cancelled and removes pending messages. Subclasses supply onTick and
 * onFinish.
 */
package com.sellevan.utils;

import android.os.Handler;
import android.os.SystemClock;

public abstract class Micha_CountDownTimer
{
    private final long millisInFuture;
    
    final long countDownInterval;
    
    long stopTimeInFuture;
    
    /**
     *
     * @param millisInFuture 倒计时总毫秒数
     * @param countDownInterval 回调onTick的间隔毫秒数
     */
    public Micha_CountDownTimer(long millisInFuture, long countDownInterval)
    {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }
    
    boolean cancelled = false;
    
    public final synchronized void cancel()
    {
        cancelled = true;
        mHandler.removeMessages(MSG);
    }
    
    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
    
    private static final int MSG = 1;
    
    // handles counting down
    private Handler mHandler = new CountDownHandler(this);
    
    // 开始
    public final synchronized Micha_CountDownTimer start()
    {
        cancelled = false;
        // A zero or negative length calls onFinish at once, on the calling thread, without sending
        // any message.
        if (millisInFuture <= 0)
        {
            onFinish();
        }
        else
        {
            // elapsedRealtime keeps counting through deep sleep and is not moved by wall-clock
            // changes.
            stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
            mHandler.sendMessage(mHandler.obtainMessage(MSG));
        }
        return this;
    }
}
