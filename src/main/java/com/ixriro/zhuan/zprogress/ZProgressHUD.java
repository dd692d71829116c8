package com.ixriro.zhuan.zprogress;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import com.ixriro.zhuan.R;

/**
 * 加载提示框：转圈 + 文字，结束时显示成功/失败文字后自动关闭
 */
public class ZProgressHUD extends Dialog {
	private static WeakReference<ZProgressHUD> instance;
	private final Context context;
	private final ProgressBar spinner;
	private final TextView message;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int spinnerType;

	public static ZProgressHUD getInstance(Context context) {
		ZProgressHUD hud = instance == null ? null : instance.get();
		if (hud == null || hud.context != context) {
			hud = new ZProgressHUD(context);
			instance = new WeakReference<ZProgressHUD>(hud);
		}
		return hud;
	}

	public ZProgressHUD(Context context) {
		super(context, R.style.dialog);
		this.context = context;
		setContentView(R.layout.dialog_progress);
		setCanceledOnTouchOutside(false);
		spinner = (ProgressBar) findViewById(R.id.zprogress_spinner);
		message = (TextView) findViewById(R.id.zprogress_message);
	}

	public void setMessage(String text) {
		message.setText(text);
	}

	/** 转圈的样式（0 圆点，1 齿轮，2 菊花），本版统一用系统转圈 */
	public void setSpinnerType(int type) {
		spinnerType = type;
	}

	@Override
	public void show() {
		handler.removeCallbacksAndMessages(null);
		spinner.setVisibility(View.VISIBLE);
		super.show();
	}

	public void dismissWithSuccess(String text) {
		dismissWith("✔ " + text);
	}

	public void dismissWithFailure(String text) {
		dismissWith("✘ " + text);
	}

	private void dismissWith(String text) {
		spinner.setVisibility(View.GONE);
		message.setText(text);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isShowing()) {
					try {
						dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}, 1000);
	}
}
