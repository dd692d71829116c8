/*
 * Shows a ranking list for one game, titled as yesterday's ranking when the "game_type" extra is 0
 * and last week's otherwise. onCreate builds the layout and calls initView, which binds an adapter
 * to zrlist and starts a thread that requests the ranking over HTTP. A successful response is
 * parsed with Gson in parseJson. Message 1 then makes the main-thread handler copy the parsed list
 * into zrlist and refresh the adapter. Tapping a row opens a user info screen for that row's name.
 */
package com.ixriro.zhuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobads.AdSize;
import com.baidu.mobads.AdView;
import com.ixriro.zhuan.adapter.YxZrRankAdapter;
import com.ixriro.zhuan.entity.GameRankBean;
import com.ixriro.zhuan.entity.ZrRankBean;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.Utils;
import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class YesRankActivity extends Activity {

    private AdView adView;
    private List<GameRankBean> yesterdaygame;
    private YxZrRankAdapter zrRankAdapter;
    private List<GameRankBean> zrlist;
    private int game_type;
    /**
     * Created during construction on the UI thread, so it is bound to the main looper and the list
     * is only changed and the adapter notified there.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (zrRankAdapter != null && yesterdaygame != null) {
                        // zrlist is the list the adapter was built with, so it is refilled in
                        // place rather than replaced; if parsing produced a null list, nothing
                        // changes.
                        zrlist.clear();
                        zrlist.addAll(yesterdaygame);
                        zrRankAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };
    private int id;
    Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because requesting a window feature after the content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popu_zrrank);
        Utils.showe(this);
        gson = new Gson();
        game_type = getIntent().getIntExtra("game_type", 0);
        TextView title = (TextView) findViewById(R.id.title);
        if (game_type == 0) {
            title.setText("昨日排行");
        } else {
            title.setText("上周排行");
        }
        LinearLayout setting_back = (LinearLayout) findViewById(R.id.setting_back);
        setting_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Created before initView so the adapter and the handler share this one list instance.
        zrlist = new ArrayList<GameRankBean>();
        id = getIntent().getIntExtra("game_id", 0);
        initView();
    }

    private void initView() {
        adView = new AdView(this, AdSize.Banner, null);
        AdView.setAppSid(this, "YOUR_BAIDU_APP_SID");
        AdView.setAppSec(this, "YOUR_BAIDU_APP_SEC");
        LinearLayout xl_gg = (LinearLayout) findViewById(R.id.xl_gg);
        xl_gg.addView(adView);
        ListView zr_gamelv = (ListView) findViewById(R.id.zr_gamelv);
        zrRankAdapter = new YxZrRankAdapter(zrlist);
        zr_gamelv.setAdapter(zrRankAdapter);
        YRankThread rankThread = new YRankThread();
        Thread thread = new Thread(rankThread);
        thread.start();
        zr_gamelv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(YesRankActivity.this, UserInfoActivity.class);
				// Reads from zrlist, the same list the adapter shows, so the position matches the
				// visible row.
				intent.putExtra("otherName", zrlist.get(position).getName());
				startActivity(intent);
			}
		});
    }

    class YRankThread implements Runnable {
        @Override
        public void run() {
            // Builds the query from the two intent extras; for example game_id 5 and game_type 1
            // give "...?id=5&type=1", and missing extras give 0 for both.
            String url = "http://api.rankserver.example/game/yestdayobtaingame?id=" + id + "&type=" + game_type;
            try {
                getYRank(url);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hands the request and its callback to OkHttpUtil.enqueue; the result arrives in the
     * callback, not as a return value.
     */
    public void getYRank(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        OkHttpUtil.enqueue(request, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Failures and unsuccessful responses are ignored, so the list stays empty and the
                // user sees no message.
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    parseJson(result);
                }
            }
        });
    }

    private void parseJson(String result) {
        try {
            // Any exception here, such as from malformed JSON, is only logged, and no message
            // reaches the handler.
            ZrRankBean zrRankBean = gson.fromJson(result, ZrRankBean.class);
            yesterdaygame = zrRankBean.getYesterdaygame();
            Message msg = mHandler.obtainMessage();
            msg.what = 1;
            mHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
