/*
 * Click handler that opens the folder list activity and finishes the current image grid, so back
 * returns to the folder list.
 */
package com.dallefen.zkalljar.upimg;

import android.content.Intent;
import android.view.View;

final class BackClickListener implements View.OnClickListener {

	final Zk_ImgsActivity activity;

	BackClickListener(Zk_ImgsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.startActivity(new Intent(this.activity,
				Zk_ImgFileListActivity.class));
		this.activity.finish();
	}

}
