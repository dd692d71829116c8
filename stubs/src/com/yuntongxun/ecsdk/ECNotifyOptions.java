// Stand-in for the Yuntongxun IM SDK (small working replacement): relays text messages through the stand-in server's im/ paths.
package com.yuntongxun.ecsdk;

/** How new messages would be announced; the stand-in keeps the settings and shows no notification. */
public class ECNotifyOptions {
    private boolean newMsgNotify;
    private int icon;
    private boolean silenceEnable;
    private int[] silenceTime;
    private boolean shake;
    private boolean sound;

    public void setNewMsgNotify(boolean newMsgNotify) {
        this.newMsgNotify = newMsgNotify;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setSilenceEnable(boolean silenceEnable) {
        this.silenceEnable = silenceEnable;
    }

    public void setSilenceTime(int startHour, int startMinute, int endHour, int endMinute) {
        silenceTime = new int[] { startHour, startMinute, endHour, endMinute };
    }

    public void enableShake(boolean shake) {
        this.shake = shake;
    }

    public void enableSound(boolean sound) {
        this.sound = sound;
    }
}
