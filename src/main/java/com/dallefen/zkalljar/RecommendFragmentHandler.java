package com.dallefen.zkalljar;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

/**
 * Applies RecommendLoadThread results. what 1 means taskItems is set; what 2 means parsing
 * returned null.
 */
final class RecommendFragmentHandler extends Handler {
    final RecommendFragment fragment;

    RecommendFragmentHandler(RecommendFragment paramRecommendFragment) {
        this.fragment = paramRecommendFragment;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            case 1:
                try {
                    // Appends into the adapter's list, then swaps the progress bar for the list.
                    this.fragment.items.addAll(this.fragment.taskItems);
                    this.fragment.adapter.notifyDataSetChanged();
                    this.fragment.listView.setVisibility(View.VISIBLE);
                    this.fragment.progressBar.setVisibility(View.GONE);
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
            default:
                break;
        }
    }
}
