/*
 * Lists five downline levels above a banner ad placed in off_gg. Each row is built from the
 * parallel arrays xxn (label) and xxs (icon). Tapping a row opens OffLineDetailActivity with the
 * 1-based level as the string extra "rank", which that screen sends in its query.
 */
package com.ixriro.zhuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobads.AdSize;
import com.baidu.mobads.AdView;
import com.ixriro.zhuan.entity.XiaxianEntity;
import com.ixriro.zhuan.http.HttpAddress;
import com.ixriro.zhuan.util.SharePerUtils;

import java.util.ArrayList;
import java.util.List;

public class OffLineActivity extends Activity implements View.OnClickListener {
	private List<XiaxianEntity> xList;
	private AdView adView;

	/**
	 * Must hold the same number of entries as xxn, because getCount uses xxn's length and getView
	 * indexes this array by the same position.
	 */
	private int[] xxs = { R.drawable.xiaxian_1, R.drawable.xiaxian_2,
			R.drawable.xiaxian_3, R.drawable.xiaxian_4, R.drawable.xiaxian_5, };

	public String[] xxn = { "一级下线", "二级下线", "三级下线", "四级下线", "五级下线", };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		setContentView(R.layout.activity_offline);
		xList = new ArrayList<XiaxianEntity>();

		String yname = SharePerUtils.getString(this, "userName", "");
		HttpAddress.urlxiaxian(yname);
		initView();

	}

	private void initView() {
		LinearLayout off_gg = (LinearLayout) findViewById(R.id.off_gg);
		// The ad view is not declared in the layout XML. It is built in code here and appended to
		// the off_gg container.
		adView = new AdView(this, AdSize.Banner, null);
		AdView.setAppSid(this, "YOUR_BAIDU_APP_SID");
		AdView.setAppSec(this, "YOUR_BAIDU_APP_SEC");
		off_gg.addView(adView);

		((TextView) findViewById(R.id.title)).setText("下线列表");
		LinearLayout setting_back = (LinearLayout) findViewById(R.id.setting_back);
		setting_back.setOnClickListener(this);
		ListView offline_lv = (ListView) findViewById(R.id.offline_lv);
		offline_lv.setAdapter(new OfflineAdapter());
		offline_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(OffLineActivity.this,
						OffLineDetailActivity.class);
				// Positions start at 0 and levels at 1. Tapping the first row (position 0) sends
				// rank "1", and the fifth row sends "5".
				intent.putExtra("rank", String.valueOf(position+1));
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		this.finish();
	}

	private class OfflineAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return xxn.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View conterView, ViewGroup parent) {
			// Every call inflates a fresh row and ignores conterView, so rows are never recycled.
			View view = View.inflate(OffLineActivity.this,
					R.layout.fxiang_group, null);
			TextView groupTo = (TextView) view.findViewById(R.id.groupTo);
			ImageView imaaa = (ImageView) view.findViewById(R.id.imaaa);
			groupTo.setText(xxn[position]);
			imaaa.setBackgroundResource(xxs[position]);
			return view;
		}

	}

}
