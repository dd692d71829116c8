/*
 * Routes two custom broadcasts to the task list fragment: one passes a serialized list to
 * screenList, the other makes the fragment reload its tasks.
 */
package com.sellevan.michajifen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

final class TasklistFragmentReceiver extends BroadcastReceiver {

	private Micha_Fragment_tasklist tasklistFragment;

	TasklistFragmentReceiver(Micha_Fragment_tasklist fragment) {
		this.tasklistFragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("action.tasklist")) {
			// The raw List cast is unchecked; its elements are whatever the sender serialized, and
			// a missing extra gives null.
			List list = (List) intent.getSerializableExtra("list");
			tasklistFragment.screenList(list);
		} else if (action.equals("action.uptasksignlist")) {
			tasklistFragment.loadTasks();
		}
	}
}
