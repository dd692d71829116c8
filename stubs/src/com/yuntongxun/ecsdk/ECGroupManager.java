// Stand-in for the Yuntongxun IM SDK (small working replacement): relays text messages through the stand-in server's im/ paths.
package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.im.ECGroup;

import org.json.JSONObject;

/** Creates, joins and quits groups on the server for the signed-in user; listeners hear on the main thread. */
public class ECGroupManager {

    public interface OnCreateGroupListener {
        void onCreateGroupComplete(ECError error, ECGroup group);
    }

    public interface OnJoinGroupListener {
        void onJoinGroupComplete(ECError error, String groupId);
    }

    public interface OnQuitGroupListener {
        void onQuitGroupComplete(ECError error, String groupId);
    }

    ECGroupManager() {
    }

    public void createGroup(final ECGroup group, final OnCreateGroupListener listener) {
        final String user = ECDevice.user();
        ECDevice.background(new Runnable() {
            @Override
            public void run() {
                JSONObject answer = user == null ? null : ECDevice.call("im/createGroup", "userid", user,
                        "name", group.getName(), "declare", group.getDeclare(),
                        "permission", String.valueOf(group.getPermission()));
                final int code = user == null ? ECDevice.NOT_LOGGED_IN : ECDevice.code(answer);
                if (code == ECDevice.OK) {
                    group.setGroupId(answer.optString("groupId"));
                }
                ECDevice.main(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCreateGroupComplete(new ECError(code), group);
                    }
                });
            }
        });
    }

    public void joinGroup(final String groupId, final String declare, final OnJoinGroupListener listener) {
        final String user = ECDevice.user();
        ECDevice.background(new Runnable() {
            @Override
            public void run() {
                final int code = user == null ? ECDevice.NOT_LOGGED_IN
                        : ECDevice.code(ECDevice.call("im/joinGroup", "userid", user, "groupid", groupId, "declare", declare));
                ECDevice.main(new Runnable() {
                    @Override
                    public void run() {
                        listener.onJoinGroupComplete(new ECError(code), groupId);
                    }
                });
            }
        });
    }

    public void quitGroup(final String groupId, final OnQuitGroupListener listener) {
        final String user = ECDevice.user();
        ECDevice.background(new Runnable() {
            @Override
            public void run() {
                final int code = user == null ? ECDevice.NOT_LOGGED_IN
                        : ECDevice.code(ECDevice.call("im/quitGroup", "userid", user, "groupid", groupId));
                ECDevice.main(new Runnable() {
                    @Override
                    public void run() {
                        listener.onQuitGroupComplete(new ECError(code), groupId);
                    }
                });
            }
        });
    }
}
