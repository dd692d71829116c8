/*
 * Hosts a three-tab ranking screen in which each tab is a TextView paired with an indicator view
 * below it. Tapping a tab marks it selected, shows only its indicator and swaps the matching
 * fragment into the R.id.rank_fl container. initData sets up the first tab with SpreadFragment,
 * onClick handles later switches and the explanation dialog, and onKeyDown turns the back key into
 * a press-twice-to-exit gesture.
 */
package com.ixriro.zhuan;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.dialog.Effectstype;
import com.ixriro.zhuan.dialog.NiftyDialogBuilder;
import com.ixriro.zhuan.fragment.RichFragment;
import com.ixriro.zhuan.fragment.SignFragment;
import com.ixriro.zhuan.fragment.SpreadFragment;
import com.ixriro.zhuan.util.SharePerUtils;

public class RankActivity extends BaseActivity implements View.OnClickListener{
	private TextView rank_loyal,rank_rich,rank_push;
	/**
	 * Indicator views under the three tabs. Each tab branch makes exactly one of them VISIBLE and
	 * the others INVISIBLE, so the row keeps its layout.
	 */
	private View rank_view1,rank_view2,rank_view3;
	/**
	 * Created once in setDefaultFragment and reused whenever the first tab is tapped again. The
	 * other two tabs build a new fragment on every tap.
	 */
	private SpreadFragment spreadFragment;
	private LinearLayout shuoming;	


	
	/**
	 * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
	 * the first press always falls outside the two-second window.
	 */
	private long mExitTime;

	
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_rankinfo);
		
	}

	@Override
	public void initViews() {
		rank_loyal = (TextView) findViewById(R.id.rank_loyal);
		rank_rich = (TextView) findViewById(R.id.rank_rich);
		rank_push = (TextView) findViewById(R.id.rank_push);
		rank_view1 = findViewById(R.id.rank_view1);
		rank_view2 = findViewById(R.id.rank_view2);
		rank_view3 = findViewById(R.id.rank_view3);
		shuoming = (LinearLayout) findViewById(R.id.shuoming);
	}

	@Override
	public void initListeners() {
		shuoming.setOnClickListener(this);
		rank_loyal.setOnClickListener(this);
		rank_rich.setOnClickListener(this);
		rank_push.setOnClickListener(this);		
	}

	/**
	 * Uses the views found in initViews, so it must run after it. It selects the first tab to
	 * match the fragment that setDefaultFragment installs.
	 */
	@Override
	public void initData() {
		rank_loyal.setSelected(true);
		rank_rich.setSelected(false);
		rank_push.setSelected(false);
		
		rank_view1.setVisibility(View.VISIBLE);
		rank_view2.setVisibility(View.INVISIBLE);
		rank_view3.setVisibility(View.INVISIBLE);
		setDefaultFragment();
	}

	private void setDefaultFragment(){
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		spreadFragment = new SpreadFragment();
		transaction.replace(R.id.rank_fl, spreadFragment);
		transaction.commit();
	}
		
	@Override
	public void onClick(View v) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// One transaction is opened before the switch and committed after it, so each tab branch
		// only adds its replace. The explanation and default branches commit it with nothing
		// added.
		switch (v.getId()) {
		case R.id.rank_loyal:
			rank_loyal.setSelected(true);
			rank_rich.setSelected(false);
			rank_push.setSelected(false);
			rank_view1.setVisibility(View.VISIBLE);
			rank_view2.setVisibility(View.INVISIBLE);
			rank_view3.setVisibility(View.INVISIBLE);
			transaction.replace(R.id.rank_fl, spreadFragment);
			break;
		case R.id.rank_rich:
			rank_loyal.setSelected(false);
			rank_rich.setSelected(true);
			rank_push.setSelected(false);
			rank_view1.setVisibility(View.INVISIBLE);
			rank_view2.setVisibility(View.VISIBLE);
			rank_view3.setVisibility(View.INVISIBLE);
			RichFragment richFragment = new RichFragment();
			transaction.replace(R.id.rank_fl, richFragment);;
			break;
	
		case R.id.rank_push:
			rank_loyal.setSelected(false);
			rank_rich.setSelected(false);
			rank_push.setSelected(true);
			rank_view1.setVisibility(View.INVISIBLE);
			rank_view2.setVisibility(View.INVISIBLE);
			rank_view3.setVisibility(View.VISIBLE);
			SignFragment signFragment = new SignFragment();
			transaction.replace(R.id.rank_fl, signFragment);
			break;
		case R.id.shuoming:
			showDialog();
			break;
	
		default:
			break;
		}
		transaction.commit();
	}
	
	/**
	 * Builds the rules dialog from R.layout.custom_view. Its single button's listener dismisses
	 * it, and a touch outside also cancels it.
	 */
	private void showDialog(){
		final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(this);
		dialogBuilder.withTitle("排行榜说明")
        .withTitleColor("#ffffffff")
        .withDividerColor("#11000000")
        .withDialogColor("#ffffffff")
        .isCancelableOnTouchOutside(true)
        .withDuration(700)
        .withEffect(Effectstype.RotateLeft)
        .withButton1Text("了解")
        .setCustomView(R.layout.custom_view, this)
        .setButton1Click(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogBuilder.dismiss();
				
			}
		})
        .show();
	    
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {				
			// Example: a press at 5000 ms shows the toast and stores 5000. A press at 6500 ms is
			// only 1500 ms later, so the flag is cleared and the activity finishes. A press at
			// 7200 ms instead would just show the toast again.
			if ((System.currentTimeMillis() - mExitTime) > 2000) { // 如果两次按键时间间隔大于2秒，则不退出
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show(); // 将mExitTime设置为当前时间
				mExitTime = System.currentTimeMillis();
			} else {
				SharePerUtils.putBoolean(this, "isShowTask", false);
				finish();
			}
			// Returning true consumes the key, which stops the default back handling from closing
			// the activity on the first press.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
