/*
 * Shows one chat conversation, identified by the "uname" intent extra, and lets the local user
 * send text messages into it through the EC SDK. onCreate loads that session's stored messages
 * from MsgDb into imList, which IMAdapter renders. onCreate also registers a chat-receive listener
 * that stores each incoming message and appends those for this session to imList. When the
 * activity was opened with type "notifiy", it first initializes the SDK and logs in, and initLogin
 * registers another receive listener. Leaving that mode logs out, uninitializes the SDK and opens
 * TabRadioBActivity; onStop calls db.update for the session off the UI thread.
 */
package com.ixriro.zhuan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixriro.zhuan.entity.MsgBean;
import com.ixriro.zhuan.receiver.MsgDb;
import com.ixriro.zhuan.util.ImageLoader;
import com.ixriro.zhuan.util.LogUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.view.CircleImageView;
import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECChatManager.OnSendMessageListener;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECInitParams;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.ECNotifyOptions;
import com.yuntongxun.ecsdk.OnChatReceiveListener;
import com.yuntongxun.ecsdk.im.ECMessageNotify;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;

import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends Activity implements OnClickListener {
    /**
     * yname is the local account name and tximg the local avatar, both read from shared
     * preferences; uname is the session id of the conversation being shown.
     */
    private String yname, uname, tximg;
    /**
     * Backing list for IMAdapter; both receive listeners and sendMsg append to it, so every change
     * must be followed by adapter.notifyDataSetChanged().
     */
    private List<MsgBean> imList;
    private IMAdapter adapter;
    private EditText im_msg;
    private TextView im_sendmsg;
    private ListView im_lv;
    private Context context;

    /**
     * Created in onCreate and used by onStop; the listeners and sendMsg each open their own MsgDb
     * instead.
     */
    MsgDb db = null;
    /**
     * type selects the lifecycle branch ("notifiy" initializes and later tears down the SDK);
     * unameTx, from the "uimg" extra, is stored as the avatar with each sent message.
     */
    private String type, unameTx, nick;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_chat);
        context = this;
        yname = SharePerUtils.getString(this, "userName", "");
        tximg = SharePerUtils.getString(context, "tximg", "");

        uname = getIntent().getStringExtra("uname");
        type = getIntent().getStringExtra("type");
        unameTx = getIntent().getStringExtra("uimg");
        nick = getIntent().getStringExtra("nick");
        imList = new ArrayList<MsgBean>();
        db = new MsgDb(context);

        // Preloads the saved history for this session, so the list already shows past messages
        // before any new one arrives.
        List<MsgBean> findAll = db.findAll(uname);
        imList.addAll(findAll);
        TextView title = (TextView) findViewById(R.id.title);
        LinearLayout setting_back = (LinearLayout) findViewById(R.id.setting_back);


        // A fixed set of session ids gets fixed group titles; any other id is shown as the title
        // unchanged.
        if (uname.equals("gg8010157010")) {
            title.setText("棒打疯猫群");
        } else if (uname.equals("gg8010157011")) {
            title.setText("2048群");
        } else if (uname.equals("gg8010157012")) {
            title.setText("消消乐群");
        } else if (uname.equals("gg8010157013")) {
            title.setText("十滴水群");
        } else if (uname.equals("gg8010157014")) {
            title.setText("消灭星星群");
        } else if (uname.equals("gg8010157015")) {
            title.setText("动物消除群");
        } else if (uname.equals("gg8010157016")) {
            title.setText("放飞蒲公英群");
        } else {
            title.setText(uname);
        }

        im_lv = (ListView) findViewById(R.id.im_lv);
        im_msg = (EditText) findViewById(R.id.im_msg);
        im_sendmsg = (TextView) findViewById(R.id.im_sendmsg);
        im_sendmsg.setOnClickListener(this);
        setting_back.setOnClickListener(this);
        adapter = new IMAdapter();
        im_lv.setAdapter(adapter);
        // Selecting the position equal to the item count scrolls the list to its newest entry; the
        // same call follows every later append.
        im_lv.setSelection(adapter.getCount());


        // Registered before initYIM so incoming messages are handled even when this activity does
        // not initialize the SDK itself.
        initReveiverMsg();


        //启动IM
        if (type.equals("notifiy")) {
            // Only the "notifiy" launch type initializes the SDK and logs in here; every other
            // type only writes a log line.
            initYIM();
        } else {
            LogUtil.e("ezhuan", "没有初始化");
        }
    }

    /**
     * Installs the chat-receive listener used on a normal launch; OnReceivedMessage is the only
     * callback with a body.
     */
    private void initReveiverMsg() {
        ECDevice.setOnChatReceiveListener(new OnChatReceiveListener() {

            @Override
            public void onSoftVersion(String arg0, int arg1) {

            }

            @Override
            public void onServicePersonVersion(int arg0) {

            }

            @Override
            public void onReceiveOfflineMessageCompletion() {

            }

            @Override
            public void onReceiveOfflineMessage(List<ECMessage> arg0) {

            }

            @Override
            public void onReceiveMessageNotify(ECMessageNotify arg0) {

            }

            @Override
            public void onReceiveDeskMessage(ECMessage arg0) {

            }

            @Override
            public void onOfflineMessageCount(int arg0) {

            }

            @Override
            public int onGetOfflineMessage() {
                return 0;
            }

            @Override
            public void OnReceivedMessage(ECMessage msg) {
                LogUtil.e("ezhuan", "正常收到收到新消息");
                // Each incoming message opens its own MsgDb rather than reusing the activity's db
                // field.
                MsgDb db = new MsgDb(ChatActivity.this);
                // The body is treated as a text body; its text is what gets stored and displayed.
                ECTextMessageBody textMessageBody = (ECTextMessageBody) msg.getBody();
                String form = msg.getForm();
                String sessionId = msg.getSessionId();
                String to=msg.getTo();
                String userData=msg.getUserData();
                System.out.println("sessionid"+sessionId);
                // Every received message is saved with type 1, whatever its session, so
                // conversations not on screen are still recorded.
                db.add(to, form, textMessageBody.getMessage(), 1, 0, userData,"0",sessionId);
                LogUtil.e("ezhuan", sessionId + "--" + uname);
                // Only messages whose session id matches this screen's uname are shown; for
                // example a message for session "gg8010157011" is stored but not shown while uname
                // is any other id.
                if (sessionId.equals(uname)) {
                    MsgBean entity = new MsgBean();
                    entity.setReceiver(to);
                    entity.setSessionid(sessionId);
                    entity.setSender(form);
                    entity.setType(1);
                    entity.setTximg(userData);
                    entity.setMsg(textMessageBody.getMessage());
                    imList.add(entity);

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        im_lv.setSelection(adapter.getCount());
                    }
                }
                // Sent for every received message, shown or not, to any receiver registered for
                // the "ezhuan.update.imui" action.
                Intent intent = new Intent("ezhuan.update.imui");
                sendBroadcast(intent);
            }

            @Override
            public void OnReceiveGroupNoticeMessage(ECGroupNoticeMessage arg0) {

            }
        });

    }

    /**
     * Does nothing when the SDK is already initialized, so login is only started from here on a
     * fresh initialization.
     */
    private void initYIM() {
        if (!ECDevice.isInitialized()) {
            ECDevice.initial(context, new ECDevice.InitListener() {
                @Override
                public void onInitialized() {
                    // SDK已经初始化成功
                    Log.e("ezhuan", "初始化成功");
                    // Notification options are applied inside onInitialized, before login, so they
                    // are in place once the account connects.
                    ECNotifyOptions mOptions = new ECNotifyOptions();
                    mOptions.setNewMsgNotify(true);
                    mOptions.setIcon(R.drawable.ez_icon);
                    mOptions.setSilenceEnable(false);
                    // The 23:00 to 8:00 silence window is set, while silence itself is switched
                    // off by the setSilenceEnable(false) call above.
                    mOptions.setSilenceTime(23, 0, 8, 0);
                    mOptions.enableShake(true);
                    mOptions.enableSound(true);
                    //设置消息通知属性
                    ECDevice.setNotifyOptions(mOptions);
                    // Login runs only after a successful initialization; onError only logs, so a
                    // failed initialization leaves the user logged out.
                    initLogin();
                }

                @Override
                public void onError(Exception arg0) {
                    Log.e("IMApplication", "初始化失败\t");
                    arg0.printStackTrace();
                    Log.e("IMApplication", "初始化失败\t" + arg0.getCause() + arg0.getMessage());
                }
            });
        }
    }

    /**
     * Builds login parameters for the local account, registers connection and receive listeners,
     * then logs in.
     */
    private void initLogin() {
        ECInitParams params = ECInitParams.createParams();
        //自定义登录账号
        params.setUserid(yname);
        params.setAppKey("YOUR_APP_KEY");
        params.setToken("YOUR_APP_TOKEN");
        params.setAuthType(ECInitParams.LoginAuthType.NORMAL_AUTH);
        // FORCE_LOGIN mode is requested with normal authentication, using yname as the user id.
        params.setMode(ECInitParams.LoginMode.FORCE_LOGIN);

        ECDevice.setOnDeviceConnectListener(new ECDevice.OnECDeviceConnectListener() {
            @Override
            public void onConnect() {
            }

            @Override
            public void onDisconnect(ECError arg0) {
                LogUtil.e("ezhuan", "连接断开");
            }

            @Override
            public void onConnectState(ECDevice.ECConnectState eceConnectState, ECError eceError) {
                // A failed connection logs one message for error code 175004 and another for any
                // other code; success only logs.
                if (eceConnectState == ECDevice.ECConnectState.CONNECT_FAILED) {
                    if (eceError.errorCode == 175004) {
                        LogUtil.e("ezhuan", "异地登录");
                    } else {
                        LogUtil.e("ezhuan", "异地失败");
                    }
                } else if (eceConnectState == ECDevice.ECConnectState.CONNECT_SUCCESS) {
                    Log.e("ezhuan", "登录成功");
                }
            }
        });
        // This receive listener is installed through the same setter as the one from onCreate; it
        // stores messages with 1 instead of 0 as the fifth value, leaves sessionid unset on the
        // list entry, and sends no update broadcast.
        ECDevice.setOnChatReceiveListener(new OnChatReceiveListener() {
            @Override
            public void onSoftVersion(String arg0, int arg1) {

            }

            @Override
            public void onServicePersonVersion(int arg0) {

            }

            @Override
            public void onReceiveOfflineMessageCompletion() {

            }

            @Override
            public void onReceiveOfflineMessage(List<ECMessage> arg0) {

            }

            @Override
            public void onReceiveMessageNotify(ECMessageNotify arg0) {

            }

            @Override
            public void onReceiveDeskMessage(ECMessage arg0) {

            }

            @Override
            public void onOfflineMessageCount(int arg0) {

            }

            @Override
            public int onGetOfflineMessage() {
                return 0;
            }

            @Override
            public void OnReceivedMessage(ECMessage msg) {

                LogUtil.e("ezhuan", "重新初始化收到新消息");
                MsgDb db = new MsgDb(ChatActivity.this);
                ECTextMessageBody textMessageBody = (ECTextMessageBody) msg.getBody();
                String form = msg.getForm();
                String to = msg.getTo();
                String sessionId = msg.getSessionId();
                String userData = msg.getUserData();

                // As in the first listener, every received message is saved with type 1 before the
                // session check.
                db.add(to, form, textMessageBody.getMessage(), 1, 1, userData, "0", sessionId);
                if (uname.equals(sessionId)) {
                    MsgBean entity = new MsgBean();
                    entity.setReceiver(to);
                    entity.setSender(form);
                    entity.setType(1);
                    entity.setMsg(textMessageBody.getMessage());
                    entity.setTximg(userData);
                    imList.add(entity);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        im_lv.setSelection(adapter.getCount());
                    }
                }

            }

            @Override
            public void OnReceiveGroupNoticeMessage(ECGroupNoticeMessage arg0) {

            }
        });


        // Login is attempted only if the parameters validate; otherwise the method ends without
        // any message.
        if (params.validate()) {
            ECDevice.login(params);
        }


    }

    /**
     * 发送消息
     */
    private void sendMsg() {
        // Sends the trimmed input as a text message to this session; the final db and immsg are
        // captured by the send callback.
        final MsgDb db = new MsgDb(context);
        final String immsg = im_msg.getText().toString().trim();
        // The text is trimmed first, so input made only of whitespace is rejected.
        if ("".equals(immsg) || immsg == null) {
            Toast.makeText(this, "消息不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // The message goes to uname as both recipient and session id, from yname, with the
            // local avatar carried in the user data.
            final ECMessage msg = ECMessage.createECMessage(ECMessage.Type.TXT);
            String userId = uname;
            msg.setTo(userId);
            msg.setSessionId(userId);
            msg.setForm(yname);
            ECTextMessageBody msgBody = new ECTextMessageBody(immsg.toString());
            msg.setUserData(tximg);
            msg.setBody(msgBody);
            ECChatManager manager = ECDevice.getECChatManager();
            // The message is stored, shown and cleared from the input only in this callback, and
            // only when a message object comes back and no error is reported.
            manager.sendMessage(msg, new OnSendMessageListener() {
                @Override
                public void onSendMessageComplete(ECError error, ECMessage message) {
                    // A reported error counts as failure only when its code is not 200, so a null
                    // error or a 200 code both go on to the success path.
                    if (error != null && error.errorCode != 200) {
                        Toast.makeText(context, "消息发送失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (message != null) {
                        // Saved with type 2, which IMAdapter draws on the right side, under
                        // session uname, so it reloads with this conversation's history.
                        db.add(msg.getForm(), msg.getTo(), immsg, 2, 1, unameTx, "0", uname);
                        MsgBean entity = new MsgBean();
                        entity.setType(2);
                        entity.setMsg(immsg);
                        imList.add(entity);
                        adapter.notifyDataSetChanged();
                        im_lv.setSelection(adapter.getCount());
                        im_msg.setText("");
                    }
                }

                @Override
                public void onProgress(String arg0, int arg1, int arg2) {


                }
            });
        } catch (Exception e) {
            // Exceptions while building or handing off the message are only logged; the input text
            // is kept.
            Log.e("ECSDK_Demo", "send message fail , e=" + e.getMessage());
        }
    }

    /**
     * Renders imList entries: type 2 entries in the right-hand block with the local name, type 1
     * entries in the left-hand block with their sender's name.
     */
    private class IMAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return imList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // position is final because the left avatar's click handler reads imList at that index
            // later.
            MsgBean entity = imList.get(position);
            IMViewHodler hodler = null;
            if (hodler == null) {
                convertView = View.inflate(ChatActivity.this, R.layout.item_msg, null);
                hodler = new IMViewHodler();
                hodler.left = (LinearLayout) convertView.findViewById(R.id.left);
                hodler.right = (RelativeLayout) convertView.findViewById(R.id.right);
                hodler.msg_left = (TextView) convertView.findViewById(R.id.msg_left);
                hodler.msg_right = (TextView) convertView.findViewById(R.id.msg_right);
                hodler.msg_r_name = (TextView) convertView.findViewById(R.id.msg_r_name);
                hodler.msg_l_name = (TextView) convertView.findViewById(R.id.msg_l_name);
                hodler.right_photo = (CircleImageView) convertView.findViewById(R.id.right_photo);
                hodler.left_photo = (CircleImageView) convertView.findViewById(R.id.left_photo);
                convertView.setTag(hodler);
            } else {
                hodler = (IMViewHodler) convertView.getTag();
            }

            String tximg = entity.getTximg();

            // The left avatar loads the image stored with the entry, and the right avatar always
            // loads the local user's own image.
            ImageLoader.loadImage(context, tximg, hodler.left_photo);

            ImageLoader.loadImage(context, ChatActivity.this.tximg, hodler.right_photo);


            // Only types 1 and 2 are handled; an entry with any other type shows no message text.
            if (entity.getType() == 2) {
                hodler.right.setVisibility(View.VISIBLE);
                hodler.msg_right.setText(entity.getMsg());
                hodler.msg_r_name.setText(yname);
            } else if (entity.getType() == 1) {
                hodler.left.setVisibility(View.VISIBLE);
                hodler.msg_left.setText(entity.getMsg());
                hodler.msg_l_name.setText(entity.getSender());
            }

            // Tapping the left avatar opens the profile of the entry's sender, and tapping the
            // right one opens the local user's profile.
            hodler.left_photo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChatActivity.this, UserInfoActivity.class);
                    intent.putExtra("otherName", imList.get(position).getSender());
                    startActivity(intent);
                }
            });
            hodler.right_photo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChatActivity.this, UserInfoActivity.class);
                    intent.putExtra("otherName", yname);
                    startActivity(intent);
                }
            });

            return convertView;
        }

        /**
         * Holds the row's views so they can be attached to the row with setTag.
         */
        class IMViewHodler {
            LinearLayout left;
            RelativeLayout right;
            TextView msg_left;
            TextView msg_right;
            TextView msg_r_name;
            TextView msg_l_name;
            CircleImageView right_photo;
            CircleImageView left_photo;
        }
    }

    @Override
    public void onClick(View v) {
        // Handles both the send button and the back area of the title bar.
        switch (v.getId()) {
            case R.id.im_sendmsg:
                sendMsg();
                break;
            case R.id.setting_back:
                // In "notifiy" mode leaving the chat logs out and uninitializes the SDK; the
                // "offline" branch and the default branch both just finish.
                if (type.equals("notifiy")) {
                    ECDevice.logout(ECDevice.NotifyMode.IN_NOTIFY, new ECDevice.OnLogoutListener() {
                        @Override
                        public void onLogout() {
                            LogUtil.e("ezhuan", "IM 登出");
                        }
                    });
                    // unInitial is called right after logout is requested, without waiting for
                    // onLogout.
                    ECDevice.unInitial();

                    Intent intent = new Intent(this, TabRadioBActivity.class);
                    startActivity(intent);
                    finish();
                } else if (type.equals("offline")) {
                    finish();
                } else {
                    finish();
                }

                break;

        }
    }

    @Override
    protected void onStop() {
        // The update for this session runs on a new thread so the UI thread does not wait on the
        // database; onStop does not wait for it.
        new Thread() {

            @Override
            public void run() {
                db.update(uname);
            }
        }.start();
        super.onStop();
    }

    /**
     * 捕捉返回事件按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 这里重写返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same exit path as the back area in onClick: in "notifiy" mode logout, uninitialize
            // and open TabRadioBActivity, otherwise only finish.
            if (type.equals("notifiy")) {
                ECDevice.logout(ECDevice.NotifyMode.IN_NOTIFY, new ECDevice.OnLogoutListener() {
                    @Override
                    public void onLogout() {
                        LogUtil.e("ezhuan", "IM 登出");
                    }
                });
                ECDevice.unInitial();
                Intent intent = new Intent(this, TabRadioBActivity.class);
                startActivity(intent);
                finish();
            } else {
                finish();
            }

            // Returning true consumes the back key, because this branch has already finished the
            // activity itself.
            return true;
        }

        // Any key other than back goes to the default Activity handling.
        return super.onKeyDown(keyCode, event);

    }


}
