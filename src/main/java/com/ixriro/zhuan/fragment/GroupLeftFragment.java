/*
 * Shows the groups the logged-in user belongs to and lets them leave one. onCreateView reads the
 * user name, binds the list to an adapter and starts a background fetch. The fetch callback stores
 * the parsed groups in date and sends message 1 to mHandler, which copies them into list on the
 * handler's thread. A long press opens a confirm dialog. Confirming quits the group through the
 * ECSDK group manager, then reports it to the server through addGroup. The server's answer comes
 * back as message 2 or 3, and a success removes the row at curPosition.
 */
package com.ixriro.zhuan.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.ixriro.zhuan.ChatActivity;
import com.ixriro.zhuan.R;
import com.ixriro.zhuan.adapter.LeftGroupAdapter;
import com.ixriro.zhuan.dialog.Effectstype;
import com.ixriro.zhuan.dialog.NiftyDialogBuilder;
import com.ixriro.zhuan.entity.Group;
import com.ixriro.zhuan.entity.GroupList;
import com.ixriro.zhuan.entity.IntStatue;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GroupLeftFragment extends Fragment {

    private ListView lv;
    private LeftGroupAdapter adapter;
    /**
     * Backing list that the adapter renders. Only mHandler changes it, so adapter updates and list
     * changes happen on the same thread.
     */
    private List<Group> list = new ArrayList<Group>();
    /**
     * Latest group list parsed by the fetch callback. It is handed over through this field and
     * message 1 instead of the callback editing list directly.
     */
    private List<Group> date;
    private View view;

     /**
      * User name from shared preferences, or an empty string if it was never saved. Every server
      * request sends it URL-encoded.
      */
     private String name;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent, so container is not used and the root's layout
        // params from the XML are dropped.
        view = View.inflate(getActivity(), R.layout.frag_chat, null);
         name = SharePerUtils.getString(getActivity(), "userName", "");
        // initView must run first because initData dereferences lv.
        initView();
        initData();

        return view;
    }

    private void initView() {
        lv = (ListView) view.findViewById(R.id.chat_lv);
    }

    private void initData() {

        adapter = new LeftGroupAdapter(getActivity(), list);
        lv.setAdapter(adapter);

        // A row click opens ChatActivity for the group. The group id travels in the "uname" extra
        // and the group name in "nick", with a fixed type of "offline" and an empty image.
        adapter.setLeftClickListener(new LeftGroupAdapter.LeftClickListener() {
            @Override
            public void onClick(int position) {

                // position indexes the same list the adapter draws, so it stays valid after
                // removals.
                Group group = list.get(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), ChatActivity.class);
                intent.putExtra("uname", group.getGroupid());
                intent.putExtra("type", "offline");
                intent.putExtra("uimg", "");
                intent.putExtra("nick", group.getName());
                startActivity(intent);
            }
        });


        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // This is the row the handler removes when a leave succeeds. Returning false
                // leaves the event unconsumed, so the ListView may still treat it as a normal
                // click.
                curPosition = position;

                Group group = list.get(position);
                addAttentionDialog(group.getName(), group.getGroupid(), position);
                return false;
            }

        });


        // The fetch runs each time the view is created. Results arrive only through message 1.
        GroupLeftFragment.YGroupThread groupThread = new GroupLeftFragment.YGroupThread();
        Thread thread = new Thread(groupThread);
        thread.start();

    }


    /**
     * Index of the last long-pressed row. It is written before the dialog opens and read in
     * message 2, so a later long press replaces it.
     */
    private int curPosition;

    /**
     * Uses the no-argument constructor, so it handles messages on the looper of the thread that
     * creates the fragment. Message 1 means the list was loaded, 2 means the server answered a
     * leave, and 3 means the leave failed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // If the response held no list, date is null and the rows on screen stay as
                    // they were.
                    if (adapter != null && date != null) {
                        list.clear();
                        list.addAll(date);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 2:

                    // msg.obj is always the IntStatue parsed in addGroup's successful response.
                    IntStatue intStatue = (IntStatue) msg.obj;
                    int statue = intStatue.getStatue();

                    // Once the fragment is detached, getActivity() is null and no toast can be
                    // shown, so the message is dropped.
                    if (getActivity() == null) {
                        break;
                    }
                    // Only statue 1 counts as success. For example, long-pressing row 2 and
                    // confirming with a reply of 1 removes row 2. Any other value keeps the row
                    // and shows the failure toast.
                    if (statue == 1) {
                        list.remove(curPosition);
                        Toast.makeText(getActivity(), "成功退出群组", Toast.LENGTH_LONG).show();
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getActivity(), "退出群组失败", Toast.LENGTH_LONG).show();
                    }

                    break;
                case 3:

                    // Sent on a network failure or a non-2xx reply from the leave request.
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "退出群组失败", Toast.LENGTH_LONG).show();

                    break;
            }
        }

    };


    class YGroupThread implements Runnable {
        @Override
        public void run() {
            // Only the user name is encoded. The request just queues the call, so this thread ends
            // almost at once.
            String url = "http://www.app-service.example/shequController/find_shequ_group?username=" + Uri.encode(name);
            try {

                getYGroup(url);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    void getYGroup(String url) throws IOException {
        // OkHttpUtil.enqueue returns at once. Results come only through the callback below.
        Request request = new Request.Builder().url(url).build();
        OkHttpUtil.enqueue(request, new Callback() {
            @Override
            public void onFailure(final Request request, final IOException e) {
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Gson gson = new Gson();
                try {
                    if (response.isSuccessful()) {
                        // Gson reads the body as a stream into GroupList, and getDate() supplies
                        // the rows.
                        GroupList groupList = gson.fromJson(response.body().charStream(), GroupList.class);
                        date = groupList.getDate();
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    }
                } finally {
                    // The finally block closes the body whether parsing succeeded or threw, and
                    // also for non-2xx replies.
                    response.body().close();
                }
            }
        });
    }

    /**
     * Tells the server's dele_shequ_group endpoint that the user left. It is only called after the
     * SDK quit returned code 200. The row removed on success comes from curPosition.
     */
    private void addGroup(final String id, final int position) {
        final String url = "http://www.app-service.example/shequController/dele_shequ_group?username=" + Uri.encode(name) + "&groupid=" + id;

        new Thread() {
            @Override
            public void run() {

                Request request = new Request.Builder().url(url).build();
                OkHttpUtil.enqueue(request, new Callback() {
                    @Override
                    public void onFailure(final Request request, final IOException e) {

                        // A transport failure becomes message 3, so the user sees the failure
                        // toast.
                        Message msg = mHandler.obtainMessage();
                        msg.what = 3;
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(Response response) throws IOException {
                        Gson gson = new Gson();
                        System.out.println("zoul ");
                        // A 2xx reply is parsed and its statue decides the outcome in message 2.
                        // Any other status goes straight to message 3.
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
                        // The body is closed after either branch.
                        response.body().close();
                    }
                });
            }
        }.start();

    }

    private void outGroup(String gruopID, final int position) {
        final String groupId = gruopID;
        // The SDK quit has to succeed before the server is told. For any code other than 200 the
        // server is never called and a short failure toast appears here.
        ECGroupManager groupManager = ECDevice.getECGroupManager();
        groupManager.quitGroup(groupId, new ECGroupManager.OnQuitGroupListener() {
            @Override
            public void onQuitGroupComplete(ECError error, String groupId) {
                if (error.errorCode == 200) {
                    System.out.println("退出成功");
                    addGroup(groupId, position);
                } else {
                    Log.e("ECSDK_Demo", "quit group fail , errorCode=" + error.errorCode);
                    Toast.makeText(getActivity(), "退出群组失败",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    private void addAttentionDialog(String name, final String groupid, final int position) {
        // Button 1 only dismisses the dialog. Button 2 starts the leave and then dismisses, and
        // the group name is part of the message. Tapping outside also cancels.
        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(getActivity());


        dialogBuilder
                .withTitle("温馨提示")
                .withTitleColor("#ffffffff")
                .withDividerColor("#11000000")
                .withMessage("是否退出" + name + "群组")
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

                        // outGroup is asynchronous. The dialog closes right away and the result
                        // shows up later as a toast.
                        outGroup(groupid, position);

                        dialogBuilder.dismiss();
                    }
                })
                .show();
    }

}
