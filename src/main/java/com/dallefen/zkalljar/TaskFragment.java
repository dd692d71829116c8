package com.dallefen.zkalljar;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dallefen.zkalljar.adapter.ZkItemAdapter;
import com.dallefen.zkalljar.model.AppListResponse;
import com.dallefen.zkalljar.util.AppUtils;
import com.dallefen.zkalljar.util.PrefsUtil;
import com.dallefen.zkalljar.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Home task list with app-install, reading and forwarding tasks in one list. Data is fetched on a
 * background thread and applied by TaskFragmentHandler.
 */
public final class TaskFragment extends Fragment {
    /**
     * These three lists are handed to ZkItemAdapter once and only filled in place, so they must
     * not be reassigned.
     */
    List appItems = new ArrayList();
    List apps;
    ZkItemAdapter adapter;
    ListView listView;
    LinearLayout progressBar;
    List browseItems = new ArrayList();
    List articleItems = new ArrayList();
    String appKey;
    String imei;
    Handler handler = new TaskFragmentHandler(this);
    AppListResponse taskBundle;
    private View rootView;// Fragment的根视图

    @Override
    public final View onCreateView(LayoutInflater paramLayoutInflater,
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
        // The list stays hidden behind the progress bar until a load result arrives.
        this.listView.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
        this.adapter = new ZkItemAdapter(getActivity(), this.appItems,
                this.browseItems, this.articleItems);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new TaskItemClickListener(this));
        // Started last because the thread reads imei and appKey for its URL, and the handler
        // touches the adapter and views.
        new TaskListLoadThread(this).start();// 首页数据加载
        return rootView;
    }

}
