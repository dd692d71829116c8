/*
 * Shows the signed-in user's profile as read-only text. setContentView inflates the layout and
 * copies the balances and account fields out of SharePerUtils preferences into fields. initViews
 * and initListeners bind the widgets and clicks, and initData writes the cached fields into the
 * views. The avatar is loaded separately in onResume from a stored image address through Picasso.
 * The back row closes the screen, and the edit row opens MoreDatilsActivity and closes this one.
 */
package com.ixriro.zhuan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.view.CircleImageView;
import com.squareup.picasso.Picasso;

public class MyziliaoActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout bianjiziliao;
	private TextView tit;
	private LinearLayout setting_back;
	private TextView tvname;
	private TextView tvnin;
	private TextView tvqq;
	private TextView tvzfb;
	private TextView tvphone;
	private long allRich;
	private long useRich;
	private String userName;
	private String nickName;
	private String qq;
	private String phone;
	private String alipay;
	private String alipayName;
	private LinearLayout container;
	private CircleImageView photo2;
	private TextView all_rich;
	private TextView use_rich;
	private TextView zfbRelaName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.init2();
	}

	@Override
	public void setContentView() {
		// Preferences are read only here, right after the layout is set, and initData just formats
		// these cached fields. Values saved elsewhere later are therefore not seen until the
		// activity is created again.
		setContentView(R.layout.myself_datils1);
		// 金币总数
		allRich = SharePerUtils.getLong(this, "allRich", 0);
		// 可用金币
		useRich = SharePerUtils.getLong(this, "useRich", 0);
		// 用户名
		userName = SharePerUtils.getString(this, "userName", "");
		// 昵称
		nickName = SharePerUtils.getString(this, "nickName", "");
		// qq
		qq = SharePerUtils.getString(this, "qq", "");
		// 手机号
		phone = SharePerUtils.getString(this, "phone", "");
		// 支付宝账号
		alipay = SharePerUtils.getString(this, "alipay", "");
		alipayName=SharePerUtils.getString(this, "realName", "");
	}

	@Override
	public void initViews() {
		tit = (TextView) findViewById(R.id.title);
		bianjiziliao = (LinearLayout) findViewById(R.id.bianjiziliao);
		setting_back = (LinearLayout) findViewById(R.id.setting_back);
		all_rich = (TextView) findViewById(R.id.all_rich);
		use_rich = (TextView) findViewById(R.id.use_rich);
		photo2 = (CircleImageView) findViewById(R.id.photo2);
		tvname = (TextView) findViewById(R.id.et_my_more_name);
		tvnin = (TextView) findViewById(R.id.et_my_ninch);
		tvqq = (TextView) findViewById(R.id.et_my_qq);
		tvzfb = (TextView) findViewById(R.id.et_my_zhifbao);
		zfbRelaName=(TextView) findViewById(R.id.et_my_zhifbaorealname);
		tvphone = (TextView) findViewById(R.id.et_my_phone);
		container = (LinearLayout) findViewById(R.id.liner38);
	}

	@Override
	public void initListeners() {
		bianjiziliao.setOnClickListener(this);
		setting_back.setOnClickListener(this);

	}

	@Override
	public void initData() {
		tit.setText("我的资料 ");
		all_rich.setText("总资产：" + allRich);
		use_rich.setText("可用资产：" + useRich);
		tvname.setText(userName);

		// 昵称 为空 或者 为 空文本串
		if (!nickName.equals("null") && !"".equals(nickName)) {
			tvnin.setText(nickName);
		} else {
			tvnin.setText(userName);
		}

		// QQ, Alipay account, phone and real name use the same empty test but fall back to blank
		// text rather than to another field.
		if (!qq.equals("null") && !"".equals(qq)) {
			tvqq.setText(qq);
		} else {
			tvqq.setText("");
		}
		if (!alipay.equals("null") && !"".equals(alipay)) {
			tvzfb.setText(alipay);
		} else {
			tvzfb.setText("");
		}
		if (!phone.equals("null") && !"".equals(phone)) {
			tvphone.setText(phone);
		} else {
			tvphone.setText("");
		}
		if(!alipayName.equals("null")&&!"".equals(alipayName)){
			zfbRelaName.setText(alipayName);
		}else{
			zfbRelaName.setText("");
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reading the avatar on resume rather than at creation lets a newly stored image show when
		// the screen comes back. An empty value uses the bundled default, and Picasso also shows
		// that default while loading and if loading fails.
		String tximg = SharePerUtils.getString(getBaseContext(), "tximg", "");
		if (tximg == null || "".equals(tximg)) {
			photo2.setImageResource(R.drawable.touxiang1);
		} else {
			Picasso.with(this).load(tximg).placeholder(R.drawable.touxiang1)
					.error(R.drawable.touxiang1).into(photo2);
		}

	}

	private void init2() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回按钮
		case R.id.setting_back:
			finish();
			break;
		case R.id.bianjiziliao:
			// Finishing after starting the editor removes this instance from the back stack, so
			// leaving the editor does not return to the values loaded at creation.
			startActivity(new Intent(this, MoreDatilsActivity.class));
			finish();
			break;
		}

	}

}
