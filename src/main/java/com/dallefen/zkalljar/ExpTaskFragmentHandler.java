package com.dallefen.zkalljar;

import android.os.Handler;
import android.os.Message;
import android.view.View;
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
                    this.fragment.listView.setVisibility(View.VISIBLE);
                    this.fragment.progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    // The list is left empty.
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
