package com.ixriro.zhuan;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixriro.zhuan.adapter.AddGameAdapter;
import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.fragment.EzhuanFragment;
import com.ixriro.zhuan.fragment.FunFragment;
import com.ixriro.zhuan.fragment.SoulFragment;
import com.ixriro.zhuan.util.TitleBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 精彩内容：开心一刻、心灵鸡汤、e赚相关
 */
public class GoodContentActivity extends BaseActivity {
	private ViewPager viewPager;
	private RadioGroup rg;
	private RadioButton[] tabs;
	private List<Fragment> fragments = new ArrayList<>();

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_goodcontent);
	}

	@Override
	public void initViews() {
		new TitleBuilder(this).setTitleText("精彩内容").setLeftImage(R.drawable.leftarrow)
				.setLeftOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				}).build();
		viewPager = (ViewPager) findViewById(R.id.gc_viewPager);
		rg = (RadioGroup) findViewById(R.id.gc_rg);
		tabs = new RadioButton[] { (RadioButton) findViewById(R.id.gc_fun),
				(RadioButton) findViewById(R.id.gc_soul), (RadioButton) findViewById(R.id.gc_ezhuan) };
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initData() {
		// 顺序即页码：0 开心一刻，1 心灵鸡汤，2 e赚相关
		fragments.add(new FunFragment());
		fragments.add(new SoulFragment());
		fragments.add(new EzhuanFragment());
		viewPager.setAdapter(new AddGameAdapter(getSupportFragmentManager(), fragments));
		viewPager.setOffscreenPageLimit(2);
		changeTextColor(0);
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				for (int i = 0; i < tabs.length; i++) {
					if (tabs[i].getId() == checkedId && viewPager.getCurrentItem() != i) {
						viewPager.setCurrentItem(i);
					}
				}
			}
		});
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				tabs[position].setChecked(true);
				changeTextColor(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	private void changeTextColor(int position) {
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setTextColor(getResources().getColor(i == position ? R.color.rank_blue : R.color.all_text_color));
		}
	}
}
