/*
 * Lists the user's saved posts from the community server, opens a tapped one in CardActivity, and
 * toggles a delete mode from the title bar's right button. initData starts a worker thread whose
 * HTTP callback parses the JSON into the date field and posts message 1 to mHandler. The handler
 * then appends date to list and refreshes the adapter on the main thread. Deleting sends one
 * request per item, and on a status of 1 removes the item and flips delete mode through
 * publicRefreshAdapter. Pull-to-refresh is disabled, so initData's request is the only load.
 */
package com.ixriro.zhuan;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ixriro.zhuan.adapter.CollectionAdapter;
import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.entity.Collection;
import com.ixriro.zhuan.entity.CollectionList;
import com.ixriro.zhuan.entity.IntStatue;
import com.ixriro.zhuan.pulltorefresh.PullToRefreshBase;
import com.ixriro.zhuan.pulltorefresh.PullToRefreshListView;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.util.TitleBuilder;
import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends BaseActivity {
    private CollectionAdapter adapter;
    private PullToRefreshListView lv;
    private List<Collection> list = new ArrayList<>();
    /**
     * Counts calls to publicRefreshAdapter, from title-button taps and successful deletes; its
     * parity decides whether delete buttons are shown.
     */
    private int number = 0;
    private String name;
    /**
     * Holds the page last parsed by the HTTP callback; it reaches mHandler through this field
     * rather than through the message.
     */
    private List<Collection> date;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_myfans);
        name = SharePerUtils.getString(this, "userName", "");
    }

    @Override
    public void initViews() {
        lv = (PullToRefreshListView) findViewById(R.id.fans_lv);
        // With pull disabled the list never asks for more rows, so it shows only what the single
        // load in initData returns.
        lv.setMode(PullToRefreshBase.Mode.DISABLED);

        new TitleBuilder(this).setTitleText("我的收藏")
                .setLeftImage(R.drawable.leftarrow)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyCollectionActivity.this.finish();
                    }
                })
                .setRightImage(R.drawable.collection_bj)
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // adapter is only assigned in initData, so a tap that comes before that
                        // does nothing.
                        if (adapter != null) {
                            publicRefreshAdapter();
                        }

                    }
                }).build();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        adapter = new CollectionAdapter(this, list);
        lv.setAdapter(adapter);
        adapter.setOnDeleteListener(new CollectionAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                // Here position indexes list directly, unlike the item-click listener below, which
                // subtracts one.
                Collection collection = list.get(position);
                String url = "http://www.community.example/shequController/del_collection?username=" + Uri.encode(name)
                        + "&updcontentid=" + collection.getUpdcontentid();
                cancelCollection(url, position);
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list view's click positions run one ahead of list indices, so the row at
                // position 1 opens list element 0.
                Collection goodContent = list.get(position - 1);
                Intent intent = new Intent();
                intent.setClass(MyCollectionActivity.this, CardActivity.class);
                intent.putExtra("time", goodContent.getTime());
                intent.putExtra("title", goodContent.getUpdcontentname());
                intent.putExtra("url", goodContent.getUrl());
                intent.putExtra("name", goodContent.getUsername());
                intent.putExtra("img", goodContent.getImage());
                intent.putExtra("id", goodContent.getUpdcontentid());
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        CollectionThread collectionThread = new CollectionThread();
        Thread thread = new Thread(collectionThread);
        thread.start();
    }

    /**
     * True for even counts: 0 gives true, 1 gives false, 2 gives true.
     */
    public boolean isOver(int num) {
        return num % 2 == 0;
    }

    /**
     * Each call flips delete mode: the first call (number 0) shows delete buttons and the next
     * (number 1) hides them. A successful delete also calls this, so removing an item while delete
     * mode is on switches the mode off again.
     */
    public void publicRefreshAdapter() {
        boolean over = isOver(number);
        adapter.isShowDelete(over);
        number++;
        adapter.notifyDataSetChanged();
    }

    class CollectionThread implements Runnable {

        @Override
        public void run() {
            // The page parameter is the number of items already loaded, so this request sends
            // page=0 because list is still empty.
            String url = "http://www.community.example/shequController/find_collection?username=" + Uri.encode(name)
                    + "&page=" + (list.size());
            try {
                getCollection(url);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Created as a field while the activity is constructed on the main thread, so handleMessage
     * runs there and may change list and the adapter.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A null date, whether no parse has happened or the parse gave none, is
                    // skipped without touching the list.
                    if (date != null) {
                        list.addAll(date);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    void getCollection(String url) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .build();
        OkHttpUtil.enqueue(request, new Callback() {

            @Override
            public void onFailure(Request request, IOException e) {
                // Posted through runOnUiThread so the toast is shown from the main thread,
                // whichever thread delivers this callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MyCollectionActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Gson gson = new Gson();
                try {
                    // Only a successful response is parsed and posted; any other response posts
                    // nothing. The finally block closes the body either way.
                    if (response.isSuccessful()) {
                        CollectionList collectionList = gson.fromJson(response.body().charStream(), CollectionList.class);
                        date = collectionList.getDate();
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    }
                } finally {
                    response.body().close();
                }
            }
        });
    }

    private void cancelCollection(final String url, final int position) {
        // The item is captured before the request, so the removal below targets that object even
        // if list positions shift while the request is pending.
        final Collection target = list.get(position);
        new Thread() {
            public void run() {
                Request request = new Request.Builder()
                        .url(url)
                        .build();
                OkHttpUtil.enqueue(request, new Callback() {

                    @Override
                    public void onFailure(Request request, IOException e) {
                    }

                    @Override
                    public void onResponse(Response response) throws IOException {
                        Gson gson = new Gson();
                        if (response.isSuccessful()) {
                            IntStatue intStatue = gson.fromJson(response.body().charStream(), IntStatue.class);
                            final int statue = intStatue.getStatue();
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    // A statue of 1 means the server removed the collection; the
                                    // item then leaves list, and publicRefreshAdapter redraws the
                                    // list and flips delete mode. Any other value keeps the item
                                    // and shows a failure toast. A failed request or a non-success
                                    // response shows nothing.
                                    if (statue == 1) {
                                        list.remove(target);
                                        publicRefreshAdapter();
                                    } else {
                                        Toast.makeText(MyCollectionActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    }

                });
            }
        }.start();
    }
}
