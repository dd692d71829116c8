/*
 * Closes the jifenqiang screen when the attached view is clicked, by finishing the activity given
 * to the constructor.
 */
package com.sellevan.michajifen;

import android.view.View;

final class JifenqiangCloseListener implements View.OnClickListener {

	private Micha_Activity_jifenqiang jifenqiangActivity;

	JifenqiangCloseListener(Micha_Activity_jifenqiang activity) {
		this.jifenqiangActivity = activity;
	}

	@Override
	public final void onClick(View v) {
		jifenqiangActivity.finish();
	}
}
