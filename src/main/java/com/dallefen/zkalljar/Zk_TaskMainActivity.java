/*
 * Shows three tabs over one content frame, using the same layout as the record screen. initViews
 * finds the tab titles, the indicator views and the record button, and makes the record button
 * visible. initData selects tab one, hides the second and third indicators, and places a
 * TaskFragment in zk_task_fl. Tab, record and back clicks go to listener classes given this
 * activity. The package-visible fragment and view fields are what those listeners can reach.
 */
package com.dallefen.zkalljar;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dallefen.zkalljar.util.ResourceUtil;

public class Zk_TaskMainActivity extends BaseActivity {

	private TextView backButton;
	TextView tab1Button, tab2Button, tab3Button;

	private TextView recordButton;

	TaskFragment taskFragment;
	ScanListFragment fragment2;
	ExpTaskFragment fragment3;
	View view1,view2,view3;
	private FrameLayout contentFrame;

	@Override
	public final int getLayoutId() {
		// The record screen shares this layout and hides the third tab; here all three stay
		// visible.
		return ResourceUtil.getResId(this, "layout", "zk_activity_task_main");
	}

	@Override
	public final void initViews() {
		backButton = (TextView) findViewById(ResourceUtil.getResId(this, "id",
				"zk_all_back"));

		tab1Button = (TextView) findViewById(ResourceUtil.getResId(this, "id",
				"zk_task_1"));
		view1 = (View)findViewById(ResourceUtil.getResId(this, "id","zk_task_view1"));
		view2 = (View)findViewById(ResourceUtil.getResId(this, "id","zk_task_view2"));
		view3 = (View)findViewById(ResourceUtil.getResId(this, "id","zk_task_view3"));
		tab2Button = (TextView) findViewById(ResourceUtil.getResId(this, "id",
				"zk_task_2"));
		tab3Button = (TextView) findViewById(ResourceUtil.getResId(this, "id",
				"zk_task_3"));
		recordButton = (TextView) findViewById(ResourceUtil.getResId(this,
				"id", "zk_all_record"));
		contentFrame = (FrameLayout) findViewById(ResourceUtil.getResId(this,
				"id", "zk_task_fl"));

		recordButton.setVisibility(View.VISIBLE);

	}

	@Override
	public final void initData() {

		// Starts on tab one, so only view1 stays visible.
		tab1Button.setSelected(true);
		view2.setVisibility(View.INVISIBLE);
		view3.setVisibility(View.INVISIBLE);

		// Only the first tab's fragment is created here; fragment2 and fragment3 start out null.
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		taskFragment = new TaskFragment();
		fragmentTransaction.replace(
				ResourceUtil.getResId(this, "id", "zk_task_fl"), taskFragment);
		fragmentTransaction.commit();

		// Each listener receives the activity and can reach its package-visible tabs, views and
		// fragment fields.
		tab1Button.setOnClickListener(new TaskTabOneListener(
				Zk_TaskMainActivity.this));
		tab2Button.setOnClickListener(new TaskTabTwoListener(
				Zk_TaskMainActivity.this));
		tab3Button.setOnClickListener(new TaskTabThreeListener(
				Zk_TaskMainActivity.this));
		recordButton.setOnClickListener(new OpenRecordListener(
				Zk_TaskMainActivity.this));
		backButton.setOnClickListener(new FinishTaskListener(
				Zk_TaskMainActivity.this));

	}

}
