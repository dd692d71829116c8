// Stand-in for the Yuntongxun IM SDK (small working replacement): relays text messages through the stand-in server's im/ paths.
package com.yuntongxun.ecsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The device: initial, login (then a polling thread fetches what was sent to the signed-in user and hands it to
 * the OnChatReceiveListener on the main thread), logout, unInitial, and the chat and group managers.
 * The server is the system property "ecsdk.server" (default http://localhost/).
 */
public class ECDevice {

    public interface InitListener {
        void onInitialized();

        void onError(Exception e);
    }

    public enum ECConnectState {
        CONNECT_SUCCESS, CONNECT_FAILED
    }

    public interface OnECDeviceConnectListener {
        void onConnect();

        void onDisconnect(ECError error);

        void onConnectState(ECConnectState state, ECError error);
    }

    public enum NotifyMode {
        IN_NOTIFY, NOT_NOTIFY
    }

    public interface OnLogoutListener {
        void onLogout();
    }

    static final int OK = 200;
    /** no answer from the server */
    static final int NETWORK_ERROR = 171000;
    /** a call that needs a signed-in user, made without one */
    static final int NOT_LOGGED_IN = 171139;

    private static final ECChatManager CHAT = new ECChatManager();
    private static final ECGroupManager GROUP = new ECGroupManager();
    private static final ExecutorService WORKER = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "ecsdk");
            t.setDaemon(true);
            return t;
        }
    });

    private static volatile boolean initialized;
    private static volatile String userId;
    private static volatile OnChatReceiveListener chatListener;
    private static volatile OnECDeviceConnectListener connectListener;
    private static volatile ECNotifyOptions notifyOptions;
    private static Thread poller;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initial(Context context, final InitListener listener) {
        initialized = true;
        main(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInitialized();
                }
            }
        });
    }

    public static void setNotifyOptions(ECNotifyOptions options) {
        notifyOptions = options;
    }

    public static void setOnChatReceiveListener(OnChatReceiveListener listener) {
        chatListener = listener;
    }

    public static void setOnDeviceConnectListener(OnECDeviceConnectListener listener) {
        connectListener = listener;
    }

    /** Signs the user in on the server and starts fetching the messages sent to them. */
    public static void login(final ECInitParams params) {
        if (!initialized || params == null || !params.validate()) {
            connected(ECConnectState.CONNECT_FAILED, NOT_LOGGED_IN);
            return;
        }
        final String id = params.getUserid();
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                int code = code(call("im/login", "userid", id));
                if (code != OK) {
                    connected(ECConnectState.CONNECT_FAILED, code);
                    return;
                }
                startPolling(id);
                connected(ECConnectState.CONNECT_SUCCESS, OK);
            }
        });
    }

    public static void logout(NotifyMode mode, final OnLogoutListener listener) {
        final String id = userId;
        stopPolling();
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                if (id != null) {
                    call("im/logout", "userid", id);
                }
                main(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onLogout();
                        }
                    }
                });
            }
        });
    }

    public static void unInitial() {
        stopPolling();
        initialized = false;
        chatListener = null;
        connectListener = null;
        notifyOptions = null;
    }

    public static ECChatManager getECChatManager() {
        return CHAT;
    }

    public static ECGroupManager getECGroupManager() {
        return GROUP;
    }

    /** the signed-in user, or null */
    static String user() {
        return userId;
    }

    private static synchronized void startPolling(final String id) {
        stopPolling();
        userId = id;
        poller = new Thread("ecsdk-poll") {
            @Override
            public void run() {
                while (!isInterrupted() && id.equals(userId)) {
                    // 没有监听时消息留在服务器上
                    if (chatListener != null) {
                        deliver(call("im/poll", "userid", id));
                    }
                    try {
                        Thread.sleep(Long.getLong("ecsdk.poll", 1000L));
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        poller.setDaemon(true);
        poller.start();
    }

    private static synchronized void stopPolling() {
        userId = null;
        if (poller != null) {
            poller.interrupt();
            poller = null;
        }
    }

    private static void deliver(JSONObject answer) {
        JSONArray list = answer == null ? null : answer.optJSONArray("messages");
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.optJSONObject(i);
            final ECMessage msg = ECMessage.createECMessage(ECMessage.Type.TXT);
            msg.setForm(o.optString("from"));
            msg.setTo(o.optString("to"));
            msg.setSessionId(o.optString("sessionId"));
            msg.setUserData(o.optString("userData"));
            msg.setBody(new com.yuntongxun.ecsdk.im.ECTextMessageBody(o.optString("text")));
            main(new Runnable() {
                @Override
                public void run() {
                    OnChatReceiveListener l = chatListener;
                    if (l != null) {
                        l.OnReceivedMessage(msg);
                    }
                }
            });
        }
    }

    private static void connected(final ECConnectState state, final int code) {
        main(new Runnable() {
            @Override
            public void run() {
                OnECDeviceConnectListener l = connectListener;
                if (l != null) {
                    l.onConnectState(state, new ECError(code));
                }
            }
        });
    }

    static void background(Runnable r) {
        WORKER.execute(r);
    }

    static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static int code(JSONObject answer) {
        return answer == null ? NETWORK_ERROR : answer.optInt("code", NETWORK_ERROR);
    }

    /** POSTs the form (name, value, …) to the IM server; null when there is no answer. */
    static JSONObject call(String path, String... form) {
        HttpURLConnection conn = null;
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i + 1 < form.length; i += 2) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(form[i]).append('=').append(URLEncoder.encode(form[i + 1] == null ? "" : form[i + 1], "UTF-8"));
            }
            conn = (HttpURLConnection) new URL(System.getProperty("ecsdk.server", "http://localhost/") + path).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            if (conn.getResponseCode() != 200) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            in.close();
            return new JSONObject(bytes.toString("UTF-8"));
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
