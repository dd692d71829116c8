/*
 * Shows a pull-to-refresh list of message entries fetched for the stored user name; from it the
 * user can open a chat, open an entry's detail, or post a reply. Each load starts a thread that
 * builds a URL from name and page and calls getMessage. Its HTTP callback stores the parsed
 * entries in date and posts what 1 (what 2 on failure) to mHandler, which merges date into list
 * and ends the refresh. Replying takes two steps in order: onReply records curPosition and shows
 * the input row, then the send button posts the text for the entry at curPosition.
 */
package com.ixriro.zhuan.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixriro.zhuan.CardActivity;
import com.ixriro.zhuan.ChatActivity;
import com.ixriro.zhuan.R;
import com.ixriro.zhuan.adapter.AboutMeAdapter;
import com.ixriro.zhuan.entity.DtMessage;
import com.ixriro.zhuan.entity.DtMessageList;
import com.ixriro.zhuan.entity.IntStatue;
import com.ixriro.zhuan.pulltorefresh.PullToRefreshBase;
import com.ixriro.zhuan.pulltorefresh.PullToRefreshListView;
import com.ixriro.zhuan.receiver.MsgDb;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * "有我的回复"
 */
public class AboutMeFragment extends Fragment implements View.OnClickListener {
    private View view;
    private PullToRefreshListView lv;
    private AboutMeAdapter adapter;
    /**
     * Backing list handed to the adapter; only mHandler changes it, and it notifies the adapter
     * after each merge.
     */
    private List<DtMessage> list = new ArrayList<>();
    /**
     * Last page parsed by the HTTP callback. It is written on the callback's thread and read by
     * mHandler for what 1, so each response replaces the previous one.
     */
    private List<DtMessage> date;
    private TextView send;
    private EditText et;
    private String name;
    /**
     * Offset sent as the page query value: 0 for a fresh load, otherwise the number of entries
     * already shown.
     */
    private int page = 0;
    /**
     * Built along with the fragment, so it runs messages on the looper of the thread that
     * constructs the fragment. What 1 merges date; what 2 only ends the refresh.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A null date leaves list unchanged, yet the refresh is still ended below.
                    if (date != null) {
                        // A page of 0 means the first load or a header pull, so old entries are
                        // dropped before the new ones are added; any other page appends.
                        if (page == 0)
                            list.clear();
                        list.addAll(date);
                        adapter.notifyDataSetChanged();
                    }
                    lv.onRefreshComplete();
                    break;
                case 2:
                    lv.onRefreshComplete();
                    break;
                default:
                    break;
            }
        }
    };
    private LinearLayout commentLayout;
    private InputMethodManager imm;
    /**
     * Index into list of the entry being replied to. onReply sets it and submitFloorComment reads
     * it; it stays 0 until the first reply tap.
     */
    private int curPosition = 0;
    private MsgDb db;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.frag_goodcontent, null);
        // Falls back to an empty name when none is stored, and that empty value still goes into
        // the request URLs.
        name = SharePerUtils.getString(getActivity(), "userName", "");
        // Used later to pass a user name to update whenever a chat is opened.
        db = new MsgDb(getActivity());
        initView();
        return view;
    }

    private void initView() {
        lv = (PullToRefreshListView) view.findViewById(R.id.frag_gc_lv);
        send = (TextView) view.findViewById(R.id.g_send);
        send.setOnClickListener(this);
        commentLayout = (LinearLayout) view.findViewById(R.id.g_commentLayout);
        et = (EditText) view.findViewById(R.id.g_et);
        imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        adapter = new AboutMeAdapter(getActivity(), list);
        lv.setAdapter(adapter);
        // Both ends can be pulled: the header reloads from offset 0 and the footer loads more.
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (refreshView.isHeaderShown()) {
                    // Set before the thread starts, so both the URL and the handler treat this as
                    // a fresh load.
                    page = 0;
                    DTMessageThread messageThread = new DTMessageThread();
                    Thread thread = new Thread(messageThread);
                    thread.start();
                } else {
                    // A footer pull uses the current entry count as the offset. For example, with
                    // 30 entries shown it sends page=30, and the handler appends what comes back.
                    page = list.size();
                    DTMessageThread messageThread = new DTMessageThread();
                    Thread thread = new Thread(messageThread);
                    thread.start();
                }
            }
        });
        adapter.setOnAboutMeListener(new AboutMeAdapter.OnAboutMeListener() {
            @Override
            public void onAboutMe(int position) {
                // Final so the background thread below can still read its user name after this
                // method returns.
                final DtMessage dtMessage = list.get(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), ChatActivity.class);
                intent.putExtra("uname", dtMessage.getUsername());
                intent.putExtra("type", "offline");
                intent.putExtra("uimg", dtMessage.getImg());
                startActivity(intent);
                // Calls db.update on its own thread, so the database work stays off the UI thread;
                // the chat has already been started by then.
                new Thread() {
                    public void run() {
                        db.update(dtMessage.getUsername());
                    }
                }.start();
            }
        });
        adapter.setOnReplyListener(new AboutMeAdapter.OnReplyListener() {
            @Override
            public void onReply(int position) {
                // Remembers which entry the reply targets. The send button reads this later, so
                // this tap must come before send.
                curPosition = position;
                commentLayout.setVisibility(View.VISIBLE);
                et.requestFocus();
                // Focus is requested first so that the keyboard opens for this input field.
                imm.showSoftInput(et, 0);
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // The click position runs one ahead of the list index, so position 1 maps to list
                // index 0.
                DtMessage dtMessage = list.get(position - 1);
                Intent intent = new Intent();
                intent.setClass(getActivity(), CardActivity.class);
                intent.putExtra("time", dtMessage.getTime());
                intent.putExtra("title", dtMessage.getUpdcomtentname());
                intent.putExtra("url", dtMessage.getUrl());
                intent.putExtra("name", dtMessage.getUpdcomtentuser());
                intent.putExtra("img", dtMessage.getImage());
                intent.putExtra("id", dtMessage.getUpdcomtentid());
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll state change closes the keyboard while the reply row is visible, but
                // the row itself stays shown.
                if (commentLayout.getVisibility() == View.VISIBLE) {
                    imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        });
        // First load when the view is created, with page still 0.
        DTMessageThread messageThread = new DTMessageThread();
        Thread thread = new Thread(messageThread);
        thread.start();
    }

    /**
     * Builds a GET request for url and passes it to OkHttpUtil with a callback. Results come back
     * only through mHandler, never as a return value.
     */
    void getMessage(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        OkHttpUtil.enqueue(request, new Callback() {
            @Override
            public void onFailure(Request response, IOException arg1) {
                // A network failure only ends the refresh; list keeps its entries.
                mHandler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Gson gson = new Gson();
                try {
                    if (response.isSuccessful()) {
                        // Parses the whole body as a DtMessageList and keeps its date list for
                        // mHandler to merge.
                        DtMessageList dtMessageList = gson.fromJson(response.body().charStream(),
                                DtMessageList.class);
                        date = dtMessageList.getDate();
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    } else {
                        // A non-success HTTP status is handled the same as a failure.
                        mHandler.sendEmptyMessage(2);
                    }
                } finally {
                    // Closed in finally, so the body is released even when parsing throws.
                    response.body().close();
                }
            }
        });
    }

    /**
     * Runnable started for each load; it builds the query URL and calls getMessage, printing any
     * IOException.
     */
    class DTMessageThread implements Runnable {

        @Override
        public void run() {
            // Reads name and page when the thread runs, so it picks up the values set just before
            // start. Only name is URL-encoded; page goes in as a plain number.
            String url = "http://www.service.example/shequController/find_shequ_related?username=" + Uri.encode(name) + "&page=" + page;
            try {
                getMessage(url);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.g_send:
                submitFloorComment();
                // The reply row and the keyboard close right after the submit call, even when the
                // text was empty and nothing was sent.
                commentLayout.setVisibility(View.GONE);
                imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
                break;
            default:
                break;
        }
    }

    private void submitFloorComment() {
        String floorT = et.getText().toString().trim();
        // Text that is blank after trimming shows a toast and sends nothing.
        if (TextUtils.isEmpty(floorT)) {
            Toast.makeText(getActivity(), "评论内容不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            // The floor, the content id and the replied-to user all come from the entry at
            // curPosition, so list must hold an entry at that index.
            String floor = list.get(curPosition).getFloor();
            int updcomtentid = list.get(curPosition).getUpdcomtentid();
            String username = list.get(curPosition).getUsername();
            // Only the content text is URL-encoded; the floor, the id and both user names go in as
            // they are.
            final String url = "http://www.service.example/shequController/add_replyfloor?updcomtentid=" + updcomtentid + "&floor="
                    + floor + "&username=" + name + "&reply=" + username + "&content=" + Uri.encode(floorT);
            // This thread only builds and enqueues the request; the result arrives later in the
            // callback.
            new Thread() {
                public void run() {
                    try {
                        Request request = new Request.Builder().url(url).build();
                        OkHttpUtil.enqueue(request, new Callback() {

                            // A failed request shows nothing and keeps the typed text.
                            @Override
                            public void onFailure(Request request, IOException arg1) {

                            }

                            @Override
                            public void onResponse(Response response) throws IOException {

                                Gson gson = new Gson();
                                // A non-success status also shows nothing.
                                if (response.isSuccessful()) {
                                    IntStatue intStatue = gson.fromJson(response.body().charStream(),
                                            IntStatue.class);
                                    final int statue = intStatue.getStatue();
                                    // The fragment may be detached by the time the response
                                    // arrives; with no activity, the result is dropped.
                                    final Activity activity = getActivity();
                                    if (activity == null) {
                                        return;
                                    }
                                    // The toast and the text change must happen on the UI thread,
                                    // not on the callback thread.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A statue of 1 counts as success and clears the
                                            // input; any other value keeps the text and reports
                                            // failure.
                                            if (statue == 1) {
                                                et.setText("");
                                                Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(activity, "评论失败", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }
}
