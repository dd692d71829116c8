package com.ixriro.zhuan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滑动解锁：按住左端的滑块拖到最右端即解锁，并通知 OnUnLockListener；
 * 没拖到头就松手，滑块回到起点。reset() 重新上锁。
 */
public class SlideUnlockView extends View {

	private static final String HINT = "滑动解锁";

	private OnUnLockListener onUnLockListener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF track = new RectF();
	/** 滑块左边的位置 */
	private float thumbX = 0;
	/** 按下点与滑块左边的距离 */
	private float downOffset;
	private boolean dragging = false;
	private boolean unLocked = false;

	public SlideUnlockView(Context context) {
		this(context, null);
	}

	public SlideUnlockView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 解锁监听
	 */
	public interface OnUnLockListener {
		public void setUnLocked(boolean unLocked);
	}

	public void setOnUnLockListener(OnUnLockListener onUnLockListener) {
		this.onUnLockListener = onUnLockListener;
	}

	/**
	 * 重新上锁，滑块回到起点
	 */
	public void reset() {
		unLocked = false;
		dragging = false;
		thumbX = 0;
		invalidate();
	}

	/** 滑块是一个直径等于控件高度的圆，能走到的最远位置 */
	private float maxX() {
		return Math.max(0, getWidth() - getHeight());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int defHeight = (int) (48 * getResources().getDisplayMetrics().density);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = resolveSize(defHeight, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth();
		float h = getHeight();
		// 滑道
		track.set(0, 0, w, h);
		paint.setColor(0xFFE0E0E0);
		canvas.drawRoundRect(track, h / 2, h / 2, paint);
		// 提示文字
		paint.setColor(0xFF555555);
		paint.setTextSize(h * 0.4f);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(HINT, w / 2, h / 2 - (paint.descent() + paint.ascent()) / 2, paint);
		// 滑块：未解锁橙色，解锁后绿色
		paint.setColor(unLocked ? 0xFF43A047 : 0xFFFB8C00);
		canvas.drawCircle(thumbX + h / 2, h / 2, h / 2 - 2, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 只有按在滑块上才能拖动
			if (unLocked || event.getX() < thumbX || event.getX() > thumbX + getHeight()) {
				return false;
			}
			dragging = true;
			downOffset = event.getX() - thumbX;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				thumbX = Math.max(0, Math.min(maxX(), event.getX() - downOffset));
				invalidate();
			}
			return dragging;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!dragging) {
				return false;
			}
			dragging = false;
			thumbX = Math.max(0, Math.min(maxX(), event.getX() - downOffset));
			if (event.getAction() == MotionEvent.ACTION_UP && maxX() > 0 && thumbX >= maxX()) {
				thumbX = maxX();
				unLocked = true;
				invalidate();
				if (onUnLockListener != null) {
					onUnLockListener.setUnLocked(true);
				}
			} else {
				thumbX = 0;
				invalidate();
			}
			return true;
		default:
			return false;
		}
	}
}
