/*
 * Click listener that shows the activity's explain dialog through the static
 * Zk_Record_Activity.showExplainDialog.
 */
package com.dallefen.zkalljar;

import android.view.View;

final class RecordRefreshListener implements View.OnClickListener
{
	final Zk_Record_Activity activity;

	RecordRefreshListener(Zk_Record_Activity activity) {
		    super();
		    this.activity = activity;
	}
	
	public final void onClick(View view) {
		Zk_Record_Activity.showExplainDialog(this.activity);
	}
}
