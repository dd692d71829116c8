/*
 * Applies list-load results on the main thread. On what 1 it appends the fetched batch to the
 * shown items and swaps the progress bar for the list, or for the empty-state background when
 * nothing is shown. On what 2 it shows a load-failure toast and hides the progress bar.
 */
package com.dallefen.zkalljar;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

final class AppListHandler extends Handler {
    final ScanListFragment fragment;

    AppListHandler(ScanListFragment scan) {
        fragment = scan;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
            	try {
            		// Appends rather than replaces, so a second success adds its batch after the
            		// first; fetched must already hold the batch when message 1 arrives.
            		fragment.items.addAll(fragment.fetched);
                    fragment.adapter.notifyDataSetChanged();
                    fragment.listView.setVisibility(View.VISIBLE);
                    fragment.progressBar.setVisibility(View.GONE);
                    // Checked after the append, so the empty view appears only when the whole
                    // list, not just this batch, is empty.
                    if (fragment.items.size() == 0) {
                    	fragment.depthBg.setVisibility(View.VISIBLE);
                    	fragment.listView.setVisibility(View.GONE);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
                break;
            case 2:
            	try {
            		Toast.makeText(fragment.getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
            		fragment.progressBar.setVisibility(View.GONE);
            	} catch (Exception e) {
            		e.printStackTrace();
            	}
                break;
        }
    }
}
