/*
 * Blocks list item taps for one second. Message 0 sets ShareView.clickBlocked and schedules
 * message 1 after 1000 ms, which clears it.
 */
package cn.eltelio.sharelib.view;

import android.os.Handler;
import android.os.Message;

class LoadingHandler extends Handler {
    final ShareView shareView;

    LoadingHandler(ShareView shareView) {
        this.shareView = shareView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any message other than 0 clears the block, not only the delayed 1.
        if (msg.what == 0) {
            shareView.clickBlocked = true;
            sendEmptyMessageDelayed(1, 1000);
        } else {
            shareView.clickBlocked = false;
        }
    }
}
