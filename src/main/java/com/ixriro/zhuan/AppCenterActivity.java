package com.ixriro.zhuan;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.util.TitleBuilder;

/**
 * 应用中心：网页应用，在 WebViewActivity 中打开（按使用时长奖励）
 */
public class AppCenterActivity extends BaseActivity {
	private GridView gv;
	private String[] names = new String[] { "小说", "视频" };
	private int[] imgs = new int[] { R.drawable.appcenter1, R.drawable.appcenter2 };
	/** 与 WebViewActivity 中区分处理的地址一致 */
	private String[] paths = new String[] { "http://duokoo.baidu.com/novel/?from=1009582a",
			"http://v.m.hao123.com" };

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_appcenter);
	}

	@Override
	public void initViews() {
		new TitleBuilder(this).setTitleText("应用中心").setLeftImage(R.drawable.leftarrow)
				.setLeftOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				}).build();
		gv = (GridView) findViewById(R.id.appcenter_gv);
	}

	@Override
	public void initListeners() {
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(AppCenterActivity.this, WebViewActivity.class);
				intent.putExtra("path", paths[position]);
				startActivity(intent);
			}
		});
	}

	@Override
	public void initData() {
		gv.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return names.length;
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = View.inflate(AppCenterActivity.this, R.layout.item_appcenter, null);
				((ImageView) v.findViewById(R.id.item_app_img)).setImageResource(imgs[position]);
				((TextView) v.findViewById(R.id.item_app_name)).setText(names[position]);
				return v;
			}
		});
	}
}
