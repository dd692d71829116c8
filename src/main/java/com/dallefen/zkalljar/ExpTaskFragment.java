package com.dallefen.zkalljar;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dallefen.zkalljar.adapter.AppListAdapter;
import com.dallefen.zkalljar.util.AppUtils;
import com.dallefen.zkalljar.util.PrefsUtil;
import com.dallefen.zkalljar.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * List screen for entries from findPrintscreenUrl. Each row is an AppItem2 and opens
 * Zk_ExpTask_Activity.
 */
public final class ExpTaskFragment extends Fragment {
    /**
     * This list is held by AppListAdapter, so it is only filled in place and never reassigned.
     */
    List items = new ArrayList();
    AppListAdapter adapter;
    ListView listView;
    LinearLayout progressBar;
    List fetched;
    private LinearLayout depthBg;
    String appKey;
    String imei;
    Handler handler = new ExpTaskFragmentHandler(this);
    private View rootView;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater,
                                   ViewGroup paramViewGroup, Bundle paramBundle) {
        this.rootView = View.inflate(getActivity(),
                ResourceUtil.getResId(getActivity(), "layout", "zk_one_fragment"),
                null);
        this.imei = AppUtils.getImei(this.getActivity());
        this.appKey = PrefsUtil.getString2(this.getActivity(), "appkey", "");
        this.listView = (ListView) this.rootView.findViewById(ResourceUtil
                .getResId(this.getActivity(), "id", "zk_task_lv"));
        this.progressBar = (LinearLayout) this.rootView.findViewById(ResourceUtil
                .getResId(this.getActivity(), "id", "zk_one_pb"));
        this.depthBg = (LinearLayout) this.rootView.findViewById(ResourceUtil
                .getResId(this.getActivity(), "id", "zk_task_depth_bg"));
        // The list is not hidden here. Only the progress bar is turned on until the handler hides
        // it.
        this.progressBar.setVisibility(View.VISIBLE);
        this.adapter = new AppListAdapter(this.getActivity(), this.items);
        this.listView.setAdapter(this.adapter);
        // Tapped positions index items directly, so this list has no non-task rows.
        this.listView.setOnItemClickListener(new ExpTaskItemClickListener(this));
        // Started last because the thread puts imei and appKey into its URL, and the handler
        // touches the adapter.
        new ExpTaskLoadThread(this).start();
        return rootView;
    }

}
