/*
 * Broadcast receiver bound to a sign-task fragment: "action.tasksign" passes the intent's
 * serialized list to fragment.getList, and "action.uptasksignlist", sent by
 * MichaService.notifyTaskSignListUpdate, makes the fragment reload its tasks.
 */
package com.sellevan.michajifen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

final class TasksignReceiver extends BroadcastReceiver {
	private Micha_Fragment_tasksign fragment;
	
	TasksignReceiver(Micha_Fragment_tasksign fragment) {
		this.fragment=fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onReceive(Context context, Intent intent) {
		String bst = intent.getAction();
		// Any other action is ignored.
		if(bst.equals("action.tasksign")){
			List list = (List) intent.getSerializableExtra("list");
			fragment.getList(list);
		}else if (bst.equals("action.uptasksignlist")) {
			fragment.loadTasks();
		}
	}
	
}
