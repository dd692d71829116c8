/*
 * Click handler for the sign-task introduction button: opens Micha_Activity_introduce with the
 * "/sdk/note.html" page under Micha_Constant.URL as its "url" extra, as the task list's version
 * does.
 */
package com.sellevan.michajifen;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.sellevan.utils.Micha_Constant;

final class TasksignIntroduceClickListener implements OnClickListener {
	private Micha_Fragment_tasksign fragment;
	
	TasksignIntroduceClickListener(Micha_Fragment_tasksign fragment){
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), Micha_Activity_introduce.class);
		String path_url = Micha_Constant.URL + "/sdk/note.html";
		intent.putExtra("url", path_url);
		fragment.startActivity(intent);
	}
	
}
