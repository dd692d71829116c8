/*
 * Runs a two-tab game centre in which a ViewPager holds an everyday fragment and a weekly
 * fragment. A RadioGroup of tabs is kept in step with the pager in both directions. Checking a tab
 * moves the pager, and swiping the pager checks the matching tab. Each change also sets the tab
 * text colours and shows either the left or the right indicator view. The "more games" row opens a
 * web page and then closes this screen.
 */
package com.ixriro.zhuan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixriro.zhuan.adapter.AddGameAdapter;
import com.ixriro.zhuan.fragment.EverydayGameFragment;
import com.ixriro.zhuan.fragment.WeekGameFragment;
import com.ixriro.zhuan.util.TitleBuilder;

import java.util.ArrayList;
import java.util.List;

/****************************************************************************
 * func   : 游戏中心
 * **************************************************************************
 */
public class GameCAcitivity extends FragmentActivity implements View.OnClickListener{
	private View left_view,right_view;
	private RadioGroup game_rg;
	private RadioButton game_ed,game_wd;
	private ViewPager game_viewPager;
	/**
	 * Page order is fixed: index 0 is the everyday fragment and index 1 the weekly one, matching
	 * the positions the tab and page listeners switch on.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private AddGameAdapter adapter;
	private LinearLayout more_game;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gamec);
		initView();
	}

	private void initView() {
		new TitleBuilder(this).setTitleText("游戏中心").
		setLeftImage(R.drawable.leftarrow).setLeftOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				GameCAcitivity.this.finish();
			}
		}).build();
		more_game = (LinearLayout) findViewById(R.id.more_game);
		more_game.setOnClickListener(this);
		game_viewPager = (ViewPager) findViewById(R.id.game_viewPager);
		game_rg = (RadioGroup) findViewById(R.id.game_rg);
		game_ed = (RadioButton) findViewById(R.id.game_ed);
		game_wd = (RadioButton) findViewById(R.id.game_wd);
		left_view = findViewById(R.id.left_view);
		right_view = findViewById(R.id.right_view);
		// The starting state mirrors page 0, with the left indicator shown and the first tab
		// highlighted, set before any listener can fire.
		left_view.setVisibility(View.VISIBLE);
		game_ed.setTextColor(getResources().getColor(R.color.rank_blue));
		initData();
	}

	private void initData(){
		EverydayGameFragment edGameFragment = new EverydayGameFragment();
		WeekGameFragment wdGameFragment = new WeekGameFragment();
		fragments.add(edGameFragment);
		fragments.add(wdGameFragment);
		adapter = new AddGameAdapter(getSupportFragmentManager(), fragments);
		game_viewPager.setAdapter(adapter);
		game_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The currentItem guard breaks the loop between the listeners. setCurrentItem
				// fires onPageSelected, which calls game_rg.check; if that comes back here, the
				// pager is already on that page and nothing runs again.
				int currentItem = game_viewPager.getCurrentItem();
				switch (checkedId) {
				case R.id.game_ed:
					if(currentItem!=0){
						game_viewPager.setCurrentItem(0);
						changeTextColor(0);
						left_view.setVisibility(View.VISIBLE);
						right_view.setVisibility(View.GONE);
					}
					break;
				case R.id.game_wd:
					if(currentItem!=1){
						game_viewPager.setCurrentItem(1);
						changeTextColor(1);
						left_view.setVisibility(View.GONE);
						right_view.setVisibility(View.VISIBLE);
					}
					break;
				}
			}
		});
		//viewPager的翻页事件
		game_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// Swipes drive the tabs: page 1 checks game_wd, highlights it and moves the indicator
			// to the right.
			public void onPageSelected(int position) {
				switch (position) {
				case 0:
					game_rg.check(R.id.game_ed);
					changeTextColor(0);
					left_view.setVisibility(View.VISIBLE);
					right_view.setVisibility(View.GONE);
					break;
				case 1:
					game_rg.check(R.id.game_wd);
					changeTextColor(1);
					left_view.setVisibility(View.GONE);
					right_view.setVisibility(View.VISIBLE);
					break;
				}
			}
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}
	/**
	 * 改变字体颜色
	 */
	private void changeTextColor(int position) {
		// Both tabs are reset to the default colour first, so only the tab at position ends up
		// blue; any other position leaves both at the default colour.
		game_ed.setTextColor(getResources().getColor(R.color.all_text_color));
		game_wd.setTextColor(getResources().getColor(R.color.all_text_color));
		switch (position) {
		case 0:
			game_ed.setTextColor(getResources().getColor(R.color.rank_blue));
			break;
		case 1:
			game_wd.setTextColor(getResources().getColor(R.color.rank_blue));
			break;
		}
	}

	@Override
	public void onClick(View view) {
		// Only more_game is registered with this listener, so it is the only case handled.
		switch (view.getId()) {
		case R.id.more_game:  
			String url = "http://www.aiadmob.com/";
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			// NEW_TASK starts the page viewer in its own task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Uri content_url = Uri.parse(url);
			intent.setData(content_url);
			// Pins the intent to the com.android.browser activity. Where that component is
			// missing, any activity that can view the page is used instead.
			intent.setClassName("com.android.browser",
			"com.android.browser.BrowserActivity");
			if (intent.resolveActivity(getPackageManager()) == null) {
				intent.setComponent(null);
			}
			startActivity(intent);
			break;
		}
		// This runs after every click routed here, so opening more games also closes the game
		// centre.
		finish();
	}
}
