package com.ixriro.zhuan.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixriro.zhuan.R;

/**
 * 带标题、内容、自定义布局和两个按钮的对话框，链式设置，show() 时播放出现动画
 */
public class NiftyDialogBuilder extends Dialog implements DialogInterface.OnShowListener {
	private static NiftyDialogBuilder instance;
	private static Context tmpContext;

	private LinearLayout mLinearLayoutView;
	private LinearLayout mLinearLayoutMsgView;
	private FrameLayout mFrameLayoutCustomView;
	private View mDivider;
	private TextView mTitle;
	private TextView mMessage;
	private Button mButton1;
	private Button mButton2;
	private Effectstype type;
	private int mDuration = -1;

	public NiftyDialogBuilder(Context context) {
		super(context, R.style.dialog_untran);
		setContentView(R.layout.dialog_layout);
		mLinearLayoutView = (LinearLayout) findViewById(R.id.parentPanel);
		mLinearLayoutMsgView = (LinearLayout) findViewById(R.id.contentPanel);
		mFrameLayoutCustomView = (FrameLayout) findViewById(R.id.customPanel);
		mDivider = findViewById(R.id.titleDivider);
		mTitle = (TextView) findViewById(R.id.alertTitle);
		mMessage = (TextView) findViewById(R.id.message);
		mButton1 = (Button) findViewById(R.id.button1);
		mButton2 = (Button) findViewById(R.id.button2);
		setOnShowListener(this);
	}

	/** 同一个界面共用一个对话框 */
	public static NiftyDialogBuilder getInstance(Context context) {
		if (instance == null || tmpContext != context) {
			instance = new NiftyDialogBuilder(context);
			tmpContext = context;
			clearOnDestroy(context);
		}
		return instance;
	}

	/** 界面销毁时释放共用的对话框 */
	private static void clearOnDestroy(Context context) {
		if (!(context instanceof Activity)) {
			return;
		}
		final Activity activity = (Activity) context;
		activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityDestroyed(Activity a) {
				if (a != activity) {
					return;
				}
				a.getApplication().unregisterActivityLifecycleCallbacks(this);
				if (tmpContext == activity) {
					instance = null;
					tmpContext = null;
				}
			}

			@Override
			public void onActivityCreated(Activity a, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityStarted(Activity a) {
			}

			@Override
			public void onActivityResumed(Activity a) {
			}

			@Override
			public void onActivityPaused(Activity a) {
			}

			@Override
			public void onActivityStopped(Activity a) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity a, Bundle outState) {
			}
		});
	}

	public NiftyDialogBuilder withTitle(CharSequence title) {
		mTitle.setText(title);
		return this;
	}

	public NiftyDialogBuilder withTitleColor(String colorString) {
		mTitle.setTextColor(Color.parseColor(colorString));
		return this;
	}

	public NiftyDialogBuilder withDividerColor(String colorString) {
		mDivider.setBackgroundColor(Color.parseColor(colorString));
		return this;
	}

	public NiftyDialogBuilder withMessage(CharSequence msg) {
		mLinearLayoutMsgView.setVisibility(View.VISIBLE);
		mMessage.setText(msg);
		return this;
	}

	public NiftyDialogBuilder withMessageColor(String colorString) {
		mMessage.setTextColor(Color.parseColor(colorString));
		return this;
	}

	public NiftyDialogBuilder withDialogColor(String colorString) {
		mLinearLayoutView.setBackgroundColor(Color.parseColor(colorString));
		return this;
	}

	public NiftyDialogBuilder isCancelableOnTouchOutside(boolean cancelable) {
		setCanceledOnTouchOutside(cancelable);
		return this;
	}

	public NiftyDialogBuilder withDuration(int duration) {
		mDuration = duration;
		return this;
	}

	public NiftyDialogBuilder withEffect(Effectstype type) {
		this.type = type;
		return this;
	}

	public NiftyDialogBuilder withButton1Text(CharSequence text) {
		mButton1.setVisibility(View.VISIBLE);
		mButton1.setText(text);
		return this;
	}

	public NiftyDialogBuilder withButton2Text(CharSequence text) {
		mButton2.setVisibility(View.VISIBLE);
		mButton2.setText(text);
		return this;
	}

	public NiftyDialogBuilder setButton1Click(View.OnClickListener click) {
		mButton1.setOnClickListener(click);
		return this;
	}

	public NiftyDialogBuilder setButton2Click(View.OnClickListener click) {
		mButton2.setOnClickListener(click);
		return this;
	}

	/** 自定义内容布局，之后可用 findViewById 找其中的控件 */
	public NiftyDialogBuilder setCustomView(int resId, Context context) {
		mFrameLayoutCustomView.removeAllViews();
		View.inflate(context, resId, mFrameLayoutCustomView);
		return this;
	}

	@Override
	public void onShow(DialogInterface dialogInterface) {
		if (type != null) {
			type.start(mLinearLayoutView, mDuration == -1 ? 700 : mDuration);
		}
	}
}
