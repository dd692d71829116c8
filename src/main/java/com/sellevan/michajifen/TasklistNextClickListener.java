/*
 * Next-page button for the task list: advances the fragment's zero-based page index, shows that
 * page and updates the one-based page label.
 */
package com.sellevan.michajifen;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

final class TasklistNextClickListener implements OnClickListener {
	private Micha_Fragment_tasklist fragment;
	
	TasklistNextClickListener(Micha_Fragment_tasklist fragment){
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// currentPage is zero-based and pageCount is a count, so the last page is reached when
		// currentPage + 1 equals pageCount; with pageCount 3, currentPage 2 only shows the toast.
		if ((fragment.currentPage + 1) == fragment.pageCount) {
			Toast.makeText(fragment.getActivity(), "已经是最后一页了", Toast.LENGTH_SHORT).show();
		} else {
			if (fragment.currentPage < fragment.pageCount) {
				fragment.currentPage++;
				// The label is one-based: moving from index 0 to 1 shows "第2页".
				int pn = fragment.currentPage + 1;// 将当前页+1赋给新的变量
				fragment.showPage(fragment.pages.get(fragment.currentPage));
				fragment.pageNumberView.setText("第" + pn + "页");
				}
		}
	}
	
}
