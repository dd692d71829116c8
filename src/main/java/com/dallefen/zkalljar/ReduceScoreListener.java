/*
 * Click listener that asks MainActivity's wallInstance to reduce the score by 10 on every click.
 */
package com.dallefen.zkalljar;

import android.view.View;

final class ReduceScoreListener implements View.OnClickListener
{
	 final MainActivity activity;

	 ReduceScoreListener(MainActivity activity) {
    super();
    this.activity = activity;
	 }
	  
	 public final void onClick(View view)
	 {
		 this.activity.wallInstance.reduceScore(10);
	 }
}
