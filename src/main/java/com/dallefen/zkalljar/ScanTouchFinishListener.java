/*
 * Touch listener that closes the Zk_ScanImg_Activity on a tap. It records the down position in the
 * activity and compares it with the up position.
 */
package com.dallefen.zkalljar;

import android.view.MotionEvent;
import android.view.View;

final class ScanTouchFinishListener implements View.OnTouchListener {
	final Zk_ScanImg_Activity activity;

	ScanTouchFinishListener(Zk_ScanImg_Activity activity) {
		super();
		this.activity = activity;
	}

	public final boolean onTouch(View view,
			MotionEvent event) {
		switch (event.getAction()) {
		// Action 0 is MotionEvent.ACTION_DOWN, 1 is ACTION_UP and 2 is ACTION_MOVE.
		case 0:
			this.activity.downX = event.getX();
			this.activity.downY = event.getY();
			break;
		case 1:
			float moveX = event.getX();
			float moveY = event.getY();

			// a tap without movement closes the viewer
			if (((moveX - this.activity.downX == 0.0F))
					&& (moveY - this.activity.downY == 0.0F)) {
				this.activity.finish();
				return true;
			}
			break;
		case 2:
		}
		return false;
	}
}
