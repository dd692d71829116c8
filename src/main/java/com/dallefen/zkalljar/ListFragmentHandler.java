/*
 * Applies a task list load to the fragment's UI. Message 1 appends loadedTasks, refreshes the
 * adapter and swaps the loading view for the list. Message 2 shows a failure toast and hides the
 * loading view.
 */
package com.dallefen.zkalljar;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

final class ListFragmentHandler extends Handler {
    final TaskListFragment fragment;

    ListFragmentHandler(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                try {
                    // Appends rather than replaces, so a second message 1 adds the same tasks
                    // again.
                    fragment.taskItems.addAll(fragment.loadedTasks);
                    fragment.taskAdapter.notifyDataSetChanged();
                    fragment.taskListView.setVisibility(View.VISIBLE);
                    fragment.loadingLayout.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    Toast.makeText(fragment.getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                    fragment.loadingLayout.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
