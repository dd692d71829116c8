// Stand-in for the Yuntongxun IM SDK (small working replacement): relays text messages through the stand-in server's im/ paths.
package com.yuntongxun.ecsdk;

/** Sends text messages to a user or a group through the server's relay. */
public class ECChatManager {

    public interface OnSendMessageListener {
        void onSendMessageComplete(ECError error, ECMessage message);

        void onProgress(String msgId, int total, int progress);
    }

    ECChatManager() {
    }

    /** The sender is the signed-in user, else the message's own sender; the listener hears on the main thread. */
    public void sendMessage(final ECMessage msg, final OnSendMessageListener listener) {
        final String from = ECDevice.user() != null ? ECDevice.user() : msg.getForm();
        ECDevice.background(new Runnable() {
            @Override
            public void run() {
                final int code = ECDevice.code(ECDevice.call("im/send", "from", from, "to", msg.getTo(),
                        "text", msg.getBody() == null ? "" : msg.getBody().getMessage(), "userData", msg.getUserData()));
                ECDevice.main(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSendMessageComplete(new ECError(code), code == ECDevice.OK ? msg : null);
                        }
                    }
                });
            }
        });
    }
}
