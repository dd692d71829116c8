/*
 * Shows a banner ad above a slide-to-unlock control that opens Ad_GaoJiaActivity only for users
 * the server has marked as eligible. initData adds the ad using qiandaoid and gg from initViews,
 * wires the slider, then starts PAThread, which queries the server with name and imei from
 * setContentView. The HTTP callback stores the returned status in statue, and the slider listener
 * reads it on the UI thread. Until a successful response sets statue to 1, every slide shows the
 * not-eligible message.
 */
package com.ixriro.zhuan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.mobads.AdSize;
import com.baidu.mobads.AdView;
import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.entity.IntStatue;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.util.TitleBuilder;
import com.ixriro.zhuan.util.Utils;
import com.ixriro.zhuan.view.SlideUnlockView;
import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.URLEncoder;

public class Ad_gaojia_Activity extends BaseActivity {

    private SlideUnlockView slideUnlockView;
    private LinearLayout gg;
    private String name, imei, qiandaoid;
    /**
     * statue stays 0 unless the eligibility reply sets it; flag selects whether the five-minute
     * cooldown in the "gaojia" preferences applies (0 means it does).
     */
    private int adtype, statue = 0, flag;
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_personweal);
        Intent intent = getIntent();
        adtype = getIntent().getIntExtra("adtype", 3);
        imei = Utils.getImei(Ad_gaojia_Activity.this);
        name = SharePerUtils.getString(Ad_gaojia_Activity.this, "userName", "");
    }

    @Override
    public void initViews() {
        // An empty "siren" preference falls back to the fixed SID used for the banner below.
        qiandaoid = SharePerUtils.getString(Ad_gaojia_Activity.this, "siren", "");
        if (qiandaoid.equals("")) {
            qiandaoid = "YOUR_BAIDU_APP_SID";
        }
        slideUnlockView = (SlideUnlockView) findViewById(R.id.pw_suv);
        gg = (LinearLayout) findViewById(R.id.pw_gg);
        TitleBuilder title = new TitleBuilder(this).setTitleText("私人福利").setLeftImage(R.drawable.leftarrow)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setRightText("丨星计划").setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(Ad_gaojia_Activity.this, StarActivity.class));
                    }
                });
        title.build();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        AdView ad = new AdView(Ad_gaojia_Activity.this, AdSize.Banner, null);
        AdView.setAppSid(Ad_gaojia_Activity.this, qiandaoid);
        AdView.setAppSec(Ad_gaojia_Activity.this, qiandaoid);
        gg.addView(ad);
        goAdPage();
        PAThread paThread = new PAThread();
        Thread thread = new Thread(paThread);
        thread.start();
    }

    private void goAdPage() {

        slideUnlockView.setOnUnLockListener(new SlideUnlockView.OnUnLockListener() {
            @Override
            public void setUnLocked(boolean mUnLocked) {
                if (mUnLocked) {
                    // With no reply yet, or a failed request, statue is still 0 and this branch is
                    // skipped.
                    if (statue==1){
                        SharedPreferences sharedPreferences = getSharedPreferences("gaojia",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();

                        long time_old = sharedPreferences.getLong("time", 0);
                        long time_new = System.currentTimeMillis();
                        // Cooldown example: with a stored time of 1,000,000 ms, a slide at
                        // 1,200,000 gives 200,000, which is not above 300,000, so entry is
                        // refused; at 1,400,000 it passes and 1,400,000 is stored. With nothing
                        // stored the default 0 makes the first entry pass.
                        if (flag == 0) {
                            if (time_new - time_old > 300000L){// 距上次进入超过五分钟
                                editor.putLong("time", time_new).commit();
                                Inte("", 1);
                                Toast.makeText(Ad_gaojia_Activity.this, "努力加载广告中.请勿重复点击", Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(Ad_gaojia_Activity.this, "两次进入的时间间隔不得少于五分钟", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Inte("", 1);
                        }
                    }else {
                        Toast.makeText(Ad_gaojia_Activity.this,"您还没有获取进入资格", Toast.LENGTH_SHORT).show();
                    }

                    // The slider is reset in every branch, so the user can slide again after a
                    // refusal.
                    slideUnlockView.reset();

                }
            }
        });
    }
    /**
     * Every call in this file passes an empty title and flag 1 as extras for Ad_GaoJiaActivity.
     */
    private void Inte(String title, int flag) {
        Intent intent = new Intent(Ad_gaojia_Activity.this, Ad_GaoJiaActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("flag", flag);
        startActivity(intent);
    }
    @Override
    protected void onStop() {
        // Leaving the screen closes it, so a later visit starts a new activity that repeats the
        // eligibility query.
        finish();
        super.onStop();
    }

    /**
     * Sends the request asynchronously and returns at once; statue changes later, on the callback.
     */
    void getAdList(String url) throws IOException {
        Request req = new Request.Builder().url(url).build();
        OkHttpUtil.enqueue(req, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                Gson gson = new Gson();
                try {
                    // A non-success HTTP status also leaves statue as it was; the finally block
                    // closes the body in both cases.
                    if (response.isSuccessful()) {
                        IntStatue intStatue  = gson.fromJson(response.body().charStream(), IntStatue.class);
                        statue = intStatue.getStatue();
                    }
                } finally {
                    response.body().close();
                }
            }
        });
    }


    class PAThread implements Runnable {

        @Override
        public void run() {
            try {
                // The name is URL-encoded as UTF-8, while imei is appended as is; an encoding or
                // request IOException is only printed.
                String url = "http://www.app-server.example/points/isgaojia?name=" + URLEncoder.encode(name, "UTF-8") + "&imsi=" + imei;// 查询进入资格
                getAdList(url);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
