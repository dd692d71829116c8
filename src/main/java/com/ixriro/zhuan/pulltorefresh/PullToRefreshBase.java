package com.ixriro.zhuan.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixriro.zhuan.R;

/**
 * 下拉刷新 / 上拉加载：竖直的 LinearLayout，上面是提示头，中间是可刷新的控件，下面是提示尾。
 * 在顶部往下拉过一定距离松开 = 从头刷新（isHeaderShown() 为 true）；
 * 滚到最后一条停下 = 从尾加载（isHeaderShown() 为 false）。刷新完调用 onRefreshComplete()。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		/** 不能刷新 */
		DISABLED,
		/** 只能下拉刷新 */
		PULL_FROM_START,
		/** 只能上拉加载 */
		PULL_FROM_END,
		/** 都可以 */
		BOTH;

		boolean showHeader() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean showFooter() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	protected T mRefreshableView;
	private final TextView mHeader;
	private final TextView mFooter;
	private Mode mMode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> mOnRefreshListener;
	private boolean mRefreshing;
	private boolean mHeaderShown;
	private float mDownY;
	private boolean mPulling;
	private final int mTouchSlop;
	private final int mPullDistance;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mPullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
		mHeader = createLabel(context);
		mFooter = createLabel(context);
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	private static TextView createLabel(Context context) {
		TextView label = new TextView(context);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		label.setPadding(pad, pad, pad, pad);
		label.setGravity(Gravity.CENTER);
		label.setTextColor(Color.DKGRAY);
		label.setVisibility(GONE);
		return label;
	}

	/** 创建中间可刷新的控件 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** 是否已滚到顶部，可以下拉 */
	protected abstract boolean isReadyForPullStart();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final void setMode(Mode mode) {
		mMode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
	}

	/** 当前这次刷新是否是下拉（从头）刷新 */
	public final boolean isHeaderShown() {
		return mHeaderShown;
	}

	/** 刷新结束，收起提示 */
	public final void onRefreshComplete() {
		mRefreshing = false;
		mHeader.setVisibility(GONE);
		mFooter.setVisibility(GONE);
	}

	/** 开始刷新：fromStart 为 true 是下拉刷新，false 是上拉加载 */
	protected final void startRefresh(boolean fromStart) {
		if (mRefreshing || (fromStart ? !mMode.showHeader() : !mMode.showFooter())) {
			return;
		}
		mRefreshing = true;
		mHeaderShown = fromStart;
		if (fromStart) {
			mHeader.setText(R.string.pull_to_refresh_refreshing_label);
			mHeader.setVisibility(VISIBLE);
		} else {
			mFooter.setText(R.string.pull_to_refresh_from_bottom_refreshing_label);
			mFooter.setVisibility(VISIBLE);
		}
		if (mOnRefreshListener != null) {
			mOnRefreshListener.onRefresh(this);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!mMode.showHeader() || mRefreshing) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = event.getY();
			mPulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getY() - mDownY > mTouchSlop && isReadyForPullStart()) {
				mPulling = true;
			}
			break;
		default:
			break;
		}
		return mPulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!mPulling) {
			return super.onTouchEvent(event);
		}
		float distance = event.getY() - mDownY;
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			mHeader.setVisibility(distance > mTouchSlop ? VISIBLE : GONE);
			mHeader.setText(distance > mPullDistance ? R.string.pull_to_refresh_release_label
					: R.string.pull_to_refresh_pull_label);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mPulling = false;
			mHeader.setVisibility(GONE);
			if (distance > mPullDistance && event.getAction() == MotionEvent.ACTION_UP) {
				startRefresh(true);
			}
			return true;
		default:
			return true;
		}
	}
}
