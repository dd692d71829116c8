/*
 * Click listener that asks MainActivity's wallInstance for the total score and then calls its
 * InstallZkWALL method; the random number drawn first is discarded.
 */
package com.dallefen.zkalljar;

import android.view.View;

import java.util.Random;

final class WallInstallListener implements View.OnClickListener
{
	 final MainActivity activity;
	 
	 WallInstallListener(MainActivity activity) {
	    super();
	    this.activity = activity;
	 }
	  
	 public final void onClick(View view)
	 {
	    new Random().nextInt(100);
	    this.activity.wallInstance.totalScore();
	    this.activity.wallInstance.InstallZkWALL();
	 }
}
