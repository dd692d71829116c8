/*
 * Shows a pull-to-refresh list of content entries for the stored user name, loading one page at a
 * time over HTTP. Each load runs a GoodContentThread, which builds a URL with type=1 and the
 * current page and calls getContent. The callback stores the parsed entries in date and posts what
 * 1 (what 2 on failure) to mHandler. The handler then merges date into goodContentList and ends
 * the refresh, showing a toast when the load failed.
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
import com.ixriro.zhuan.adapter.CardLeftAdapter;
import com.ixriro.zhuan.entity.GoodContent;
import com.ixriro.zhuan.entity.GoodContentList;
import com.ixriro.zhuan.pulltorefresh.PullToRefreshBase;
import com.ixriro.zhuan.pulltorefresh.PullToRefreshListView;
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
 * 帖子--动态
 */
public class CardLeftFragment extends Fragment {
    private View view;
    private PullToRefreshListView lv;
    private CardLeftAdapter adapter;
    private List<GoodContent> date;
    private String name;
    /**
     * List handed to the adapter; only mHandler changes it.
     */
    private List<GoodContent> goodContentList = new ArrayList<>();
    /**
     * Offset sent as the page value: 0 reloads, otherwise it is the count of entries already
     * loaded.
     */
    private int page = 0;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The clear happens before the null check, so a fresh load whose response has
                    // no entries leaves the list empty.
                    if (page == 0)
                        goodContentList.clear();
                    if (date != null && adapter != null) {
                        goodContentList.addAll(date);
                    }
                    adapter.notifyDataSetChanged();
                    lv.onRefreshComplete();
                    break;
                default:
                    // Any other what, such as 2 for a failure, ends the refresh and shows a toast
                    // only while an activity is attached.
                    lv.onRefreshComplete();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.frag_goodcontent, null);
        name = SharePerUtils.getString(getActivity(), "userName", "");
        initView();
        return view;
    }

    private void initView() {
        lv = (PullToRefreshListView) view.findViewById(R.id.frag_gc_lv);
        adapter = new CardLeftAdapter(getActivity(), goodContentList);
        lv.setAdapter(adapter);
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (refreshView.isHeaderShown()) {
                    page = 0;
                    GoodContentThread contentThread = new GoodContentThread();
                    Thread thread = new Thread(contentThread);
                    thread.start();
                } else {
                    // A footer pull sends the loaded count; for example, 40 entries gives page=40,
                    // and the handler appends the result.
                    page = goodContentList.size();
                    GoodContentThread contentThread = new GoodContentThread();
                    Thread thread = new Thread(contentThread);
                    thread.start();
                }
            }
        });
        // First load when the view is built, with page still 0.
        GoodContentThread contentThread = new GoodContentThread();
        Thread thread = new Thread(contentThread);
        thread.start();
    }

    void getContent(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        OkHttpUtil.enqueue(request, new Callback() {
            @Override
            public void onFailure(Request request, IOException arg1) {
                Message msg = mHandler.obtainMessage();
                msg.what = 2;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Gson gson = new Gson();
                try {
                    if (response.isSuccessful()) {
                        GoodContentList contentList = gson.fromJson(response.body().charStream(),
                                GoodContentList.class);
                        // A null parse result is stored as a null date, which the handler treats
                        // as no new entries.
                        date = contentList != null ? contentList.getDate() : null;
                        System.out.println("date.size() : " + (date != null ? date.size() : 0));
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = mHandler.obtainMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }
                } finally {
                    // Released in finally, even if parsing throws.
                    response.body().close();
                }
            }
        });
    }

    class GoodContentThread implements Runnable {

        @Override
        public void run() {
            // Reads name and page when the thread runs; only name is URL-encoded.
            String url = "http://www.service.example/shequController/find_contents?username=" + Uri.encode(name) + "&type=1&page=" + page;
            try {
                getContent(url);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
}
