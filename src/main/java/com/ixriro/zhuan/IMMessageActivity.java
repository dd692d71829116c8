/*
 * Pairs a two-tab RadioGroup with a two-page ViewPager, a ChatFragment page and an AboutMeFragment
 * page, and keeps the tab check, text colors and indicator views in step with the page. Tab clicks
 * move the pager, and swipes check the matching tab. Here the tab listener changes colors only
 * inside its guard, so the page listener must set colors itself.
 */
package com.ixriro.zhuan;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixriro.zhuan.adapter.AddGameAdapter;
import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.fragment.AboutMeFragment;
import com.ixriro.zhuan.fragment.ChatFragment;
import com.ixriro.zhuan.util.TitleBuilder;

import java.util.ArrayList;
import java.util.List;

public class IMMessageActivity extends BaseActivity {

	private ViewPager game_viewPager; // 放游戏标签fragment
	private RadioGroup game_rg; // 游戏切换标签
	private AddGameAdapter adapter;
	private RadioButton chat, aboutMe; //聊天、动态
	private List<Fragment> fragments = new ArrayList<>();
	private View left_view, right_view;
	
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_immessage);
	}

	@Override
	public void initViews() {
		new TitleBuilder(this).setTitleText("动态消息").setLeftImage(R.drawable.leftarrow)
		.setLeftOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				IMMessageActivity.this.finish();
			}
		}).build();
		game_viewPager = (ViewPager) findViewById(R.id.imm_viewPager);
		game_rg = (RadioGroup) findViewById(R.id.imm_rg);
		chat = (RadioButton) findViewById(R.id.imm_chat);
		aboutMe = (RadioButton) findViewById(R.id.imm_me);
	
		left_view = (View) findViewById(R.id.immleft_view);
		right_view = (View) findViewById(R.id.immright_view);
		// Starting state matches page 0, with the chat indicator shown and the chat tab
		// highlighted.
		left_view.setVisibility(View.VISIBLE);
		chat.setTextColor(getResources().getColor(R.color.rank_blue));
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initData() {
		ChatFragment cf = new ChatFragment();
		AboutMeFragment af = new AboutMeFragment();
		fragments.add(cf);
		fragments.add(af);
		// The list order fixes page 0 as chat and page 1 as about-me; both listeners depend on
		// this order.
		adapter = new AddGameAdapter(getSupportFragmentManager(), fragments);
		game_viewPager.setAdapter(adapter);
		game_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {


			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// When onPageSelected calls check(), the pager already shows that page, so this
				// branch does nothing and the page listener applies the colors and indicators.
				int currItem = game_viewPager.getCurrentItem();
				switch (checkedId) {
				case R.id.imm_chat:
					if (currItem != 0) {
						game_viewPager.setCurrentItem(0);
						changeTextColor(0);						
						left_view.setVisibility(View.VISIBLE);
						right_view.setVisibility(View.GONE);
					}
					break;
				case R.id.imm_me:
					if (currItem != 1) {
						game_viewPager.setCurrentItem(1);
						changeTextColor(1);					
						left_view.setVisibility(View.GONE);
						right_view.setVisibility(View.VISIBLE);
					}
					break;		
				default:
					break;
				}
			}
		});
	
		game_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				switch (position) {
				case 0:
					game_rg.check(R.id.imm_chat);
					// This is required because the tab listener skips its color change when the
					// check comes from a swipe.
					changeTextColor(0);
					left_view.setVisibility(View.VISIBLE);
					right_view.setVisibility(View.GONE);
					break;
				case 1:
					game_rg.check(R.id.imm_me);
					changeTextColor(1);
					left_view.setVisibility(View.GONE);
					right_view.setVisibility(View.VISIBLE);
					break;		
				default:
					break;
				}
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
	}
	/**
	 * Resets both tabs to the normal color, then highlights the one for position; any other value
	 * leaves neither highlighted.
	 */
	private void changeTextColor(int position) {
		chat.setTextColor(getResources().getColor(R.color.all_text_color));
		aboutMe.setTextColor(getResources().getColor(R.color.all_text_color));
		switch (position) {
		case 0:
			chat.setTextColor(getResources().getColor(R.color.rank_blue));
			break;
		case 1:
			aboutMe.setTextColor(getResources().getColor(R.color.rank_blue));
			break;
		default:
			break;
		}
	}
}
