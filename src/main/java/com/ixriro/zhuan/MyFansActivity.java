/*
 * Lists the entries of the user's fans page from the community server, loading more when the user
 * pulls past the end. Each row can be followed or unfollowed after a confirmation dialog, and
 * tapping a row's image opens that user in UserInfoActivity. initData and every pull start a
 * worker thread whose HTTP callback posts the parsed list as message 1, or message 2 on failure.
 * mHandler then appends the rows, ends the refresh and redraws on the main thread. A follow change
 * sends a request; a status of 1 updates that fan's flag in place and redraws.
 */
package com.ixriro.zhuan;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.ixriro.zhuan.adapter.MyFansAdapter;
import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.dialog.Effectstype;
import com.ixriro.zhuan.dialog.NiftyDialogBuilder;
import com.ixriro.zhuan.entity.Attention;
import com.ixriro.zhuan.entity.AttentionList;
import com.ixriro.zhuan.entity.IntStatue;
import com.ixriro.zhuan.pulltorefresh.PullToRefreshBase;
import com.ixriro.zhuan.pulltorefresh.PullToRefreshListView;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.util.TitleBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的粉丝
 */
public class MyFansActivity extends BaseActivity {
    private List<Attention> date;
    private MyFansAdapter adapter;
    private PullToRefreshListView lv;
    /**
     * Backs the adapter and grows by one page per load; it is changed only on the main thread,
     * through mHandler or runOnUiThread.
     */
    private List<Attention> list = new ArrayList<>();
    private String name;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_myfans);
        name = SharePerUtils.getString(this, "userName", "");
    }

    @Override
    public void initViews() {
        lv = (PullToRefreshListView) findViewById(R.id.fans_lv);

        new TitleBuilder(this).setTitleText("我的粉丝")
                .setLeftImage(R.drawable.leftarrow)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyFansActivity.this.finish();
                    }
                }).build();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        adapter = new MyFansAdapter(this, list);
        lv.setAdapter(adapter);
        // PULL_FROM_END means pulling past the last row triggers onRefresh, which loads the next
        // page.
        lv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Each pull starts a fresh worker that requests the page following the rows
                // already loaded.
                FansThread fansThread = new FansThread();
                Thread thread = new Thread(fansThread);
                thread.start();
            }
        });
        adapter.setOnConcernListener(new MyFansAdapter.OnConcernListener() {
            @Override
            public void onConcern(int position) {
                // A flag of 1 marks a fan the user already follows, so the tap offers to unfollow;
                // any other value offers to follow.
                int flag = list.get(position).getFlag();
                String username = list.get(position).getUsername();
                if (flag == 1) {//取消关注
                    cancelAttentionDialog(username, position);
                } else {//添加关注
                    addAttentionDialog(username, position);
                }
            }

            @Override
            public void onImgClick(int postion) {
                // Passes the fan's username under otherName for the profile screen.
                Intent intent = new Intent(MyFansActivity.this, UserInfoActivity.class);
                intent.putExtra("otherName", list.get(postion).getUsername());
                startActivity(intent);
            }
        });

        FansThread fansThread = new FansThread();
        Thread thread = new Thread(fansThread);
        thread.start();
    }

    private void addAttentionDialog(String name, final int position) {
        // The second button (是, yes) starts the follow request and then dismisses; the first
        // button only dismisses.
        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(this);
        dialogBuilder.withTitle("关注提示").withTitleColor("#ffffffff").withDividerColor("#11000000")
                .withMessage("您将要关注：" + name).withMessageColor("#b2b2b2")
                .withDialogColor("#ffffffff").isCancelableOnTouchOutside(true).withDuration(700)
                .withEffect(Effectstype.RotateBottom)
                .withButton1Text("否").withButton2Text("是")
                .setButton1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.dismiss();
                    }
                }).setButton2Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAttention(position);
                dialogBuilder.dismiss();
            }
        }).show();
    }

    private void cancelAttentionDialog(String name, final int position) {
        // Same dialog style as addAttentionDialog, but the yes button dismisses first and then
        // starts the unfollow request.
        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(this);
        dialogBuilder.withTitle("关注").withTitleColor("#ffffffff").withDividerColor("#11000000")
                .withMessage("您取消关注：" + name)
                .withMessageColor("#b2b2b2").withDialogColor("#ffffffff").isCancelableOnTouchOutside(true)
                .withDuration(700).withEffect(Effectstype.RotateBottom)
                .withButton1Text("否").withButton2Text("是").setButton1Click(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogBuilder.dismiss();
            }
        }).setButton2Click(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogBuilder.dismiss();
                cancelAttention(position);
            }
        }).show();
    }

    class FansThread implements Runnable {
        @Override
        public void run() {
            // page is the count of rows already shown, so with 20 rows loaded the next pull sends
            // page=20.
            String url = "http://www.community.example/shequController/find_attention?username=" + Uri.encode(name)
                    + "&page=" + (list.size());
            try {
                getFans(url);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Created as a field on the main thread, so its messages are handled there and can touch list,
     * adapter and lv.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Message 1 carries the parsed page in obj; message 2 means the request failed or
            // returned a non-success status. Both end the pull-to-refresh indicator, so it clears
            // whether or not the load worked.
            switch (msg.what) {
                case 1:
                    List<Attention> data = (List<Attention>) msg.obj;
                    // A null page adds nothing but still ends the refresh below.
                    if (data != null) {
                        list.addAll(data);
                        adapter.notifyDataSetChanged();
                    }
                    lv.onRefreshComplete();
                    break;
                case 2:
                    lv.onRefreshComplete();
                    Toast.makeText(MyFansActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    void getFans(String url) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .build();
        OkHttpUtil.enqueue(request, new Callback() {

            @Override
            public void onFailure(Request request, IOException e) {
                mHandler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Gson gson = new Gson();
                // Non-success statuses go to message 2. The parsed page travels in msg.obj, so
                // each message carries its own rows instead of sharing a field.
                if (response.isSuccessful()) {
                    AttentionList attentionList = gson.fromJson(response.body().charStream(), AttentionList.class);
                    Message msg = mHandler.obtainMessage();
                    msg.what = 1;
                    msg.obj = attentionList.getDate();
                    mHandler.sendMessage(msg);
                } else {
                    mHandler.sendEmptyMessage(2);
                }
            }
        });
    }

    /**
     * 添加关注
     */
    private void addAttention(final int position) {
        // The username is read now, on the main thread, while position still indexes the tapped
        // row; it goes into the query as is.
        String object = list.get(position).getUsername();
        final String url = "http://www.community.example/shequController/add_attention?username=" + Uri.encode(name) + "&object=" + object;
        // The request is enqueued from a new thread, and the reply is brought back with
        // runOnUiThread before list or the adapter is touched.
        new Thread() {
            public void run() {
                try {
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
                            IntStatue intStatue = null;
                            if (response.isSuccessful()) {
                                try {
                                    intStatue = gson.fromJson(response.body().charStream(), IntStatue.class);
                                } catch (JsonParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            // intStatue stays null on a non-success response or a JSON parse
                            // error; both give statue 0, which shows the failure toast.
                            final int statue = intStatue == null ? 0 : intStatue.getStatue();
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    // A status of 1 sets the fan's flag to 1, so the next tap on
                                    // that row offers to unfollow.
                                    if (statue == 1) {
                                        Attention attention = list.get(position);
                                        attention.setFlag(1);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        Toast.makeText(MyFansActivity.this, "添加关注失败", Toast.LENGTH_SHORT).show();;
                                    }
                                }
                            });
                        }

                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 取消关注
     */
    private void cancelAttention(final int position) {
        String object = list.get(position).getUsername();
        // Mirrors addAttention against the delete_attention endpoint, with the same status
        // handling.
        final String url = "http://www.community.example/shequController/delete_attention?username=" + Uri.encode(name) + "&object=" + object;
        new Thread() {
            public void run() {

                try {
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
                            IntStatue intStatue = null;
                            if (response.isSuccessful()) {
                                try {
                                    intStatue = gson.fromJson(response.body().charStream(), IntStatue.class);
                                } catch (JsonParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            // As in addAttention, a non-success response or a parse error leaves
                            // intStatue null, which counts as status 0.
                            final int statue = intStatue == null ? 0 : intStatue.getStatue();
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    // Success sets flag 0, so the row's next tap offers to follow
                                    // again; any other status keeps the flag and shows a toast.
                                    if (statue == 1) {
                                        Attention attention = list.get(position);
                                        attention.setFlag(0);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        Toast.makeText(MyFansActivity.this, "取消关注失败", Toast.LENGTH_SHORT).show();;
                                    }
                                }
                            });

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
