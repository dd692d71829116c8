/*
 * Starts a download from the table activity when the attached view is clicked, through its static
 * enqueueDownload method.
 */
package com.sellevan.michajifen;

import android.view.View;

final class TableActionListener implements View.OnClickListener {

	private Micha_Activity_table tableActivity;

	TableActionListener(Micha_Activity_table activity) {
		this.tableActivity = activity;
	}

	@Override
	public final void onClick(View v) {
		Micha_Activity_table.enqueueDownload(tableActivity);
	}
}
