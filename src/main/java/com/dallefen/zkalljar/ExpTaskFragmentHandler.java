package com.dallefen.zkalljar;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Applies ExpTaskLoadThread results. what 1 means fetched holds the items; what 2 means parsing
 * returned null.
 */
final class ExpTaskFragmentHandler extends Handler {
    final ExpTaskFragment fragment;

    ExpTaskFragmentHandler(ExpTaskFragment paramExpTaskFragment) {
        this.fragment = paramExpTaskFragment;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            case 1:
                try {
                    this.fragment.items.addAll(this.fragment.fetched);
                    this.fragment.adapter.notifyDataSetChanged();
                    this.fragment.listView.setVisibility(0);
                    this.fragment.progressBar.setVisibility(8);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    // A duration of 0 is Toast.LENGTH_SHORT, and the list is left empty.
                    Toast.makeText(fragment.getActivity(), "加载失败", 0).show();
                    fragment.progressBar.setVisibility(8);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
