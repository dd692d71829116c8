/*
 * Item click handler for the sign-task list: takes the tapped item from the fragment's current
 * page and opens Micha_Activity_tasksign_item with its ad id, name, icon URL and package name.
 */
package com.sellevan.michajifen;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class TasksignItemClickListener implements OnItemClickListener {
	private Micha_Fragment_tasksign fragment;
	
	TasksignItemClickListener(Micha_Fragment_tasksign fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the current page's list; unlike the task list, no score is passed, and
		// the icon goes under the "loge" key rather than "icon_url".
		String ad_id = fragment.pages.get(fragment.currentPage).get(position).getId();
		String name = fragment.pages.get(fragment.currentPage).get(position).getName();
		String loge = fragment.pages.get(fragment.currentPage).get(position).getIcon_url();
		String packageName = fragment.pages.get(fragment.currentPage).get(position).getPackage_name();
		Intent intent = new Intent(fragment.getActivity(), Micha_Activity_tasksign_item.class);
		intent.putExtra("adId", ad_id);
		intent.putExtra("name", name);
		intent.putExtra("loge", loge);
		intent.putExtra("package_name", packageName);
		fragment.startActivity(intent);
	}
	
}
