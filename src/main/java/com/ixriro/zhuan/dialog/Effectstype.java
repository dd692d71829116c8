package com.ixriro.zhuan.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 对话框出现时的动画
 */
public enum Effectstype {
	/** 从左边转进来 */
	RotateLeft,
	/** 从底部转进来 */
	RotateBottom;

	public void start(View view, long duration) {
		AnimatorSet set = new AnimatorSet();
		view.setPivotX(0);
		view.setPivotY(0);
		if (this == RotateLeft) {
			set.playTogether(ObjectAnimator.ofFloat(view, "rotationY", 90, 0),
					ObjectAnimator.ofFloat(view, "alpha", 0, 1));
		} else {
			view.setPivotY(view.getHeight());
			set.playTogether(ObjectAnimator.ofFloat(view, "rotationX", 90, 0),
					ObjectAnimator.ofFloat(view, "alpha", 0, 1));
		}
		set.setDuration(Math.abs(duration));
		set.start();
	}
}
