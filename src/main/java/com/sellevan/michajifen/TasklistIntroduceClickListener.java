package com.sellevan.michajifen;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class TasklistIntroduceClickListener implements OnClickListener {
	private Micha_Fragment_tasklist fragment;
	
	TasklistIntroduceClickListener(Micha_Fragment_tasklist fragment) {
		this.fragment=fragment;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), Micha_Activity_introduce.class);
		// The page address goes in the "url" extra, the same key MiCha.startHTML fills for this
		// activity.
		String path_url = "http://203.0.113.10/sdk/note.html";
		intent.putExtra("url", path_url);
		fragment.startActivity(intent);
	}
	
}
