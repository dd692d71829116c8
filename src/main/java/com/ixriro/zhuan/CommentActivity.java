/*
 * Shows all comments for the item whose id arrives in the Intent, loading them with an xUtils GET
 * when the screen opens and again after each successful comment or like attempt. A progress HUD
 * shown in onCreate is dismissed by handler message 4 (loaded) or 5 (failed). The publish area
 * opens a dialog; its send button POSTs name, content and id, and the parsed status becomes
 * message 1 (toast and reload) or 2 (failure toast). Like taps come back from CommentAdapter
 * through click(), which posts LoveThread to the handler after 200 ms; the like request ends in
 * message 3, which reloads the list.
 */
package com.ixriro.zhuan;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixriro.zhuan.adapter.CommentAdapter;
import com.ixriro.zhuan.entity.BuQianBean;
import com.ixriro.zhuan.entity.CommentBean;
import com.ixriro.zhuan.entity.IntStatue;
import com.ixriro.zhuan.entity.LeKan1;
import com.ixriro.zhuan.util.DpUtils;
import com.ixriro.zhuan.zprogress.ZProgressHUD;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部评论界面
 */
public class CommentActivity extends Activity implements View.OnClickListener, CommentAdapter.Callback {
    /**
     * Backing list given to CommentAdapter; every load clears and refills it, so it always mirrors
     * the last server response.
     */
    private List<CommentBean> commentList;
    private ListView listView;
    private CommentAdapter adapter;
    private ImageView comment_cancel, comment_fb;
    private Dialog dialog;
    private EditText et_comment;
    private String contentname;
    /**
     * name and id come from the Intent and are sent with every request; id names the item whose
     * comments are shown.
     */
    private String name, id, typelekan;
    private ImageButton item_zan;
    /**
     * iszan is copied from the tapped comment; 0 is treated as already liked. zanPostion records
     * which row was tapped.
     */
    private int iszan, zanPostion;
    private ZProgressHUD progressHUD;
    private String cid;
    /**
     * Message codes: 1 comment accepted, 2 comment failed, 3 like finished (reload), 4 comments
     * loaded, 5 loading failed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Toast.makeText(CommentActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                    // Reloads from the server so the new comment appears with server-side data
                    // rather than being inserted locally.
                    requestCommentContents();
                    break;
                case 2:
                    Toast.makeText(CommentActivity.this, "评论失败，请检查网络", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    requestCommentContents();
                    break;
                case 4:
                    progressHUD.dismissWithSuccess("加载完成");
                    break;
                case 5:
                    progressHUD.dismiss();
                    Toast.makeText(CommentActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_comments);
        // Shown before the first request; only messages 4 and 5 dismiss it.
        progressHUD = ZProgressHUD.getInstance(this);
        progressHUD.setMessage("正在加载...");
        progressHUD.setSpinnerType(2);
        progressHUD.show();
        commentList = new ArrayList<CommentBean>();
        name = getIntent().getStringExtra("name");
        id = getIntent().getStringExtra("id");
        contentname = getIntent().getStringExtra("contentname");
        typelekan = getIntent().getStringExtra("typelekan");
        requestCommentContents();
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.title)).setText("全部评论");
        LinearLayout fb_comment = (LinearLayout) findViewById(R.id.fb_comment);
        fb_comment.setOnClickListener(this);
        LinearLayout setting_back = (LinearLayout) findViewById(R.id.setting_back);
        setting_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initDa();
    }

    private void initDa() {

        listView = (ListView) findViewById(R.id.lv_comments);
        adapter = new CommentAdapter(this, commentList, this);
        listView.setAdapter(adapter);
    }

    /**
     * 评论部分网络交互
     */
    private void requestCommentContents() {

        new Thread() {
            @Override
            public void run() {
                HttpUtils utils = new HttpUtils();
                // 0为不缓存，单位是毫秒
                utils.configCurrentHttpCacheExpiry(0);
                // id and the URL-encoded name go in the query; the callbacks report back through
                // handler messages 4 and 5.
                utils.send(
                        HttpRequest.HttpMethod.GET,
                        "http://www.app.example/tasksystemcontroller/presComments" + "?id=" + id + "&name=" + Uri.encode(name),
                        new RequestCallBack<String>() {

                            @Override
                            public void onFailure(HttpException error,
                                                  String msg) {
                                handler.obtainMessage(5).sendToTarget();
                            }

                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                System.out.println("" + responseInfo.result);

                                // 获取全部评论
                                Gson gson = new Gson();
                                LeKan1 aa = gson.fromJson(responseInfo.result, LeKan1.class);
                                List<CommentBean> comments = aa.getComment();
                                // A null comment list leaves the current rows as they are and
                                // sends no message.
                                if (comments != null) {
                                    // The whole list is replaced: with 3 rows shown and 4
                                    // returned, the list ends with exactly those 4.
                                    commentList.clear();
                                    commentList.addAll(comments);
                                    adapter.notifyDataSetChanged();
                                    handler.obtainMessage(4).sendToTarget();
                                }
                            }
                        });
            }
        }.start();
    }

    /**
     * 点赞操作
     *
     * @param cid --网络交互需要获取评论对应的Id
     */
    private void requestClickZan(String cid) {

        HttpUtils utils = new HttpUtils();

        // 0为不缓存，单位是毫秒
        utils.configCurrentHttpCacheExpiry(0);

        utils.send(
                HttpRequest.HttpMethod.GET,
                "http://www.app.example/tasksystemcontroller/clickzan" + "?id=" + cid + "&name=" + Uri.encode(name) + "&hid="
                        + id,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // Failure re-enables the like button that click() disabled and still sends
                        // message 3, so the list reloads.
                        item_zan.setClickable(true);
                        Toast.makeText(CommentActivity.this, "点赞失败，请检查网络", Toast.LENGTH_SHORT).show();
                        handler.obtainMessage(3).sendToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        System.out.println("美图" + responseInfo.result);
                        Gson gson = new Gson();
                        BuQianBean dianzan = gson.fromJson(responseInfo.result, BuQianBean.class);

                        if (dianzan != null) {
                            // Only a parsed response triggers the reload; the parsed bean rides
                            // along as the message object and is not read by the handler.
                            handler.obtainMessage(3, dianzan).sendToTarget();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fb_comment:
                showCommentDialog();
                break;
            case R.id.comment_cancel:
                dialog.dismiss();
                break;
            case R.id.comment_fb:
                comment();
                break;
            default:
                break;
        }
    }

    /**
     * 评论
     */
    private void comment() {
        String content = et_comment.getText().toString().trim();
        // trim() never returns null, so only the emptiness check matters; whitespace-only input is
        // refused.
        if (content != null && !"".equals(content)) {
            uploadContent(content);
            // The dialog closes as soon as the upload starts; the result comes later as a toast
            // via message 1 or 2.
            dialog.dismiss();
        } else {
            Toast.makeText(this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * dialog弹出部分
     */
    private void showCommentDialog() {
        // A new dialog is built on each tap, and its views replace the fields that onClick and
        // comment() read.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = View.inflate(this, R.layout.dialog_comment, null);
        dialog.setContentView(v);
        comment_cancel = (ImageView) v.findViewById(R.id.comment_cancel);
        comment_fb = (ImageView) v.findViewById(R.id.comment_fb);
        et_comment = (EditText) v.findViewById(R.id.et_comment);
        comment_cancel.setOnClickListener(this);
        comment_fb.setOnClickListener(this);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.TOP);

        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Anchored at the top, 70 dp down; width is 99% of the screen, e.g. 1080 px gives
        // (int)(1069.2) = 1069 px.
        p.y = DpUtils.dip2px(this, 70);
        p.width = (int) (d.getWidth() * 0.99); // 宽度设置为屏幕的0.99
        dialogWindow.setAttributes(p);
        dialog.show();
    }

    private void uploadContent(String content) {
        String uploadHost = "http://www.app.example/tasksystemcontroller/comments";
        RequestParams params = new RequestParams();


        // Sent as POST body fields; the same id used to load the list links the comment to its
        // item.
        params.addBodyParameter("name", name);
        params.addBodyParameter("content", content);
        params.addBodyParameter("id", id);
        uploadMethod1(params, uploadHost);
    }

    public void uploadMethod1(final RequestParams params, final String uploadHost) {
        new Thread() {
            @Override
            public void run() {
                HttpUtils http = new HttpUtils();

                http.send(HttpRequest.HttpMethod.POST, uploadHost, params, new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        IntStatue st = new Gson().fromJson(responseInfo.result, IntStatue.class);
                        // Status 1 maps to message 1; any other status, or a response that parses
                        // to null, maps to message 2.
                        handler.obtainMessage(st != null && st.getStatue() == 1 ? 1 : 2).sendToTarget();
                    }


                    @Override
                    public void onFailure(HttpException error, String msg) {
                        handler.obtainMessage(2).sendToTarget();
                    }
                });
            }
        }.start();

    }

    @Override
    public void click(View v, int position) {
        // The tapped view is the like button; it is disabled right away to block repeated taps
        // while the request is pending.
        item_zan = (ImageButton) v;
        item_zan.setClickable(false);
        zanPostion = position;
        iszan = commentList.get(position).getIszan();
        cid = commentList.get(position).getId();
        // With iszan 0 the button stays disabled and no request is sent.
        if (iszan == 0) {
            Toast.makeText(this, "您已经点过赞了", Toast.LENGTH_SHORT).show();
        } else {
            item_zan.setBackgroundResource(R.drawable.comment_zanb);
            LoveThread thread1 = new LoveThread();
            handler.removeCallbacks(thread1);
            // LoveThread runs on the handler's thread after 200 ms and reads the cid field at that
            // moment.
            handler.postDelayed(thread1, 200);
        }

    }

    /**
     * A Runnable posted to the handler, not a separate thread; it starts the like request for the
     * current cid.
     */
    public class LoveThread implements Runnable {

        @Override
        public void run() {
            try {
                requestClickZan(cid);
            } catch (Exception e) {
                // Exceptions thrown while starting the request are only printed, so no handler
                // message is sent in that case.
                e.printStackTrace();
            }
        }

    }

}
