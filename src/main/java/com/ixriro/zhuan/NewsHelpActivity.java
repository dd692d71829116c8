/*
 * Shows the beginner help screen as a list in which row i pairs the i-th string of xs_helptitle
 * with the i-th of xs_helpcontent. The title bar's back row closes it.
 */
package com.ixriro.zhuan;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixriro.zhuan.util.CommonUtil;

public class NewsHelpActivity extends Activity implements View.OnClickListener {

	private String[] xs_title;
	private String[] xs_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		setContentView(R.layout.more_bangzhu);
		//获取文字
		xs_title = CommonUtil.getStringArray(R.array.xs_helptitle);
		xs_content = CommonUtil.getStringArray(R.array.xs_helpcontent);
		((TextView) findViewById(R.id.title)).setText("新手帮助");
		LinearLayout setting_back = (LinearLayout) findViewById(R.id.setting_back);
		setting_back.setOnClickListener(this);
		ListView xs_lv = (ListView) findViewById(R.id.xs_lv);
		xs_lv.setAdapter(new XSAdapter());
	}

	@Override
	public void onClick(View v) {
		// Only setting_back is registered with this listener, so any click here means going back.
		this.finish();
	}

	private class XSAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The row count comes from the content array, while getView also indexes the title
			// array by the same position. xs_helptitle must therefore hold at least as many
			// entries as xs_helpcontent.
			return xs_content.length;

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
			XSHolder holder;
			View view;
			// A row is inflated only when no recycled view is offered, and its two TextViews are
			// cached in an XSHolder set as the tag. Recycled rows reuse the holder instead of
			// looking the views up again.
			if (conterView == null) {
				view = View.inflate(NewsHelpActivity.this,
						R.layout.item_xshelp, null);
				holder = new XSHolder();
				holder.xs_title = (TextView) view.findViewById(R.id.xs_title);
				holder.xs_content = (TextView) view
						.findViewById(R.id.xs_content);
				view.setTag(holder);
			} else {
				view = conterView;
				holder = (XSHolder) view.getTag();
			}
			holder.xs_title.setText(xs_title[position]);
			holder.xs_content.setText(xs_content[position]);
			return view;
		}

		class XSHolder {
			TextView xs_title;
			TextView xs_content;
		}
	}
}
