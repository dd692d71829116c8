/*
 * Shows one category of ad tasks, chosen by the "adtype" extra, and opens a channel-specific task
 * screen when a row is tapped. initData starts AdThread, which calls getAdList. The network
 * callback parses the JSON into adlist and posts message 1 to mHandler, which appends that batch
 * to list on the main thread and refreshes the adapter. setContentView must run before initViews
 * and initData, because both read adtype. The click listener shares list with the adapter and t1
 * with nothing else.
 */
package com.ixriro.zhuan;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixriro.zhuan.adapter.ZhuanAdapter;
import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.entity.ListBean;
import com.ixriro.zhuan.entity.ZhuanEntity;
import com.ixriro.zhuan.util.AdUtils;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.util.TitleBuilder;
import com.ixriro.zhuan.util.Utils;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdListActivity extends BaseActivity {
    private ListView lv;
    private TextView tv;
    private LinearLayout gg;
    /**
     * Latest batch parsed from the server. It is written on the network callback and read by
     * mHandler, so list itself is changed only on the handler's thread.
     */
    private List<ZhuanEntity> adlist;
    /**
     * Indexed by adtype, so valid extras are 0 to 4; any other value throws
     * ArrayIndexOutOfBoundsException in initViews.
     */
    private String[] titles = { "全部", "联盟任务", "广告任务", "截图任务","私人福利"};
    private ZhuanAdapter adapter;
    /**
     * Backing list handed to the adapter. Each successful response is appended to it rather than
     * replacing it.
     */
    private List<ZhuanEntity> list=new ArrayList<>();
    /**
     * Chooses the title, the banner id, the "type" query value, and whether anything is fetched at
     * all (4 skips the request).
     */
    private int adtype;
    private String imei;
    private String name;
        /**
         * A Handler built without a Looper binds to the creating thread's looper, here the main
         * thread, so handleMessage can touch the adapter.
         */
        private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is acted on; any other message is ignored.
            switch (msg.what) {
                case 1:
                    // Guards against a response whose adlist field parsed as null. When that
                    // happens, no rows are added.
                    if (adlist != null && adapter != null) {
                        list.addAll(adlist);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };



    @Override
    public void setContentView() {
        setContentView(R.layout.activity_adlist);
        // A missing extra gives 0, which selects the first title and the final banner branch in
        // initViews.
        adtype = getIntent().getIntExtra("adtype", 0);
        imei = Utils.getImei(this);
        name = SharePerUtils.getString(this,"userName","");


    }

    @Override
    public void initViews() {
        // The title comes from titles[adtype], and the left arrow simply finishes the screen.
        new TitleBuilder(this).setTitleText(titles[adtype]).setLeftImage(R.drawable.leftarrow)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).build();

        lv = (ListView) findViewById(R.id.adl_lv);
        tv = (TextView) findViewById(R.id.adl_tv);
        gg = (LinearLayout) findViewById(R.id.adl_gg);
        // Both banner ids come from preferences and are empty strings if never saved.
        String lmid = SharePerUtils.getString(this, "lianmeng", "");
        String ggid = SharePerUtils.getString(this, "guanggao", "");
        // adtype 1 shows tv and uses the lianmeng id. adtype 2 shows a fixed notice and uses the
        // guanggao id. Every other value uses the guanggao id with tv left as laid out.
        if (adtype == 1) {
            tv.setVisibility(View.VISIBLE);
            tv.requestFocusFromTouch();
            AdUtils.baiduBanner(this,lmid,gg);

        } else if (adtype == 2) {
            // The notice tells the user to clear the app cache and re-enter if they keep being
            // told they cannot re-enter within 5 minutes.
            tv.setText("如一直提示5分钟之内不能重复进入，请清除应用缓存后从新进入应用再试");
            tv.setVisibility(View.VISIBLE);
            tv.requestFocusFromTouch();

            AdUtils.baiduBanner(this,ggid,gg);
        }
        else{

            AdUtils.baiduBanner(this,ggid,gg);
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // The adapter wraps the same list instance, so the handler's addAll plus
        // notifyDataSetChanged is enough to show new rows.
        adapter = new ZhuanAdapter(this, list,adtype);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int poistion, long id) {
                try {
                    // Row positions map straight onto list indices because list is the adapter's
                    // data.
                    ZhuanEntity zhuanEntity = list.get(poistion);
                    // po is appended to "" further down to pass it as text, so a null points value
                    // travels as the string "null".
                    Long po = zhuanEntity.getPoints();
                    // ad_url is used as the channel key, not as an address. A null key makes
                    // equals throw, which the catch below turns into the "not open" toast.
                    String name = zhuanEntity.getAd_url();
                    Intent intentg = new Intent();
                    // Every branch sets a target activity and passes "name", "zhi" (points as
                    // text) and "desc". The banner and ledian branches also pass "flag".
                    if (name.equals("dianjoy")) {
                        intentg.setClass(AdListActivity.this, Ad_dianleActivity.class);
                        String desc = list.get(poistion).getDesc();
                        String adName = list.get(poistion).getName();

                        intentg.putExtra("name", adName);
                        intentg.putExtra("zhi", po + "");
                        intentg.putExtra("desc", desc);
                        startActivity(intentg);
                    } else if (name.equals("banner")) {
                        intentg.setClass(AdListActivity.this, Ad_banner_Activity.class);
                        String desc = list.get(poistion).getDesc();
                        String adName = list.get(poistion).getName();

                        intentg.putExtra("name", adName);
                        intentg.putExtra("zhi", po + "");
                        intentg.putExtra("desc", desc);
                        // The banner screen gets flag 0, while the ledian branch sends flag 1 to
                        // its own screen.
                        intentg.putExtra("flag",0);
                        startActivity(intentg);


                    } else if (name.equals("ledian")) {
//这里有一个判到，重复点击不执行一次，所以，在每一次时间了后，都记录下该事件
                        if(t1==0){
                            t1 = new Date().getTime();
                            intentg.setClass(AdListActivity.this, Ad_LeClickActivity.class);
                            String desc = list.get(poistion).getDesc();
                            String adName = list.get(poistion).getName();

                            intentg.putExtra("name", adName);
                            intentg.putExtra("zhi", po + "");
                            intentg.putExtra("desc", desc);
                            intentg.putExtra("flag",1);
                            startActivity(intentg);
                            Toast.makeText(AdListActivity.this,"努力加载广告中.请勿重复点击",Toast.LENGTH_SHORT).show();
                        }else {
                            //获取当前系统时间
                            long curTime = new Date().getTime();
                            // Example: with t1 = 10000, a tap at 14000 gives 4000, so only the
                            // toast shows. A tap at 15001 gives 5001, which opens the screen. A
                            // gap of exactly 5000 is refused.
                            if((curTime-t1) > 5000) {
                                intentg.setClass(AdListActivity.this, Ad_LeClickActivity.class);
                                String desc = list.get(poistion).getDesc();
                                String adName = list.get(poistion).getName();

                                intentg.putExtra("name", adName);
                                intentg.putExtra("zhi", po + "");
                                intentg.putExtra("desc", desc);
                                intentg.putExtra("flag",1);
                                startActivity(intentg);
                                Toast.makeText(AdListActivity.this,"努力加载广告中.请勿重复点击",Toast.LENGTH_SHORT).show();

                                // t1 moves only when a screen is opened, so the 5-second window
                                // runs from the last opening, not from the last tap.
                                t1=curTime;
                        }else{
                                Toast.makeText(AdListActivity.this,"努力加载广告中.请勿重复点击",Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    else if (name.equals("newlekan")) {
                    intentg.setClass(AdListActivity.this, Ad_newbanner_Activity.class);
                    String desc = list.get(poistion).getDesc();
                    String adName = list.get(poistion).getName();

                    intentg.putExtra("name", adName);
                    intentg.putExtra("zhi", po + "");
                    intentg.putExtra("desc", desc);
                    startActivity(intentg);
                }
                    else if (name.equals("modou")) {
                        intentg.setClass(AdListActivity.this, Ad_MdActivity.class);
                        String desc = list.get(poistion).getDesc();
                        String adName = list.get(poistion).getName();

                        intentg.putExtra("name", adName);
                        intentg.putExtra("zhi", po + "");
                        intentg.putExtra("desc", desc);
                        startActivity(intentg);
                    }
                    else if (name.equals("aikan1")) {
                        intentg.setClass(AdListActivity.this, Ad_newlook1_Activity.class);
                        String desc = list.get(poistion).getDesc();
                        String adName = list.get(poistion).getName();


                        intentg.putExtra("name", adName);
                        intentg.putExtra("zhi", po + "");
                        intentg.putExtra("desc", desc);
                        startActivity(intentg);
                    } else if (name.equals("weijia")) {

                        intentg.setClass(AdListActivity.this, Ad_weijiaActivity.class);
                        String desc = list.get(poistion).getDesc();
                        String adName = list.get(poistion).getName();

                        intentg.putExtra("name", adName);
                        intentg.putExtra("zhi", po + "");
                        intentg.putExtra("desc", desc);
                        startActivity(intentg);

                    } else if (name.equals("zhangkong")) {
                        intentg.setClass(AdListActivity.this, Ad_zkActivity.class);
                        String desc = list.get(poistion).getDesc();
                        String adName = list.get(poistion).getName();

                        intentg.putExtra("name", adName);
                        intentg.putExtra("zhi", po + "");
                        intentg.putExtra("desc", desc);
                        startActivity(intentg);

                    } else if (name.equals("quying")) {
                        intentg.setClass(AdListActivity.this, Ad_RqActivity.class);
                        String desc = list.get(poistion).getDesc();
                        String adName = list.get(poistion).getName();

                        intentg.putExtra("name", adName);
                        intentg.putExtra("zhi", po + "");
                        intentg.putExtra("desc", desc);
                        startActivity(intentg);
                    } else if (name.equals("zhongyi")) {
                        intentg.setClass(AdListActivity.this, Ad_ZyActivity.class);
                        String desc = list.get(poistion).getDesc();
                        String adName = list.get(poistion).getName();

                        intentg.putExtra("name", adName);
                        intentg.putExtra("zhi", po + "");
                        intentg.putExtra("desc", desc);
                        startActivity(intentg);
                    } else if (name.equals("jvyou")) {
                        intentg.setClass(AdListActivity.this, Ad_JyActivity.class);
                        String desc = list.get(poistion).getDesc();
                        String adName = list.get(poistion).getName();

                        intentg.putExtra("name", adName);
                        intentg.putExtra("zhi", po + "");
                        intentg.putExtra("desc", desc);
                        startActivity(intentg);
                    } else if (name.equals("dianru")) {
                        intentg.setClass(AdListActivity.this, Ad_DrActivity.class);
                        String desc = list.get(poistion).getDesc();
                        String adName = list.get(poistion).getName();

                        intentg.putExtra("name", adName);
                        intentg.putExtra("zhi", po + "");
                        intentg.putExtra("desc", desc);
                        startActivity(intentg);
                    } else if (name.equals("aikan")) {

                        intentg.setClass(AdListActivity.this, Ad_newlook_Activity.class);
                        String desc = list.get(poistion).getDesc();
                        String adName = list.get(poistion).getName();

                        intentg.putExtra("name", adName);
                        intentg.putExtra("zhi", po + "");
                        intentg.putExtra("desc", desc);
                        startActivity(intentg);
                    } else if (name.equals("kuaikan")) {
                        intentg.setClass(AdListActivity.this, Ad_kuailook_Activity.class);
                        String desc = list.get(poistion).getDesc();
                        String adName = list.get(poistion).getName();

                        intentg.putExtra("name", adName);
                        intentg.putExtra("zhi", po + "");
                        intentg.putExtra("desc", desc);
                        startActivity(intentg);
                    } else if (name.equals("yikan")) {
                        intentg.setClass(AdListActivity.this, Ad_yilook_Activity.class);
                        String desc = list.get(poistion).getDesc();
                        String adName = list.get(poistion).getName();

                        intentg.putExtra("name", adName);
                        intentg.putExtra("zhi", po + "");
                        intentg.putExtra("desc", desc);
                        startActivity(intentg);
                    } else if (name.equals("xsfl")) {
                        intentg.setClass(AdListActivity.this, Ad_gaojia_Activity.class);
                        String desc = list.get(poistion).getDesc();
                        String adName = list.get(poistion).getName();

                        intentg.putExtra("name", adName);
                        intentg.putExtra("zhi", po + "");
                        intentg.putExtra("desc", desc);
                        startActivity(intentg);
                    }else if(name.equals("wukong")){
                intentg.setClass(AdListActivity.this,Ad_WkActivity.class);
                String desc = list.get(poistion).getDesc();
                String adName = list.get(poistion).getName();

                intentg.putExtra("name", adName);
                intentg.putExtra("zhi", po + "");
                intentg.putExtra("desc", desc);
                startActivity(intentg);
            }

                    else {



                        // Any key not matched above shows the "this channel is not open yet,
                        // please wait" toast.
                        Toast.makeText(AdListActivity.this,"本渠道尚未开启请耐心等待！",Toast.LENGTH_SHORT).show();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                    Toast.makeText(AdListActivity.this,"本渠道尚未开启请耐心等待！",Toast.LENGTH_SHORT).show();
                }
            }
        });


        // With adtype 4 no request is made, so list stays empty.
        if (adtype != 4) {

            // The thread only builds the URL and calls getAdList. Because that enqueues the
            // request, the thread ends almost at once.
            AdThread adThread = new AdThread();
            Thread thread = new Thread(adThread);
            thread.start();
        }
        }
    //这是一个线程，调用getAdList函数
    class AdThread implements Runnable {

        @Override
        public void run() {

            // adtype goes to the server as the "type" query parameter.
            String url = "http://www.adtasks.example/user/getAdList1?type=" + adtype;
            try {
                getAdList(url);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    //向服务器端可求广告信息
    void getAdList(String url) throws IOException {

        final Request request = new Request.Builder().url(url).build();

        // The callback's thread is set by OkHttpUtil, so results reach the UI only through
        // mHandler.
        OkHttpUtil.enqueue(request, new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                Gson gson = new Gson();
                try {
                // A non-successful response leaves adlist and list untouched.
                if (response.isSuccessful()) {
                    /**
                     * 获取response返回的数据
                     */
                    ListBean listBean = gson.fromJson(response.body().charStream(), ListBean.class);
                    // adlist must be set before the message is sent, since handleMessage reads it
                    // when the message arrives.
                    adlist = listBean.getAdlist();
                    Message msg = mHandler.obtainMessage();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                }
                } finally {
                    // Runs for successful, unsuccessful and failed-parse responses alike. A Gson
                    // exception still propagates after the body is closed.
                    response.body().close();
                }
            }
        });
    }
/**
 * Millisecond time of the last ledian screen opened, with 0 meaning none yet. It lives in this
 * instance, so it restarts at 0 when the activity is recreated.
 */
private long t1 = 0;
}
