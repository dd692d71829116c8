/*
 * Main user screen: it reads the IMEI, user name and an ad id from SharePerUtils, then builds the
 * profile header, a banner ad view and a six-entry menu whose positions map to activities. onStart
 * loads the avatar. onResume starts a background points request and refreshes the shown name. The
 * points result reaches the UI through mHandler: success shows the totals and caches them, and
 * failure shows the cached values. A second back press within two seconds finishes the activity.
 */
package com.ixriro.zhuan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdSize;
import com.baidu.mobads.AdView;
import com.ixriro.zhuan.adapter.UserItemAdapter;
import com.ixriro.zhuan.entity.MyselfEntity;
import com.ixriro.zhuan.entity.UserItem;
import com.ixriro.zhuan.http.HttpAddress;
import com.ixriro.zhuan.util.LogUtil;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.view.CircleImageView;
import com.ixriro.zhuan.view.WrapHeightListView;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyActivity extends Activity implements View.OnClickListener {

    private Context mContext;
    private LinearLayout userInfo;
    private CircleImageView my_photo;
    private TextView my_name;
    private TextView my_phone;
    private List<UserItem> userItems = new ArrayList<>();
    private WrapHeightListView lv;
    private UserItemAdapter adapter;
    private TextView mall_rich;
    private TextView muse_rich;
    private String userName;
    private String imei;
    private String nickName;
    private String bdid;
    /**
     * These are used only as message codes for mHandler. Inside this class the name RESULT_OK
     * refers to this constant, not to Activity's.
     */
    private static final int RESULT_OK = 4;
    private static final int RESULT_FAIL = 2;
    private long mExitTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.frag_user);
        Myappliction.getInstance().addActivity(this);
        mContext = this;
        imei = SharePerUtils.getString(mContext, "imei", "");
        userName = SharePerUtils.getString(this, "userName", "");
        bdid = SharePerUtils.getString(this, "myid", "");
        // When no id is stored, a fixed literal is used instead, so bdid is never empty when
        // initView passes it to the ad view.
        if (bdid.equals("")) {
            bdid = "YOUR_BAIDU_APP_ID";
        }


        // Must run after bdid is set, because the ad setup in initView reads it.
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so a changed tximg value shows whenever the screen becomes visible
        // again. A null or empty value uses the default drawable, and the same drawable also
        // serves as Picasso's placeholder and error image.
        String tximg = SharePerUtils.getString(getBaseContext(), "tximg", "");
        if (tximg == null || "".equals(tximg)) {
            my_photo.setImageResource(R.drawable.touxiang1);
        } else {
            Picasso.with(this).load(tximg).placeholder(R.drawable.touxiang1)
                    .error(R.drawable.touxiang1).into(my_photo);
        }
    }

    @Override
    protected void onResume() {

        // Each resume starts a new points request, so the totals refresh every time the screen
        // returns.
        TotalzThread totalzThread = new TotalzThread();
        Thread thread = new Thread(totalzThread);
        thread.start();

        nickName = SharePerUtils.getString(this, "nickName", "");
        // A stored nickname that is empty or is the literal text "null" falls back to the login
        // user name.
        if (nickName.equals("null") || "".equals(nickName)) {
            my_name.setText(userName);
        } else {
            my_name.setText(nickName);
        }
        super.onResume();
    }

    private void initView() {
        userInfo = (LinearLayout) findViewById(R.id.ll_userinfo);
        mall_rich = (TextView) findViewById(R.id.mall_rich);
        muse_rich = (TextView) findViewById(R.id.muse_rich);
        my_name = (TextView) findViewById(R.id.my_name);
        my_phone = (TextView) findViewById(R.id.my_phone);
        my_photo = (CircleImageView) findViewById(R.id.my_photo);
        lv = (WrapHeightListView) findViewById(R.id.lv_user_items);
        LinearLayout gg3 = (LinearLayout) findViewById(R.id.user_gg);
        // The banner is added to the user_gg container; the same bdid is passed as both the app
        // SID and the app secret.
        AdView adView = new AdView(this, AdSize.Banner,null);
        AdView.setAppSid(this, bdid);
        AdView.setAppSec(this, bdid);
        gg3.addView(adView);

        my_phone.setText(userName);

        userInfo.setOnClickListener(this);

        adapter = new UserItemAdapter(this, userItems);
        lv.setAdapter(adapter);
        // Runs after the adapter is attached, and its notifyDataSetChanged fills the list.
        setItem();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Positions 0 to 5 follow the order in which setItem adds the entries; any other
                // position does nothing.
                if (position == 0) {
                    startActivity(new Intent(mContext, MyziliaoActivity.class));
                } else if (position == 1) {
                    startActivity(new Intent(mContext, OffLineActivity.class));
                } else if (position == 2) {
                    startActivity(new Intent(mContext, ScoreJiLuActivity.class));
                } else if (position == 3) {
                    startActivity(new Intent(mContext, PushScoreActivity.class));
                } else if (position == 4) {
                    startActivity(new Intent(mContext, NewsHelpActivity.class));
                } else if (position == 5) {
                    startActivity(new Intent(mContext, SettingActivity.class));
                }

            }
        });
    }

    private void setItem() {
        // The order of these six adds fixes the positions used by the click listener, so
        // reordering them changes which activity each row opens.
        userItems.add(new UserItem(true, R.drawable.m_info, "我的资料", ""));
        userItems.add(new UserItem(false, R.drawable.m_line, "下线列表", ""));
        userItems.add(new UserItem(true, R.drawable.m_score, "积分列表", ""));
        userItems.add(new UserItem(false, R.drawable.m_push, "推广奖励", ""));
        userItems.add(new UserItem(false, R.drawable.m_help, "新手帮助", ""));
        userItems.add(new UserItem(true, R.drawable.m_set, "设置", ""));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.ll_userinfo:
                startActivity(new Intent(mContext, MoreDatilsActivity.class));
                break;
        }

    }

    class TotalzThread implements Runnable {
        @Override
        public void run() {
            // The URL is built from the stored IMEI and the fixed argument "222".
            String url = HttpAddress.urlwo(imei, "222");
            try {
                getRich(url);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    // 总积分
    void getRich(final String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        OkHttpUtil.enqueue(request, new com.squareup.okhttp.Callback() {

            // The finally block closes the response body on both branches, after parsing when the
            // call succeeds.
            public void onResponse(Response response) throws IOException {
                Gson gson = new Gson();
                try {
                if (response.isSuccessful()) {
                    MyselfEntity myselfEntity = gson.fromJson(response.body()
                            .charStream(), MyselfEntity.class);

                    Message msg = mHandler.obtainMessage();

                    msg.obj = myselfEntity;
                    msg.what = RESULT_OK;
                    mHandler.sendMessage(msg);
                } else {
                    Message msg = mHandler.obtainMessage();
                    msg.what = RESULT_FAIL;
                    mHandler.sendMessage(msg);

                }
                } finally {
                    response.body().close();
                }
            }

            @Override
            public void onFailure(Request arg0, IOException arg1) {
                Message msg = mHandler.obtainMessage();
                msg.what = RESULT_FAIL;
                mHandler.sendMessage(msg);

            }
        });
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case RESULT_OK:
                    LogUtil.e("ezhuan", "成功");
                    // The values are shown as text and cached as longs, so a later failure can
                    // show them again.
                    MyselfEntity myselfEntity = (MyselfEntity) msg.obj;
                    mall_rich.setText(myselfEntity.getPoints_total() + "");
                    muse_rich.setText(myselfEntity.getPoints_surplus() + "");
                    SharePerUtils.putLong(mContext, "allRich",
                            myselfEntity.getPoints_total());
                    SharePerUtils.putLong(mContext, "useRich",
                            myselfEntity.getPoints_surplus());


                    break;

                case RESULT_FAIL:
                    // With nothing cached yet, for example on a first run without network, both
                    // fields show 0.
                    long allRich = SharePerUtils.getLong(mContext, "allRich", 0L);
                    long useRich = SharePerUtils.getLong(mContext, "useRich", 0L);
                    mall_rich.setText(allRich + "");
                    muse_rich.setText(useRich + "");

                    break;

            }
        }

        ;
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // mExitTime starts at 0, so the first back press always shows the toast and records
            // the time. A press within 2000 ms of it finishes the activity, and a later press
            // shows the toast again. Back is always consumed; other keys go to the default
            // handling.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
