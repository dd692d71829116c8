/*
 * Item click handler for the task list: looks up the tapped item on the fragment's current page
 * and opens Micha_Activity_tasklist_item with the item's ad id, name, displayed score, package
 * name and icon URL as extras.
 */
package com.sellevan.michajifen;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.sellevan.entity.Micha_item_tasklist;

final class TasklistItemClickListener implements OnItemClickListener {
	private Micha_Fragment_tasklist fragment;
	
	TasklistItemClickListener(Micha_Fragment_tasklist fragment) {
		this.fragment=fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes only the list for currentPage, not the whole task list, because the
		// fragment shows one page at a time; for example, position 0 on page 2 is that page's
		// first item.
		Micha_item_tasklist item_task = fragment.pages.get(fragment.currentPage).get(position);
		String ad_id = item_task.getId();
		String name = item_task.getName();
		String integrelistt = item_task.getScore_show();
		String loge = item_task.getIcon_url();
		String packageName = item_task.getPackage_name();
		Intent intent = new Intent(fragment.getActivity(), Micha_Activity_tasklist_item.class);
		intent.putExtra("adId", ad_id);
		intent.putExtra("name", name);
		intent.putExtra("integra", integrelistt);
		intent.putExtra("package_name", packageName);
		intent.putExtra("icon_url", loge);
		fragment.startActivity(intent);
	}
	
}
