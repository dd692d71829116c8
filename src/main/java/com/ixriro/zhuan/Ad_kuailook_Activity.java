/*
 * Shows a channel detail page filled from intent extras, with two banner ads, and launches an ad
 * plugin through AdPlugUtils when the button is pressed. Ad ids, keys, the priority string and the
 * user name come from SharePerUtils with defaults. goAdPage chooses the launch path from
 * updateKuai: with "0" a five-minute cooldown kept in the "kuaiban" preferences applies while flag
 * is 0, with "1" the plugin opens directly.
 */
package com.ixriro.zhuan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdSize;
import com.baidu.mobads.AdView;
import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.util.AdPlugUtils;
import com.ixriro.zhuan.util.AdUtils;
import com.ixriro.zhuan.util.SharePerUtils;

public class Ad_kuailook_Activity extends BaseActivity implements View.OnClickListener{

    private String title, po, desc, str, appid, adid, ak2, ak3, name, 
    updateKuai, qiandaoid;
    private LinearLayout zkb, setting_back, star, liner4;
    private TextView tit, tv_desc, tv_shang, tv_shuzi;
    private Button btn_Ad;
    private int flag;

    @Override
    public void setContentView() {
        setContentView(R.layout.guanggao);
        Intent intent = getIntent();
        desc = intent.getStringExtra("desc");
        po = intent.getStringExtra("zhi");
        title = intent.getStringExtra("name");
        // Without a "flag" extra this is 0, which turns on the cooldown in goAdPage.
        flag = intent.getIntExtra("flag", 0);
    }

    @Override
    public void initViews() {
        // Only "0" and "1" are handled in goAdPage; any other value makes the button do nothing.
        updateKuai = SharePerUtils.getString(Ad_kuailook_Activity.this, "updateKuai", "0");
        appid = SharePerUtils.getKeyString(Ad_kuailook_Activity.this, "bdid", "kad1", "YOUR_APP_ID"); // appid
        adid = SharePerUtils.getKeyString(Ad_kuailook_Activity.this, "bdid", "yadid", "YOUR_AD_SLOT_ID"); // 广告位id
        ak2 = SharePerUtils.getKeyString(Ad_kuailook_Activity.this, "bdid", "kad2", "YOUR_AD_KEY");
        ak3 = SharePerUtils.getKeyString(Ad_kuailook_Activity.this, "bdid", "kad3", "YOUR_AD_KEY");
        // The priority string is passed unchanged to AdPlugUtils.
        str = SharePerUtils.getKeyString(Ad_kuailook_Activity.this, "bdid", "odds", "1010101010");//优先级
        name = SharePerUtils.getString(Ad_kuailook_Activity.this, "userName", "");// userName
        qiandaoid = SharePerUtils.getString(Ad_kuailook_Activity.this, "guodu", "");
        // An empty "guodu" preference falls back to the fixed SID used for the second banner.
        if (qiandaoid.equals("")) {
            qiandaoid = "YOUR_BAIDU_APP_SID";
        }
        tit = (TextView) findViewById(R.id.title);
        setting_back = (LinearLayout) findViewById(R.id.setting_back);
        tv_desc = (TextView) findViewById(R.id.tv_ad);
        tv_shang = (TextView) findViewById(R.id.qudao_desc);
        tv_shuzi = (TextView) findViewById(R.id.qudaoshu_desc);
        zkb = (LinearLayout) findViewById(R.id.zk);
        btn_Ad = (Button) findViewById(R.id.btn_ad);
        star = (LinearLayout) findViewById(R.id.star_dess);
        liner4 = (LinearLayout) findViewById(R.id.liner4);
    }

    @Override
    public void initListeners() {
        btn_Ad.setOnClickListener(this);
        setting_back.setOnClickListener(this);
        star.setOnClickListener(this);
    }

    @Override
    public void initData() {
        tit.setText("渠道");
        // The points extra gets a trailing plus, so "50" is shown as "50+".
        tv_shuzi.setText(po + "+");
        tv_shang.setText(title);
        tv_desc.setText("    " + desc);
        // The views added to zkb here are removed again in onStop.
        AdUtils.adviewOldBanner(this, zkb);
        AdView ad = new AdView(Ad_kuailook_Activity.this, AdSize.Banner, null);
        AdView.setAppSid(Ad_kuailook_Activity.this, qiandaoid);
        AdView.setAppSec(Ad_kuailook_Activity.this, qiandaoid);
        liner4.addView(ad);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_back:
                finish();
                break;
            case R.id.star_dess:
                startActivity(new Intent(Ad_kuailook_Activity.this, StarActivity.class));
                break;
            case R.id.btn_ad:
                goAdPage();
                break;
            default:
                break;
        }
    }
    private void goAdPage() {
        if (updateKuai.equals("0")) {
            SharedPreferences sharedPreferences = getSharedPreferences("kuaiban",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            long time_old = sharedPreferences.getLong("time", 0);
            long time_new = System.currentTimeMillis();
            if (flag == 0) {
                // Example: a stored time of 1,000,000 ms and a press at 1,250,000 give 250,000,
                // not above 300,000, so the press is refused; with nothing stored the default 0
                // lets the first press through and records its time.
                if (time_new - time_old > 300000L){// 距上次进入超过五分钟
                    editor.putLong("time", time_new).commit();
                    Inte(title, flag);
                    Toast.makeText(Ad_kuailook_Activity.this, "努力加载广告中.请勿重复点击", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(Ad_kuailook_Activity.this, "两次进入的时间间隔不得少于五分钟", Toast.LENGTH_SHORT).show();
                }
            } else {
                Inte(title, flag);
            }
        } else if (updateKuai.equals("1")) {
            Inte(title, flag);
        }
    }

    private void Inte(String title, int flag) {
        // The download URL is handed to AdPlugUtils along with the ids, keys, user name and
        // updateKuai read in initViews.
        String url = "http://www.app-server.example/app/kuaikan.apk";
        AdPlugUtils paAdPlugUtils = new AdPlugUtils(Ad_kuailook_Activity.this, 1, name, appid, adid, ak2, ak3, str, url, updateKuai);
        paAdPlugUtils.openAdPlug();
    }
    @Override
    protected void onStop() {
        // Clears the views in zkb before closing, so leaving the screen ends this page and a new
        // visit rebuilds it.
        zkb.removeAllViews();
        finish();
        super.onStop();
    }
}
