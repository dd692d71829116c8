/*
 * Lists system messages for the stored user. Each start of the activity launches a thread that
 * requests the message list, the parsed entries are handed to mHandler, and the handler copies
 * them into the list the adapter displays before notifying it. The ListView uses MessageAdapter
 * over messagelist, and MessageItemClickListener reads the same list by position to open
 * MessageDetailActivity with that entry's fields. The header is built with a back arrow, bt_sys is
 * hidden, and a banner ad view is added to gg1.
 */
package com.ixriro.zhuan;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobads.AdSize;
import com.baidu.mobads.AdView;
import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.entity.MessageBean;
import com.ixriro.zhuan.entity.PushBean;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.util.TitleBuilder;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SysMsgActivity extends BaseActivity {
    private ListView message_lv;
    private String name;
    /**
     * list is a staging copy of the latest response; messagelist is the list the adapter holds by
     * reference, so it is only ever cleared and refilled in place.
     */
    private List<MessageBean> list;
    private AdView adView;
    private MessageAdapter messageAdapter;
    private List<MessageBean> messagelist = new ArrayList<MessageBean>();


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_message);
        list = new ArrayList<MessageBean>();
        name = SharePerUtils.getString(this, "userName", "");

    }

    @Override
    public void initViews() {
        //标题栏
        new TitleBuilder(this)
                .setTitleText("系统消息")
                .setLeftImage(R.drawable.leftarrow)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        SysMsgActivity.this.finish();
                    }
                })
                .build();
        LinearLayout bt_sys = (LinearLayout) findViewById(R.id.bt_sys);
        bt_sys.setVisibility(View.GONE);
        //百度广告
        LinearLayout gg1 = (LinearLayout) findViewById(R.id.gg1);

        adView = new AdView(this, AdSize.Banner, null);
        AdView.setAppSid(this, "YOUR_BAIDU_APP_ID");

        AdView.setAppSec(SysMsgActivity.this, "YOUR_BAIDU_APP_ID");

        gg1.addView(adView);
        message_lv = (ListView) findViewById(R.id.message_lv);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // The adapter receives messagelist itself, not a copy, which is why the handler updates
        // that same object and then calls notifyDataSetChanged.
        messageAdapter = new MessageAdapter(this.messagelist);
        message_lv.setAdapter(messageAdapter);
        message_lv.setOnItemClickListener(new MessageItemClickListener());

    }

    /**
     * Runs on the thread that created it, the one that built the activity, so adapter and list
     * changes happen there and not in the network callback.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // If the adapter has not been created yet, or the payload is null, the message
                    // is dropped and the list stays as it was until the next onStart request.
                    if (list != null && messageAdapter != null && msg.obj != null) {
                        // The old contents are cleared before adding, so each response replaces
                        // the shown messages instead of appending; an empty response list empties
                        // the ListView.
                        list.clear();
                        list.addAll((List<MessageBean>) msg.obj);
                        messagelist.clear();
                        messagelist.addAll(list);
                        messageAdapter.notifyDataSetChanged();
                    }

                default:
                    break;
            }
        }
    };


    void getSysMessage(String url) throws IOException {
        Request request = new Request
                .Builder()
                .url(url)
                .build();

        OkHttpUtil.enqueue(request, new com.squareup.okhttp.Callback() {

            public void onFailure(Request arg0, IOException arg1) {

            }

            public void onResponse(Response response) throws IOException {
                Gson gson = new Gson();
                PushBean pushBean;
                try {
                if (response.isSuccessful()) {
                    pushBean = gson.fromJson(response.body().charStream(), PushBean.class);
                    // A response with no tuisong field gives a null list, and then no message is
                    // sent; otherwise the list is copied into a new ArrayList before being handed
                    // to the handler.
                    List<MessageBean> msgList = pushBean.getTuisong();
                    if (msgList != null) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        msg.obj = new ArrayList<MessageBean>(msgList);
                        mHandler.sendMessage(msg);
                    }

                }
                } finally {
                    // Closing in finally releases the body on every path, including unsuccessful
                    // responses and parse errors.
                    response.body().close();
                }

            }
        });
    }


    private class MessageItemClickListener implements
            AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int postion, long arg3) {
            // The position indexes messagelist, the same list the adapter draws from, so the
            // clicked row and the entry sent to the detail screen match.
            MessageBean messageBean = messagelist.get(postion);
            Intent intent = new Intent();
            intent.setClass(SysMsgActivity.this, MessageDetailActivity.class);
            intent.putExtra("title", messageBean.getContentsname());
            intent.putExtra("content", messageBean.getContents());
            intent.putExtra("time", messageBean.getTime());
            // The stored user name and the entry's id and flag are passed along with the displayed
            // fields for the detail screen.
            intent.putExtra("name", name);
            intent.putExtra("id", messageBean.getId());
            intent.putExtra("flag", messageBean.getFlag());
            startActivity(intent);
        }

    }


    private class MessageAdapter extends BaseAdapter {
        private List<MessageBean> msgList;

        public MessageAdapter(List<MessageBean> msgList) {
            this.msgList = msgList;
        }

        public int getCount() {
            return msgList.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view;
            MessageHolder holder;
            // Recycled rows reuse the MessageHolder stored in the view tag, so findViewById runs
            // only when a row is first inflated.
            if (convertView == null) {
                view = View.inflate(SysMsgActivity.this, R.layout.item_pushinfo, null);
                holder = new MessageHolder();
                holder.msg_time = (TextView) view.findViewById(R.id.item_push_time);
                holder.msg_title = (TextView) view.findViewById(R.id.item_push_content);
                holder.msg_click = (TextView) view.findViewById(R.id.item_push_click);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (MessageHolder) view.getTag();
            }
            MessageBean messageBean = msgList.get(position);
            holder.msg_title.setText("消息提示：" + messageBean.getContentsname());
            holder.msg_time.setText(messageBean.getTime());
            // An iskan of 0 colours the click label rank_blue; any other value uses textgrayno.
            int iskan = messageBean.getIskan();
            if (iskan == 0) {
                holder.msg_click.setTextColor(getResources().getColor(
                        R.color.rank_blue));
            } else {
                holder.msg_click.setTextColor(getResources().getColor(
                        R.color.textgrayno));
            }
            return view;
        }

        class MessageHolder {
            TextView msg_title, msg_time, msg_click;
        }
    }

    /**
     * A new request thread is started on every onStart, so returning to this screen, for instance
     * from the detail screen, requests the list again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        SysThread sysThread = new SysThread();
        Thread thread = new Thread(sysThread);
        thread.start();

    }

    class SysThread implements Runnable {
        @Override
        public void run() {
            // The user name is percent-encoded with Uri.encode so it stays a single query value.
            String url = "http://www.app-server.example/points/tuisong?name=" + Uri.encode(name);
            try {
                getSysMessage(url);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
