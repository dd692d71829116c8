/*
 * Shows a five-day activity record for the stored user. Five date labels are filled locally for
 * today and the four days before it. A background thread requests a record from the server, and
 * that record's five counters decide which day icons are marked and how many top icons are shown.
 * The request starts in initViews after every view field has been looked up, and the parsed result
 * goes through mHandler as a message with what == 1, so the views are changed in handleMessage
 * rather than in the network callback. A banner ad view is added to star_ggg in initData, using
 * the stored id or a fixed fallback.
 */
package com.ixriro.zhuan;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobads.AdSize;
import com.baidu.mobads.AdView;
import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.entity.StarPlan;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class StarActivity extends BaseActivity {
    /**
     * name is the stored user name sent in the request query; bdid is the id passed to the ad view
     * as both app sid and app secret.
     */
    private String name, bdid;
    private TextView title, tv_jt, tv_zt, tv_qt, tv_dqt, tv_ddqt, star_cus;
    private ImageView star_top_one, star_top_two, star_top_three, star_top_four, star_top_five;
    private ImageView star_jt, star_zt, star_qt, star_dqt, star_ddqt;
    private LinearLayout star_ggg;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_star);
        name = SharePerUtils.getString(StarActivity.this, "userName", "");
        bdid = SharePerUtils.getString(StarActivity.this, "scoreid", "");
        // A missing preference comes back as the empty default, so the fixed fallback id is used
        // in that case; bdid is never left empty after this method.
        if (bdid.equals("")) {
            bdid = "YOUR_BAIDU_APP_ID";
        }
    }

    @Override
    public void initViews() {
        title = (TextView) findViewById(R.id.title);
        tv_jt = (TextView) findViewById(R.id.tv_jt);
        tv_zt = (TextView) findViewById(R.id.tv_zt);
        tv_qt = (TextView) findViewById(R.id.tv_qt);
        tv_dqt = (TextView) findViewById(R.id.tv_dqt);
        tv_ddqt = (TextView) findViewById(R.id.tv_ddqt);
        star_cus = (TextView) findViewById(R.id.star_cus);
        star_top_one = (ImageView) findViewById(R.id.star_top_one);
        star_top_two = (ImageView) findViewById(R.id.star_top_two);
        star_top_three = (ImageView) findViewById(R.id.star_top_three);
        star_top_four = (ImageView) findViewById(R.id.star_top_four);
        star_top_five = (ImageView) findViewById(R.id.star_top_five);
        star_jt = (ImageView) findViewById(R.id.star_jt);
        star_zt = (ImageView) findViewById(R.id.star_zt);
        star_qt = (ImageView) findViewById(R.id.star_qt);
        star_dqt = (ImageView) findViewById(R.id.star_dqt);
        star_ddqt = (ImageView) findViewById(R.id.star_ddqt);
        star_ggg = (LinearLayout) findViewById(R.id.star_ggg);
        findViewById(R.id.setting_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
        // The thread is started only after every view field above is assigned, because the handler
        // writes to these fields when the response arrives.
        StarThread starThread = new StarThread();
        Thread thread = new Thread(starThread);
        thread.start();

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
    	title.setText("星计划");
        // Labels are paired with day offsets: tv_jt is today, tv_zt one day back, tv_qt two,
        // tv_dqt three and tv_ddqt four. The handler colours star_jt, star_zt, star_qt, star_dqt
        // and star_ddqt from the matching counters in the same order.
        tv_jt.setText(getToday());
        tv_zt.setText(getQt(1));
        tv_qt.setText(getQt(2));
        tv_dqt.setText(getQt(3));
        tv_ddqt.setText(getQt(4));
		AdView adView = new AdView(this, AdSize.Banner, null);
    	AdView.setAppSid(this, bdid);
    	AdView.setAppSec(this, bdid);
    	star_ggg.addView(adView);
    }

    /**
     * Created with the no-argument constructor on the thread that builds the activity, so
     * handleMessage runs there; only what == 1 carries a StarPlan, and any other message is
     * ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    StarPlan starPlan = (StarPlan) msg.obj;
                    int before_yesterday = starPlan.getBefore_yesterday();
                    int yesterday = starPlan.getYesterday();
                    int today = starPlan.getToday();
                    int dqt = starPlan.getDqt();
                    int ddqt = starPlan.getDdqt();
                    // The five counters are summed, and the sum picks how many top icons become
                    // visible, counting from star_top_one. For example, counters 1, 0, 1, 1, 0
                    // give 3, so icons one to three are shown and four and five keep their layout
                    // visibility. A sum of 0 shows the zero-star text instead.
                    int count = before_yesterday + yesterday + today + dqt + ddqt;
                    if (count == 0) {
                        star_cus.setText("0星用户");
                    } else if (count == 1) {
                        star_top_one.setVisibility(View.VISIBLE);
                    } else if (count == 2) {
                        star_top_one.setVisibility(View.VISIBLE);
                        star_top_two.setVisibility(View.VISIBLE);

                    } else if (count == 3) {
                        star_top_one.setVisibility(View.VISIBLE);
                        star_top_two.setVisibility(View.VISIBLE);
                        star_top_three.setVisibility(View.VISIBLE);

                    } else if (count == 4) {
                        star_top_one.setVisibility(View.VISIBLE);
                        star_top_two.setVisibility(View.VISIBLE);
                        star_top_three.setVisibility(View.VISIBLE);
                        star_top_four.setVisibility(View.VISIBLE);

                    } else if (count == 5) {
                        star_top_one.setVisibility(View.VISIBLE);
                        star_top_two.setVisibility(View.VISIBLE);
                        star_top_three.setVisibility(View.VISIBLE);
                        star_top_four.setVisibility(View.VISIBLE);
                        star_top_five.setVisibility(View.VISIBLE);
                    }

                    // Each day icon is set on its own: a counter of 0 gets the star_plan_n
                    // drawable, and any other value gets star_plan_y.
                    if (ddqt==0) {
                    	star_ddqt.setBackgroundResource(R.drawable.star_plan_n);
                    }else {
                    	star_ddqt.setBackgroundResource(R.drawable.star_plan_y);
					}
                    if (dqt==0) {
                    	star_dqt.setBackgroundResource(R.drawable.star_plan_n);
                    }else {
                    	star_dqt.setBackgroundResource(R.drawable.star_plan_y);
					}
                    if (today==0) {
                    	star_jt.setBackgroundResource(R.drawable.star_plan_n);
                    }else {
                    	star_jt.setBackgroundResource(R.drawable.star_plan_y);
					}
                    if (yesterday==0) {
                    	star_zt.setBackgroundResource(R.drawable.star_plan_n);
                    }else {
                    	star_zt.setBackgroundResource(R.drawable.star_plan_y);
					}
                    if (before_yesterday==0) {
                    	star_qt.setBackgroundResource(R.drawable.star_plan_n);
                    }else {
                    	star_qt.setBackgroundResource(R.drawable.star_plan_y);
					}

                    break;
                default:
                    break;
            }
        }
    };


    class StarThread implements Runnable {
        @Override
        public void run() {
            // Uri.encode percent-escapes the user name so that spaces or non-ASCII text stay
            // inside the query value; an empty stored name yields an empty name parameter.
            String url = "http://www.app-server.example/tasksystemcontroller/star_task?name=" + Uri.encode(name);
            try {
                getStar(url);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    public void getStar(String url) throws IOException {
        Request request = new Request
                .Builder()
                .url(url)
                .build();

        // The request goes through OkHttpUtil.enqueue and the result comes back in this callback;
        // nothing is sent to the handler unless a successful response is parsed.
        OkHttpUtil.enqueue(request, new com.squareup.okhttp.Callback() {

            public void onFailure(Request arg0, IOException arg1) {

            }

            public void onResponse(Response response) throws IOException {
                Gson gson = new Gson();
                StarPlan starPlan;
                try {
                    if (response.isSuccessful()) {
                        // Gson reads the body stream straight into a StarPlan, whose int getters
                        // the handler reads for the five counters.
                        starPlan = gson.fromJson(response.body().charStream(), StarPlan.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = starPlan;
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    }
                } finally {
                    // The body is closed in finally so it is released whether the response was
                    // unsuccessful, parsing threw, or the message was sent.
                    response.body().close();
                }

            }
        });
    }

    /**
     * Formats the current device date as a two-digit month and a two-digit day, each followed by
     * its 月 or 日 suffix.
     */
    private String getToday() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        String jt = sdf.format(calendar.getTime());
        return jt;
    }

    /**
     * Returns the date number days before now in the same format as getToday. Calendar.add rolls
     * the month and year back as needed, so one day before the first of a month gives the last day
     * of the previous month.
     */
    private String getQt(int number) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -number);//把日期往前推 number 天
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        String qt = sdf.format(calendar.getTime());
        return qt;

    }
}
