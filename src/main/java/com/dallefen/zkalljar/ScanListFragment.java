package com.dallefen.zkalljar;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dallefen.zkalljar.adapter.DownloadListAdapter;
import com.dallefen.zkalljar.util.AppUtils;
import com.dallefen.zkalljar.util.PrefsUtil;
import com.dallefen.zkalljar.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Download-task list shown through DownloadListAdapter. Taps go to AppItemClickListener and the
 * load is started with AppListLoader.
 */
public final class ScanListFragment extends Fragment {
    /**
     * items is the adapter's backing list and must be filled in place, not reassigned.
     */
    List items = new ArrayList();
    List fetched;
    DownloadListAdapter adapter;
    ListView listView;
    LinearLayout progressBar;
    LinearLayout depthBg;

    // R.id.zk_task_depth_bg
    String appKey;
    String imei;
    /**
     * The handler is created with the fragment, so it exists before onCreateView starts the
     * loader.
     */
    Handler handler = new AppListHandler(this);
    private View rootView;// Fragment的根视图

    @Override
    public final View onCreateView(LayoutInflater paramLayoutInflater,
                                   ViewGroup paramViewGroup, Bundle paramBundle) {
        this.rootView = View.inflate(getActivity(),
                ResourceUtil.getResId(getActivity(), "layout", "zk_one_fragment"),
                null);
        // imei and appKey are read here, before the loader is started.
        this.imei = AppUtils.getImei(this.getActivity());
        this.appKey = PrefsUtil.getString2(this.getActivity(),
                "appkey", "");
        this.listView = (ListView) this.rootView
                .findViewById(ResourceUtil.getResId(this.getActivity(), "id",
                        "zk_task_lv"));
        this.progressBar = (LinearLayout) this.rootView
                .findViewById(ResourceUtil.getResId(this.getActivity(), "id",
                        "zk_one_pb"));
        this.depthBg = (LinearLayout) this.rootView
                .findViewById(ResourceUtil.getResId(this.getActivity(), "id",
                        "zk_task_depth_bg"));
        // The list is hidden until data arrives, with the progress bar showing meanwhile.
        this.listView.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
        this.adapter = new DownloadListAdapter(this.getActivity(), this.items);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new AppItemClickListener(this));

        // Started last so imei, appKey, the adapter and the views are all set before any result
        // can be delivered.
        new AppListLoader(this).start();

        return rootView;
    }
}
