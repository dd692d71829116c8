/*
 * Previous-page button for the sign-task list: steps the page index back and refreshes the shown
 * page and its one-based label.
 */
package com.sellevan.michajifen;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

final class TasksignPrevClickListener implements OnClickListener {
	private Micha_Fragment_tasksign fragment;
	
	TasksignPrevClickListener(Micha_Fragment_tasksign fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View arg0) {
		// Index 0 is the first page; going back from it only shows a toast.
		if (fragment.currentPage == 0) {
			Toast.makeText(fragment.getActivity(), "已经是首页了", Toast.LENGTH_SHORT).show();
		} else {
			fragment.currentPage--;
			fragment.showPage(fragment.pages.get(fragment.currentPage));
			int pn = fragment.currentPage + 1;
			fragment.pageNumberView.setText("第"+pn+"页");
		}
	}
	
}
