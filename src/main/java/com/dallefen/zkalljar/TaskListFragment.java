/*
 * Shows a list of records that are loaded in the background. When the view is created, it reads
 * the stored app key and user id, hides the list behind a loading layout, and binds an adapter
 * over taskItems. It then starts FetchDataThread with this fragment. The thread and
 * ListFragmentHandler both receive this fragment, so the package-visible fields are how they reach
 * the list, the loading layout, the adapter and the stored ids.
 */
package com.dallefen.zkalljar;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dallefen.zkalljar.adapter.RecordForwardAdapter;
import com.dallefen.zkalljar.util.PrefsUtil;
import com.dallefen.zkalljar.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public final class TaskListFragment extends Fragment {
	ListView taskListView;
	List taskItems = new ArrayList();
	private View rootView;
	LinearLayout loadingLayout;
	String appKey;
	String userId;
	List loadedTasks;
	/**
	 * Created when the fragment is constructed, so it already exists before onCreateView starts
	 * the fetch thread.
	 */
	Handler handler = new ListFragmentHandler(TaskListFragment.this);
	RecordForwardAdapter taskAdapter;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(),
				ResourceUtil.getResId(getActivity(), "layout",
						"zk_one_fragment"), null);
		// Both values fall back to an empty string when nothing is stored, so the thread can read
		// them without a null check.
		appKey = PrefsUtil.getString2(getActivity(), "appkey", "");
		userId = PrefsUtil.getString2(getActivity(), "userid", "");

		taskListView = (ListView) rootView.findViewById(ResourceUtil.getResId(
				getActivity(), "id", "zk_task_lv"));
		loadingLayout = (LinearLayout) rootView.findViewById(ResourceUtil
				.getResId(getActivity(), "id", "zk_one_pb"));
		// The list starts hidden and only the loading layout shows; this method never switches
		// them back.
		taskListView.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		// The adapter is given the taskItems list object itself, which the fragment keeps in its
		// own field.
		taskAdapter = new RecordForwardAdapter(getActivity(), taskItems);
		taskListView.setAdapter(taskAdapter);
		// Started last, after the ids, views and adapter are all assigned, so the thread finds
		// them set.
		FetchDataThread thread = new FetchDataThread(TaskListFragment.this);
		thread.start();
		return rootView;
	}

}
