package com.dallefen.zkalljar;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dallefen.zkalljar.adapter.RecordAdapter;
import com.dallefen.zkalljar.util.PrefsUtil;
import com.dallefen.zkalljar.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * List screen filled once by RecommendLoadThread and shown by RecommendFragmentHandler. It reuses
 * the zk_one_fragment layout, and no item click listener is set.
 */
public final class RecommendFragment extends Fragment {
    /**
     * This list is held by RecordAdapter, so it is only filled in place and never reassigned.
     */
    List items = new ArrayList();
    RecordAdapter adapter;
    ListView listView;
    LinearLayout progressBar;
    String appKey;
    String userId;
    Handler handler = new RecommendFragmentHandler(this);
    List taskItems;
    private View rootView;

    @Override
    public final View onCreateView(LayoutInflater paramLayoutInflater,
                                   ViewGroup paramViewGroup, Bundle paramBundle) {
        this.rootView = View.inflate(getActivity(),
                ResourceUtil.getResId(getActivity(), "layout", "zk_one_fragment"),
                null);
        this.appKey = PrefsUtil.getString2(this.getActivity(), "appkey", "");
        // userId is sent as the request's name parameter. The empty default is sent as is.
        this.userId = PrefsUtil.getString2(this.getActivity(), "userid", "");
        this.listView = (ListView) this.rootView.findViewById(ResourceUtil
                .getResId(this.getActivity(), "id", "zk_task_lv"));
        this.progressBar = (LinearLayout) this.rootView.findViewById(ResourceUtil
                .getResId(this.getActivity(), "id", "zk_one_pb"));
        // The list stays GONE until data arrives, with only the progress bar showing meanwhile.
        this.listView.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
        this.adapter = new RecordAdapter(getActivity(), this.items);
        this.listView.setAdapter(this.adapter);
        // 加载推荐列表
        new RecommendLoadThread(this).start();
        return rootView;
    }
}
