/*
 * Shows a titled list screen whose rows come from GongluAdapter, with a back container whose click
 * closes the activity.
 */
package com.ixriro.zhuan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixriro.zhuan.adapter.GongluAdapter;
import com.ixriro.zhuan.base.BaseActivity;

public class MoreRaiders extends BaseActivity implements View.OnClickListener {

    private TextView tit;
    private ListView lv_gonglu;
    private LinearLayout setting_back;

    @Override
    public void setContentView() {
        setContentView(R.layout.more_gongl);
    }

    @Override
    public void initViews() {
        tit = (TextView) findViewById(R.id.title);
        lv_gonglu = (ListView) findViewById(R.id.lv_gonglu);
        setting_back = (LinearLayout) findViewById(R.id.setting_back);
    }

    @Override
    public void initListeners() {
        setting_back.setOnClickListener(MoreRaiders.this);
    }

    @Override
    public void initData() {
        tit.setText("推广攻略");
        // No list data is passed in; the adapter receives only this activity as its context.
        GongluAdapter adapter = new GongluAdapter(MoreRaiders.this);

        lv_gonglu.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Every click routed here closes the screen, because the back container is the only view
        // this listener is attached to.
        finish();

    }

}
