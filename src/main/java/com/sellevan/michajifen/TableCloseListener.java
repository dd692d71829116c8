/*
 * Closes the table activity on click by calling finish and then its closeWithTransition method.
 */
package com.sellevan.michajifen;

import android.view.View;

final class TableCloseListener implements View.OnClickListener {

	private Micha_Activity_table tableActivity;

	TableCloseListener(Micha_Activity_table activity) {
		this.tableActivity = activity;
	}

	@Override
	public final void onClick(View v) {
		tableActivity.finish();
		tableActivity.closeWithTransition();
	}
}
