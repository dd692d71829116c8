package com.ixriro.zhuan;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;

import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.fragment.RichFragment;
import com.ixriro.zhuan.fragment.SignFragment;
import com.ixriro.zhuan.fragment.SpreadFragment;
import com.ixriro.zhuan.util.TitleBuilder;

/**
 * 大神排行：底部三个标签切换财富榜、忠诚榜、推广榜
 */
public class MoreDaRenBottomTab extends BaseActivity {
	private RadioGroup rg;

	@Override
	public void setContentView() {
		setContentView(R.layout.moredaren_bottom_tab1);
	}

	@Override
	public void initViews() {
		new TitleBuilder(this).setTitleText("大神排行").setLeftImage(R.drawable.leftarrow)
				.setLeftOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				}).build();
		rg = (RadioGroup) findViewById(R.id.daren_rg);
	}

	@Override
	public void initListeners() {
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.daren_rich) {
					showFragment(new RichFragment());
				} else if (checkedId == R.id.daren_loyal) {
					showFragment(new SignFragment());
				} else if (checkedId == R.id.daren_spread) {
					showFragment(new SpreadFragment());
				}
			}
		});
	}

	@Override
	public void initData() {
		rg.check(R.id.daren_rich);
	}

	private void showFragment(Fragment fragment) {
		getSupportFragmentManager().beginTransaction().replace(R.id.daren_fl, fragment).commit();
	}
}
