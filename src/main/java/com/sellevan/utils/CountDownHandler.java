package com.sellevan.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * 倒计时的消息处理：每个间隔回调onTick，到时回调onFinish
 */
final class CountDownHandler extends Handler {

    private Micha_CountDownTimer timer;

    CountDownHandler(Micha_CountDownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void handleMessage(Message msg) {
        synchronized (timer) {
            if (timer.cancelled) {
                return;
            }
            long millisLeft = timer.stopTimeInFuture - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                timer.onFinish();
            } else if (millisLeft < timer.countDownInterval) {
                // 剩余不足一个间隔，到时直接结束
                sendMessageDelayed(obtainMessage(msg.what), millisLeft);
            } else {
                long tickStart = SystemClock.elapsedRealtime();
                timer.onTick(millisLeft);
                // 扣除onTick本身的耗时
                long delay = tickStart + timer.countDownInterval - SystemClock.elapsedRealtime();
                while (delay < 0) {
                    delay += timer.countDownInterval;
                }
                sendMessageDelayed(obtainMessage(msg.what), delay);
            }
        }
    }
}
