// Stand-in for the Yuntongxun IM SDK (small working replacement): relays text messages through the stand-in server's im/ paths.
package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.im.ECTextMessageBody;

/** A message: sender ("form"), receiver (a user or a group id), session, user data and a text body. */
public class ECMessage {

    public enum Type {
        TXT
    }

    private Type type;
    private String form;
    private String to;
    private String sessionId;
    private String userData;
    private ECTextMessageBody body;

    public static ECMessage createECMessage(Type type) {
        ECMessage msg = new ECMessage();
        msg.type = type;
        return msg;
    }

    public String getForm() {
        return form;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUserData() {
        return userData;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }

    public ECTextMessageBody getBody() {
        return body;
    }

    public void setBody(ECTextMessageBody body) {
        this.body = body;
    }
}
