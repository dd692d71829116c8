/*
 * Shows the reward-games menu: a back button, two buttons that open native game activities, three
 * that open hosted web games in PlayWebViewActivity, and a banner ad. onCreate builds the encode
 * token from the saved user name before initView runs, and every web-game URL carries that token
 * as its zkg query parameter. The three web-game buttons share one timestamp, t1, so launching any
 * of them blocks launches of all three for the next four seconds. The native games and the back
 * button are never throttled.
 */
package com.ixriro.zhuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobads.AdSize;
import com.baidu.mobads.AdView;
import com.ixriro.zhuan.util.Base64Encoder;
import com.ixriro.zhuan.util.SharePerUtils;

import java.util.Date;

/**
 * Description:玩就送界面
 */
public class PlayToSendActivity extends Activity implements View.OnClickListener {
    private AdView adView;
    /**
     * Base64 of the saved user name joined with a fixed suffix, computed once in onCreate; with no
     * saved name only the suffix is encoded, since the lookup default is an empty string.
     */
    private String encode;
    // 最近一次打开网页游戏的时间，此后4秒内的点击不再打开
    private long t1 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_playtosend);
        String name = SharePerUtils.getString(this, "userName", "");
        // Computed before any click can happen, since onClick appends it to every web-game URL.
        encode = Base64Encoder
                .encode(name + "SALT_PLACEHOLDER");
        initView();
    }

    private void initView() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("玩就送");
        // The ad app id comes from the "playsend" preference, with the fixed default used when
        // none is stored; the same value is passed as both the app sid and the app sec below.
        String bdid = SharePerUtils.getString(this, "playsend", "YOUR_PLAYSEND_APP_ID");
        LinearLayout setting_back = (LinearLayout) findViewById(R.id.setting_back);
        LinearLayout zhuanpan = (LinearLayout) findViewById(R.id.ps_zhuan);
        LinearLayout caiquan = (LinearLayout) findViewById(R.id.ps_cq);
        LinearLayout ps_xxl = (LinearLayout) findViewById(R.id.ps_xxl);
        LinearLayout ps_2048 = (LinearLayout) findViewById(R.id.ps_2048);
        LinearLayout ps_sd = (LinearLayout) findViewById(R.id.ps_sd);
        LinearLayout play_gg1 = (LinearLayout) findViewById(R.id.play_gg1);
        // The banner is built in code and added to the play_gg1 container rather than declared in
        // the layout.
        adView = new AdView(this, AdSize.Banner, null);
        AdView.setAppSid(this, bdid);
        AdView.setAppSec(this, bdid);
        play_gg1.addView(adView);
        setting_back.setOnClickListener(this);
        zhuanpan.setOnClickListener(this);
        caiquan.setOnClickListener(this);
        ps_xxl.setOnClickListener(this);
        ps_2048.setOnClickListener(this);
        ps_sd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the ids registered in initView reach here; any other id falls through to default
        // and nothing happens.
        switch (v.getId()) {
            case R.id.setting_back:
                finish();
                break;
            /* 大转盘游戏*/
            case R.id.ps_zhuan:
                startActivity(new Intent(this, GameCircleActivity.class));
                break;
            /* 壕猜拳游戏*/
            case R.id.ps_cq:
                startActivity(new Intent(this, GameQuanActivity.class));
                break;
            /* 开心消消乐*/
            case R.id.ps_xxl:
                // t1 is shared by all three web-game cases; 0 means no web game has been opened
                // yet, so the first click launches at once and records the time.
                if (t1 == 0) {
                    t1 = new Date().getTime();
                    Intent intent = new Intent();
                    intent.setClass(PlayToSendActivity.this,
                            PlayWebViewActivity.class);
                    intent.putExtra(
                            "url",
                            "http://games.example/game_ws/kaixinlian_ws/index.html?zkg="
                                    + encode);
                    intent.putExtra("name", "开心消消乐");
                    PlayToSendActivity.this.startActivity(intent);
                    break;
                } else {
                    long t2 = new Date().getTime();
                    // Launches only if more than 4000 ms have passed since the last web-game
                    // launch, then moves t1 forward; an ignored click leaves t1 unchanged.
                    // Example: a launch at 10000 followed by a click at 13000 gives 3000, so the
                    // click is ignored; a click at 14500 gives 4500, so it launches and t1 becomes
                    // 14500.
                    if (t2 - t1 > 4000) {
                        t1 = t2;
                        Intent intent = new Intent();
                        intent.setClass(PlayToSendActivity.this,
                                PlayWebViewActivity.class);
                        intent.putExtra(
                                "url",
                                "http://games.example/game_ws/kaixinlian_ws/index.html?zkg="
                                        + encode);
                        intent.putExtra("name", "开心消消乐");
                        PlayToSendActivity.this.startActivity(intent);
                    }
                }
                break;
            /* 2048*/
            case R.id.ps_2048:
                // Same throttle with the same t1, so opening 2048 within four seconds of any
                // web-game launch is also ignored.
                if (t1 == 0) {
                    t1 = new Date().getTime();
                    Intent intent1 = new Intent();
                    intent1.setClass(PlayToSendActivity.this,
                            PlayWebViewActivity.class);
                    intent1.putExtra("url",
                            "http://games.example/game_ws/2048_ws/index.html?zkg="
                                    + encode);
                    intent1.putExtra("name", "2048");
                    PlayToSendActivity.this.startActivity(intent1);
                    break;
                } else {
                    long t2 = new Date().getTime();
                    if (t2 - t1 > 4000) {
                        t1 = t2;
                        Intent intent1 = new Intent();
                        intent1.setClass(PlayToSendActivity.this,
                                PlayWebViewActivity.class);
                        intent1.putExtra(
                                "url",
                                "http://games.example/game_ws/2048_ws/index.html?zkg="
                                        + encode);
                        intent1.putExtra("name", "2048");
                        PlayToSendActivity.this.startActivity(intent1);
                    }
                }
                break;
            /* 圣诞老人*/
            case R.id.ps_sd:
                // Same shared throttle; this game's page is game.html rather than index.html.
                if (t1 == 0) {
                    t1 = new Date().getTime();
                    Intent intent2 = new Intent();
                    intent2.setClass(PlayToSendActivity.this,
                            PlayWebViewActivity.class);
                    intent2.putExtra(
                            "url",
                            "http://games.example/game_ws/shengdan_ws/game.html?zkg="
                                    + encode);
                    intent2.putExtra("name", "圣诞老人");
                    PlayToSendActivity.this.startActivity(intent2);
                    break;
                } else {
                    long t2 = new Date().getTime();
                    if (t2 - t1 > 4000) {
                        t1 = t2;
                        Intent intent2 = new Intent();
                        intent2.setClass(PlayToSendActivity.this,
                                PlayWebViewActivity.class);
                        intent2.putExtra(
                                "url",
                                "http://games.example/game_ws/shengdan_ws/game.html?zkg="
                                        + encode);
                        intent2.putExtra("name", "圣诞老人");
                        PlayToSendActivity.this.startActivity(intent2);
                    }
                }
                break;
            default:
                break;
        }
    }

}
