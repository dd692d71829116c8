/*
 * Lists groups the user can join and lets them join one. On view creation a background fetch loads
 * the groups, and mHandler copies them into the adapter's list through message 1. Tapping join
 * checks the network, records the row in curPosition and opens a confirm dialog. Confirming calls
 * the ECSDK joinGroup, and on an accepted result code addGroup reports the join to the server. The
 * server's reply comes back as message 2, which removes the row on success, or message 3 on
 * failure. Message 4 reports a failed initial load.
 */
package com.ixriro.zhuan.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.ixriro.zhuan.R;
import com.ixriro.zhuan.adapter.RightGroupAdapter;
import com.ixriro.zhuan.dialog.Effectstype;
import com.ixriro.zhuan.dialog.NiftyDialogBuilder;
import com.ixriro.zhuan.entity.Group;
import com.ixriro.zhuan.entity.GroupList;
import com.ixriro.zhuan.entity.IntStatue;
import com.ixriro.zhuan.http.HttpManager;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.im.ECGroup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GroupRightFragment extends Fragment {


    private ListView lv;
    private RightGroupAdapter adapter;
    /**
     * Backing list for the adapter. Only mHandler changes it, so the adapter and the list stay on
     * one thread.
     */
    private List<Group> list = new ArrayList<Group>();
    private View view;

    /**
     * Groups parsed by the fetch callback and waiting to be copied into list by message 1.
     */
    private List<Group> date;
    /**
     * User name from shared preferences, empty if missing. It is sent URL-encoded to the server
     * and used as the join declaration.
     */
    private String name;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so container is ignored.
        view = View.inflate(getActivity(), R.layout.frag_chat, null);

        name = SharePerUtils.getString(getActivity(), "userName", "");
        // initView must come before initData, which uses lv.
        initView();
        initData();

        return view;
    }

    private void initView() {
        lv = (ListView) view.findViewById(R.id.chat_lv);

    }

    private void initData() {

        adapter = new RightGroupAdapter(getActivity(), list);
        lv.setAdapter(adapter);

        adapter.setOnGroupListener(new RightGroupAdapter.OnGroupListener() {
            @Override
            public void onJionGroup(int position) {

                // Without a network the dialog is never shown and curPosition stays unchanged.
                boolean isnet = HttpManager.isNetworkAvailable(getActivity());
                if (isnet) {
                    Group group = list.get(position);
                    String groupid = group.getGroupid();
                    addAttentionDialog(group.getName(), groupid);
                    // The handler uses this index when a join succeeds. It is set when the dialog
                    // opens, so cancelling leaves a stale value that the next join overwrites.
                    curPosition = position;
                } else {
                    Toast.makeText(getActivity(),"加入群组失败,请检查网络",Toast.LENGTH_LONG).show();

                }
            }
        });

        // The load starts each time the view is created. Its results come back through mHandler.
        YGroupThread groupThread = new YGroupThread();
        Thread thread = new Thread(groupThread);
        thread.start();

    }

    /**
     * Joins through the SDK first. The server record through addGroup is only made when the SDK
     * result code is accepted.
     */
    private void joinGroup(String groupId) {
        final ECGroup group = new ECGroup();

        // The user name is sent as the join declaration.
        String declare = name;
        ECGroupManager groupManager = ECDevice.getECGroupManager();
        groupManager.joinGroup(groupId, declare, new ECGroupManager.OnJoinGroupListener() {
            @Override
            public void onJoinGroupComplete(ECError error, String groupId) {
                // Both 200 and 590017 go on to record the join on the server. Any other code skips
                // the server and shows the failure toast through message 3.
                if (200 == error.errorCode) {
                    addGroup(groupId);
                    System.out.println("222");
                    return;
                } else if (590017 == error.errorCode) {
                    addGroup(groupId);
                    System.out.println("111");
                    return;
                }
                System.out.println("error:" + error.errorCode);
                // Posting to the handler lets the toast appear on the handler's thread, whatever
                // thread the SDK callback runs on.
                mHandler.sendEmptyMessage(3);
            }
        });
    }

    private void addAttentionDialog(final String name, final String groupid) {
        // Button 1 only dismisses. Button 2 starts the join and dismisses at once, and the result
        // arrives later as a toast. Tapping outside cancels.
        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(getActivity());


        dialogBuilder
                .withTitle("温馨提示")
                .withTitleColor("#ffffffff")
                .withDividerColor("#11000000")
                .withMessage("是否确认加入" + name + "群组")
                .withMessageColor("#b2b2b2")
                .withDialogColor("#ffffffff")
                .isCancelableOnTouchOutside(true)
                .withDuration(700)
                .withEffect(Effectstype.RotateBottom)
                .withButton1Text("否")
                .withButton2Text("是")
                .setButton1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.dismiss();
                    }
                })
                .setButton2Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        joinGroup(groupid);
                        dialogBuilder.dismiss();
                    }
                })
                .show();
    }

    private int curPosition;

    /**
     * The no-argument constructor ties it to the looper of the thread that creates the fragment.
     * Messages 1 to 4 mean loaded, server joined, join failed, and load failed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A response without a list leaves date null, so the rows on screen stay as
                    // they were.
                    if (date != null && adapter != null) {

                        list.clear();
                        list.addAll(date);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 2:

                    IntStatue intStatue = (IntStatue) msg.obj;
                    int statue = intStatue.getStatue();

                    // Only statue 1 is success. For example, joining the group in row 0 with a
                    // reply of 1 removes row 0 from the offer list. Any other value keeps the row
                    // and shows the failure toast.
                    if (statue == 1) {
                        list.remove(curPosition);
                        Toast.makeText(getActivity(), "成功加入群组", Toast.LENGTH_LONG).show();
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getActivity(), "加入群组失败", Toast.LENGTH_LONG).show();
                    }

                    break;
                case 3:
                    Toast.makeText(getActivity(), "加入群组失败", Toast.LENGTH_LONG).show();
                    break;
                case 4:
                    // Only this message checks getActivity() before showing a toast.
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "加载群组失败,请检查网络", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };


    class YGroupThread implements Runnable {
        @Override
        public void run() {
            // Builds the request URL with the user name encoded. This thread only queues the call
            // and then ends.
            String url1 = "http://www.app-service.example/shequController/find_no_group?username=" + Uri.encode(name);
            try {
                getYGroup(url1);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    void getYGroup(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        OkHttpUtil.enqueue(request, new Callback() {
            @Override
            public void onFailure(final Request request, final IOException e) {
                // Load failures turn into message 4 so the user can see a toast about the network.
                mHandler.sendEmptyMessage(4);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Gson gson = new Gson();
                try {
                    if (response.isSuccessful()) {
                        // Gson streams the body into GroupList, and getDate() supplies the groups.
                        GroupList groupList = gson.fromJson(response.body().charStream(), GroupList.class);
                        date = groupList.getDate();
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    }
                } finally {
                    // The finally block closes the body for every reply, including non-2xx ones
                    // and parse exceptions.
                    response.body().close();
                }
            }
        });
    }

    private void addGroup(String id) {
        // Reports the join to the add_shequ_group endpoint with the user name and group id.
        final String url = "http://www.app-service.example/shequController/add_shequ_group?username=" + Uri.encode(name) + "&groupid=" + id;

        new Thread() {
            @Override
            public void run() {

                Request request = new Request.Builder().url(url).build();
                OkHttpUtil.enqueue(request, new Callback() {
                    @Override
                    public void onFailure(final Request request, final IOException e) {

                        // A transport failure is treated like a rejected join and becomes message
                        // 3.
                        Message msg = mHandler.obtainMessage();
                        msg.what = 3;
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(Response response) throws IOException {
                        Gson gson = new Gson();
                        System.out.println("zoul ");
                        try {
                            // A 2xx reply is parsed, and its statue is judged in message 2. Any
                            // other status becomes message 3 directly.
                            if (response.isSuccessful()) {

                                IntStatue intStatue = gson.fromJson(response.body().charStream(), IntStatue.class);
                                Message msg = mHandler.obtainMessage();
                                msg.what = 2;
                                msg.obj = intStatue;
                                mHandler.sendMessage(msg);
                            } else {
                                Message msg = mHandler.obtainMessage();
                                msg.what = 3;
                                mHandler.sendMessage(msg);
                            }
                        } finally {
                            // The finally block closes the body even if Gson throws.
                            response.body().close();
                        }
                    }
                });
            }
        }.start();

    }
}
