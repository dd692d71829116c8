/*
 * Shows a pull-to-refresh list of private-circle posts and lets the user reply to a post's author
 * or to an existing reply. Each load runs CircleThread on a new thread, which calls getCircleList;
 * the OkHttp callback stores the parsed page in date and sends what 1 to mHandler. On the main
 * thread, mHandler then replaces or extends list depending on page. Adapter callbacks record
 * commentType and positions and open the comment bar; the send button calls comment(), which picks
 * FloorComment or submitFloorComment. On server status 1 those methods append a Replyfloor to the
 * local list instead of reloading.
 */
package com.ixriro.zhuan;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixriro.zhuan.adapter.CircleAdapter;
import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.circle.PublishActivity;
import com.ixriro.zhuan.entity.Circle;
import com.ixriro.zhuan.entity.CircleList;
import com.ixriro.zhuan.entity.IntStatue;
import com.ixriro.zhuan.entity.Replyfloor;
import com.ixriro.zhuan.pulltorefresh.PullToRefreshBase;
import com.ixriro.zhuan.pulltorefresh.PullToRefreshListView;
import com.ixriro.zhuan.util.GetCardUtils;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.util.TitleBuilder;
import com.ixriro.zhuan.view.SJCardDialog;
import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CircleActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout back;
    private PullToRefreshListView lv;
    private CircleAdapter adapter;
    /**
     * Backing list shared with CircleAdapter; it is changed only inside mHandler or runOnUiThread
     * blocks, so every change and notifyDataSetChanged happen on the main thread.
     */
    private List<Circle> list = new ArrayList<>();
    /**
     * Latest page parsed on the OkHttp callback thread, read by mHandler case 1; it is overwritten
     * by each load, not accumulated.
     */
    private List<Circle> date;
    private EditText et;
    private TextView send;
    private TextView title;
    private LinearLayout commentLayout;
    private String name;
    private GetCardUtils cardUtils;
    /**
     * Sent as the page query value: 0 asks for the first page and makes mHandler clear list first;
     * otherwise it holds list.size(), an item offset rather than a page number.
     */
    private int page = 0;
    /**
     * 0 = no target chosen, 1 = reply to the post author (set by onComment), 2 = reply to an
     * existing reply (set by onItemComment); comment() branches on it.
     */
    private int commentType = 0;
    /**
     * Index into list of the post being replied to; set by the adapter callbacks and read only
     * later, when send is tapped.
     */
    private int commentPosition = 0;
    /**
     * Index into that post's getReply() list, used only when commentType is 2.
     */
    private int floorPosition = 0;
    private InputMethodManager imm;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_circle);
        // Current user name from preferences, defaulting to ""; it is the sender in reply URLs and
        // the username in the list query.
        name = SharePerUtils.getString(CircleActivity.this, "userName", "");
    }

    @Override
    public void initViews() {
        new TitleBuilder(this).setTitleText("私密圈")
                .setLeftImage(R.drawable.leftarrow).setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setRightImage(R.drawable.circle_camera)
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(CircleActivity.this, PublishActivity.class);
                        startActivity(intent);
                    }
                }).build();
        lv = (PullToRefreshListView) findViewById(R.id.circle_lv);
        et = (EditText) findViewById(R.id.circle_et);
        send = (TextView) findViewById(R.id.circle_send);
        commentLayout = (LinearLayout) findViewById(R.id.circle_commentLayout);
    }

    @Override
    public void initListeners() {
        send.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Kept in a field because both the scroll listener and the send handler hide the keyboard,
        // and the comment callbacks show it.
        imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        adapter = new CircleAdapter(this, list);
        lv.setAdapter(adapter);
        // BOTH enables the header pull for refresh and the footer pull for loading more; onRefresh
        // tells them apart with isHeaderShown().
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Header pull resets page to 0, so mHandler clears list before adding the new
                // results.
                if (refreshView.isHeaderShown()) {
                    page = 0;
                    CircleThread circleThread = new CircleThread();
                    Thread thread1 = new Thread(circleThread);
                    thread1.start();
                } else {
                    // Footer pull uses the current item count as the offset: with 20 posts shown,
                    // page becomes 20 and the results are appended after them.
                    page = list.size();
                    CircleThread circleThread = new CircleThread();
                    Thread thread1 = new Thread(circleThread);
                    thread1.start();
                }
            }
        });
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll state change closes an open comment bar and its keyboard; commentType
                // and the positions stay set until the next comment callback.
                if (commentLayout.getVisibility() == View.VISIBLE) {
                    commentLayout.setVisibility(View.GONE);
                    imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        adapter.setOnCircleListener(new CircleAdapter.OnCircleListener() {
            @Override
            public void onComment(int position) {
                // Only the index is stored, so send later reads list.get(commentPosition); a
                // reload in between can make it point at a different post.
                commentPosition = position;
                commentType = 1;
                commentLayout.setVisibility(View.VISIBLE);
                et.requestFocus();
                imm.showSoftInput(et, 0);
            }

            @Override
            public void onItemComment(int aPosition, int bPosition) {
                commentPosition = aPosition;
                floorPosition = bPosition;
                commentType = 2;
                commentLayout.setVisibility(View.VISIBLE);
                et.requestFocus();
                imm.showSoftInput(et, 0);
            }

            // Opens the profile of the post's author, passed as otherName.
            @Override
            public void onImgClick(int position) {
                Intent intent = new Intent(CircleActivity.this, UserInfoActivity.class);
                intent.putExtra("otherName", list.get(position).getUsername());
                startActivity(intent);
            }

            // Both image callbacks pass all three image fields of the post to ImgActivity.
            @Override
            public void onImg1Click(int position) {
                Intent intent = new Intent(CircleActivity.this, ImgActivity.class);
                intent.putExtra("img1", list.get(position).getImg1());
                intent.putExtra("img2", list.get(position).getImg2());
                intent.putExtra("img3", list.get(position).getImg3());
                startActivity(intent);
            }

            @Override
            public void onImgListClick(int position) {
                Intent intent = new Intent(CircleActivity.this, ImgActivity.class);
                intent.putExtra("img1", list.get(position).getImg1());
                intent.putExtra("img2", list.get(position).getImg2());
                intent.putExtra("img3", list.get(position).getImg3());
                startActivity(intent);
            }
        });
        // GetCardUtils is given mHandler; a message with what 5 on that handler shows
        // SJCardDialog. cardUtils is stopped in onStop.
        cardUtils = new GetCardUtils(CircleActivity.this, mHandler);
        cardUtils.excuteMethod();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start with the current page; onStop resets page to 0, so returning to the
        // screen reloads the first page and replaces the list.
        CircleThread circleThread = new CircleThread();
        Thread thread1 = new Thread(circleThread);
        thread1.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.circle_send:
                // The bar and keyboard close whatever comment() decides; et is cleared only on a
                // successful reply, so text from a failed or rejected reply stays in the field.
                comment();
                commentLayout.setVisibility(View.GONE);
                imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
                break;
        }
    }

    private void comment() {
        String msg = et.getText().toString().trim();
        // The trimmed text decides emptiness, so whitespace-only input is refused; commentType 0
        // (no target chosen yet) falls to the failure toast.
        if (TextUtils.isEmpty(msg)) {
            Toast.makeText(this, "评论内容不能为空！", Toast.LENGTH_SHORT).show();
        } else if (commentType == 1) {
            Circle circle = list.get(commentPosition);
            String reply = circle.getUsername();
            int id = circle.getId();
            // Replying to the post author: reply is the post's username, simiid the post id, and
            // name, reply and content are URL-encoded.
            String url = "http://www.app.example/shequController/shequ_simi_reply?" +
                    "username=" + Uri.encode(name) + "&reply=" + Uri.encode(reply) + "&content="
                    + Uri.encode(msg) + "&simiid=" + id;
            FloorComment(url, commentPosition, msg);
        } else if (commentType == 2) {
            Circle circle = list.get(commentPosition);
            int id = circle.getId();
            // Replying to a reply: the target is the author of the reply at floorPosition, but the
            // request still carries the post's id as simiid.
            String reply = circle.getReply().get(floorPosition).getUsername();
            String url = "http://www.app.example/shequController/shequ_simi_reply?" +
                    "username=" + Uri.encode(name) + "&reply=" + Uri.encode(reply) + "&content="
                    + Uri.encode(msg) + "&simiid=" + id;
            submitFloorComment(url, commentPosition, floorPosition, msg);
        } else {
            Toast.makeText(this, "评论失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void submitFloorComment(final String url, final int aPosition, final int bPosition, final String msg) {
        // The target reply is looked up now on the main thread, so its author is fixed at send
        // time even if list changes before the response.
        final List<Replyfloor> reply = list.get(aPosition).getReply();
        final Replyfloor replyfloor = reply.get(bPosition);
        // The thread only builds and enqueues the request; the result arrives through the
        // Callback, and every UI change is posted with runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                try {
                    Request request = new Request.Builder()
                            .url(url)
                            .build();
                    OkHttpUtil.enqueue(request, new Callback() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(CircleActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        @Override
                        public void onResponse(Response response) throws IOException {
                            Gson gson = new Gson();
                            if (response.isSuccessful()) {
                                // Only an HTTP success is parsed; a non-success response shows
                                // nothing. Status 1 means accepted and any other value shows the
                                // failure toast.
                                IntStatue intStatue = gson.fromJson(response.body().charStream(), IntStatue.class);
                                final int statue = intStatue.getStatue();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (statue == 1) {
                                            if (replyfloor != null) {
                                                String username = replyfloor.getUsername();
                                                // Builds the new reply locally (sender name,
                                                // replying to the target reply's author, content
                                                // msg) and adds it to the end of that post's replies
                                                // instead of reloading.
                                                Replyfloor rf = new Replyfloor();
                                                rf.setUsername(name);
                                                rf.setReply(username);
                                                rf.setContent(msg);
                                                list.get(aPosition).getReply().add(rf);
                                                adapter.notifyDataSetChanged();
                                                et.setText("");
                                            }
                                        } else {
                                            Toast.makeText(CircleActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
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

    /**
     * 访问网络获取数据
     *
     * @param url
     * @throws IOException
     */
    void getCircleList(String url) throws IOException {
        // Asynchronous: a parsed page goes to mHandler as what 1, while a network failure or
        // non-success response goes to circleListFailed.
        Request request = new Request.Builder().url(url).build();
        OkHttpUtil.enqueue(request, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                circleListFailed();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Gson gson = new Gson();
                if (response.isSuccessful()) {
                    CircleList circleList = gson.fromJson(response.body().charStream(), CircleList.class);
                    date = circleList.getDate();
                    Message msg = mHandler.obtainMessage();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                } else {
                    // The body is closed on this path because it is not read here.
                    response.body().close();
                    circleListFailed();
                }
            }
        });
    }

    /**
     * Ends the refresh indicator on the main thread so a failed pull does not stay in the
     * refreshing state, then reports the failure.
     */
    private void circleListFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                lv.onRefreshComplete();
                Toast.makeText(CircleActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 评论楼主接口
     *
     * @param url
     * @param position --position的位置
     */
    private void FloorComment(final String url, final int position, final String content) {
        new Thread() {
            @Override
            public void run() {
                try {
                    Request request = new Request.Builder()
                            .url(url)
                            .build();
                    OkHttpUtil.enqueue(request, new Callback() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(CircleActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
                                }
                            });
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
                                        if (statue == 1) {
                                            // The new reply targets the post author and is added
                                            // to the end of that post's replies, so the list
                                            // updates without a reload.
                                            Circle circle = list.get(position);
                                            Replyfloor replyfloor = new Replyfloor();
                                            replyfloor.setContent(content);
                                            replyfloor.setReply(circle.getUsername());
                                            replyfloor.setUsername(name);
                                            circle.getReply().add(replyfloor);
                                            adapter.notifyDataSetChanged();
                                            et.setText("");
                                        } else {
                                            Toast.makeText(CircleActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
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

    @Override
    protected void onStop() {
        super.onStop();
        // Resetting the offset makes the reload in the next onStart fetch the first page and
        // replace the list.
        page = 0;
        if (cardUtils != null) {
            cardUtils.stopMethod();
        }
    }

    /**
     * Created as a field initializer, so it is bound to the thread that builds the activity;
     * messages 1 (page loaded) and 5 (card dialog) are handled, and others are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A null page leaves list untouched, but onRefreshComplete still runs below,
                    // so the pull indicator always stops.
                    if (date != null && adapter != null) {
                        // Page 0 replaces the content; any other offset appends, e.g. 20 items
                        // shown plus 10 returned gives 30.
                        if (page == 0) {
                            list.clear();
                        }
                        list.addAll(date);
                        adapter.notifyDataSetChanged();
                    }
                    lv.onRefreshComplete();
                    break;
                case 5:
                    SJCardDialog cardDialog = new SJCardDialog(CircleActivity.this, "", 0);
                    cardDialog.show();
                    break;
                default:
                    break;
            }
        }
    };

    class CircleThread implements Runnable {
        @Override
        public void run() {
            // The query uses the page offset as it is when the thread runs, not when it was
            // created.
            String url = "http://www.app.example/shequController/find_shequ_simi?username="
                    + name + "&page=" + page;
            try {
                getCircleList(url);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
