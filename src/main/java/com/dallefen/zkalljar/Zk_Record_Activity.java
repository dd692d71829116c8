/*
 * Shows forwarding and browsing records in a tabbed layout that is also used by the task screen.
 * initViews stores the default display, shows the explain button and hides the third tab title and
 * the tab row. initData labels the two tabs, selects the first, and places a TaskListFragment in
 * the content frame. Clicks go to listener classes that hold the activity; showExplainDialog is
 * static so they can open the explanation dialog.
 */
package com.dallefen.zkalljar;

import android.app.Dialog;
import android.support.v4.app.FragmentTransaction;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallefen.zkalljar.util.ResourceUtil;

public class Zk_Record_Activity extends BaseActivity { 
	private TextView backButton;
	TextView tab1Button, tab2Button;
	private TextView title1View,titleView,explainButton;
	RecommendFragment fragment;
	Display display;
	View view1,view2;
	private View view3;
	TaskListFragment recordFragment;
	private LinearLayout tabLayout;
	private FrameLayout contentFrame;

	/**
	 * Reads activity.display, so it must only be called after initViews. The inner layout width is
	 * 85 percent of the display, for example 612 px on a 720 px screen. The close view's listener
	 * gets the dialog so it can act on it.
	 */
	static void showExplainDialog(Zk_Record_Activity activity) {
		Dialog dialog = new Dialog(activity, ResourceUtil.getResId(activity, "style", "zk_AlertDialogStyle"));
		View dialogView = LayoutInflater.from(activity)
				.inflate(ResourceUtil.getResId(activity, "layout", "zk_dialog_explain"), null);
		LinearLayout dialogLayout = (LinearLayout) dialogView.findViewById(ResourceUtil.getResId(activity, "id", "zk_dialog_ll"));
		ImageView closeView = (ImageView) dialogView.findViewById(ResourceUtil.getResId(activity, "id", "zk_explain_close"));
		dialog.setContentView(dialogView);
		dialogLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (activity.display.getWidth() * 0.85),
				FrameLayout.LayoutParams.WRAP_CONTENT));
		closeView.setOnClickListener(new RecordDismissDialogListener(activity, dialog));
		dialog.show();
	}

	@Override
	public final int getLayoutId() {
		return ResourceUtil.getResId(this, "layout", "zk_activity_task_main");
	}

	@Override
	public final void initViews() {
		// Kept in a field because showExplainDialog needs the screen width later.
		display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		backButton = (TextView) findViewById(ResourceUtil.getResId(this, "id", "zk_all_back"));
		titleView = (TextView) findViewById(ResourceUtil.getResId(this, "id", "zk_all_title"));
		
		tab1Button = (TextView) findViewById(ResourceUtil.getResId(this, "id", "zk_task_1"));
		view1 = (View)findViewById(ResourceUtil.getResId(this, "id","zk_task_view1"));
		view2 = (View)findViewById(ResourceUtil.getResId(this, "id","zk_task_view2"));
		view3 = (View)findViewById(ResourceUtil.getResId(this, "id","zk_task_view3"));
		tabLayout = (LinearLayout)findViewById(ResourceUtil.getResId(this, "id","zk_ll3"));
		tab2Button = (TextView) findViewById(ResourceUtil.getResId(this, "id", "zk_task_2"));
		title1View = (TextView) findViewById(ResourceUtil.getResId(this, "id", "zk_task_3"));
		explainButton = (TextView)findViewById(ResourceUtil.getResId(this, "id", "zk_all_record"));
		contentFrame = (FrameLayout) findViewById(ResourceUtil.getResId(this, "id", "zk_task_fl"));
		
		// The shared layout has three tab titles and an extra row; this screen shows the explain
		// button and hides the third title and the tab row.
		explainButton.setVisibility(View.VISIBLE);
		title1View.setVisibility(View.GONE);
		tabLayout.setVisibility(View.GONE);

	}

	@Override
	public final void initData() {

		// The title reads "Forward and browse records"; the tabs read "Forward" and "Browse", and
		// the button reads "Explain".
		titleView.setText("转发浏览记录");
		explainButton.setText("说明");
		tab1Button.setText("转发");
		tab2Button.setText("浏览");
		
		// Tab one starts selected and view2 is hidden to match it.
		tab1Button.setSelected(true);
		view2.setVisibility(View.INVISIBLE);
		
		
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		recordFragment = new TaskListFragment();
		
		// Replaces whatever is in zk_task_fl. The commit is queued by the fragment manager and
		// does not run immediately.
		fragmentTransaction.replace(ResourceUtil.getResId(this, "id", "zk_task_fl"), recordFragment);

		fragmentTransaction.commit();
		
		tab1Button.setOnClickListener(new RecordTabOneListener(Zk_Record_Activity.this));
		tab2Button.setOnClickListener(new RecordTabTwoListener(Zk_Record_Activity.this));
		backButton.setOnClickListener(new FinishRecordListener(Zk_Record_Activity.this));
		explainButton.setOnClickListener(new RecordRefreshListener(Zk_Record_Activity.this));

	}
}
