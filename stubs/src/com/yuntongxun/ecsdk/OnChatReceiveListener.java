// Stand-in for the Yuntongxun IM SDK (small working replacement): relays text messages through the stand-in server's im/ paths.
package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.im.ECMessageNotify;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;

import java.util.List;

/** Hears what arrives for the signed-in user; the stand-in calls OnReceivedMessage, on the main thread. */
public interface OnChatReceiveListener {
    void OnReceivedMessage(ECMessage msg);

    void OnReceiveGroupNoticeMessage(ECGroupNoticeMessage notice);

    void onReceiveMessageNotify(ECMessageNotify notify);

    void onReceiveOfflineMessage(List<ECMessage> msgs);

    void onReceiveOfflineMessageCompletion();

    void onReceiveDeskMessage(ECMessage msg);

    void onOfflineMessageCount(int count);

    int onGetOfflineMessage();

    void onServicePersonVersion(int version);

    void onSoftVersion(String version, int mode);
}
