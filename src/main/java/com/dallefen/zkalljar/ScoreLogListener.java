/*
 * OnScoreListener for MainActivity that only logs, at error level under the tag "test:", the
 * reduced amount and the total score.
 */
package com.dallefen.zkalljar;

import android.util.Log;

 final class ScoreLogListener implements OnScoreListener
{
	final MainActivity activity;

	ScoreLogListener(MainActivity activity) {
		super();
    this.activity = activity;
	}

	  public final void onReduceScore(int score, int total)
	  {
	    Log.e("test:", "减掉积分：" + score);
	  }
	  
	  public final void onTotalScore(int total)
	  {
	    Log.e("test:", "总积分：" + total);
	  }
	};
