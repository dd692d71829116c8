/*
 * Shows the sign-in task list, fifteen items per page, and shows an empty-state layout when
 * nothing is returned. initView inflates the layout, registers the receiver for two actions, looks
 * up the empty layout, builds the footer with paging, feedback and introduction buttons, and then
 * calls loadTasks. loadTasks sends the sign-in list request on the thread-pool executor. getList
 * either pages the result and shows the first page through showPage, or shows the empty layout.
 * showPage reads the installed packages again each time and gives them to the adapter. onDestroy
 * unregisters the receiver and stops the current adapter's thread.
 */
package com.sellevan.michajifen;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sellevan.adapter.MichaAdapter_tasksign;
import com.sellevan.biz.Micha_jifenqiang_tasksign_biz;
import com.sellevan.entity.Micha_item_tasksign;
import com.sellevan.utils.Micha_MResource;
import com.sellevan.utils.Micha_getPackageName;
import com.sellevan.utils.Micha_setAssetsPic;

import java.util.ArrayList;
import java.util.List;

public class Micha_Fragment_tasksign extends Micha_BaseFragment {
		
		private View view;
		private ListView listView;
		TextView pageNumberView;
		private TextView pageCountView;
		List<List<Micha_item_tasksign>> pages;
		int currentPage = 0;
		private MichaAdapter_tasksign adapter;
		private RelativeLayout emptyLayout;
		int pageCount;
		
		/**
		 * Registered in initView for two actions and unregistered in onDestroy.
		 */
		private BroadcastReceiver receiver = new TasksignReceiver(this);
		
		/**
		 * 显示一页的列表
		 * 
		 * @param page
		 */
		
		final void showPage(final List page) {
			// The adapter being replaced gets stopThread before the new one is built.
			if (adapter != null) {
				adapter.stopThread();
			}
			// Read again on every page shown, so the adapter sees the packages installed at that
			// moment.
			List myPackages = new Micha_getPackageName(
					getActivity()).getMyPackageList();
			adapter = new MichaAdapter_tasksign(getActivity(), page, listView, myPackages);
			listView.setAdapter(adapter);
			
			listView.setOnItemClickListener(new TasksignItemClickListener(this));
			
		}

		final void loadTasks() {
			try {

				SharedPreferences getData = getActivity().getSharedPreferences(
						"phonecharacteristic", 0);
				String deviceid = getData.getString("deviceid", "");// 获取设备ID
				SharedPreferences getPara = getActivity().getSharedPreferences(
						"micha_BaseData", 0);
				String appId = getPara.getString("appid", "");
				Micha_jifenqiang_tasksign_biz mJifenqiang_tasksign_biz = new Micha_jifenqiang_tasksign_biz(
						getActivity(), appId, deviceid);
				mJifenqiang_tasksign_biz.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);// 任务列表数据请求

			} catch (Exception e) {
				Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
			}

		}

		public void getList(List result) {// 获取服务器返回列表结果

			// A non-empty result hides the empty layout and makes its background transparent
			// before paging.
			if (result.size() != 0) {
				emptyLayout.setVisibility(View.GONE);
				emptyLayout.setBackgroundColor(Color.parseColor("#00000000"));
				// 分页（每页15条）
				List<List> subPages = new ArrayList<List>();
				int count = 15;// 每页条数

				// For example, 16 items give ceil(16/15.0) = 2 pages, and the second holds only
				// index 15.
				pageCount = (int) Math.ceil(result.size() / (double) count);

				for (int p = 0; p < pageCount; p++) {
					List subPage = new ArrayList();
					if (p == pageCount - 1) {
						for (int j = p * count + 0; j < result.size(); j++) {
							subPage.add((Micha_item_tasksign) result.get(j));
						}
					} else {
						for (int i = p * count + 0; i < p * count + count; i++) {
							subPage.add((Micha_item_tasksign) result.get(i));
						}
					}
					subPages.add(subPage);
				}
				pages = (List) subPages;
				// pages has at least one entry here, because this branch runs only for a non-empty
				// result.
				showPage((List) pages.get(0));
				pageNumberView.setText("第1页");
				pageCountView.setText("共" + pageCount + "页");
			} else {
				// On an empty result, the previous adapter, pages and page labels are left as they
				// were; only the empty layout is shown, with its asset background.
				emptyLayout.setVisibility(View.VISIBLE);
				Micha_setAssetsPic.setAssetsRelativeLayout(emptyLayout,"navigation", getActivity());
			}
		}

		// 初始化要显示的视图，加载任务列表数据
		@Override
		protected View initView() {
			Log.i("TAG", "加载签到列表数据");
			view = View.inflate(
					getActivity(),
					Micha_MResource.getIdByName(getActivity(), "layout",
							"micha_fragment_tasksign"), null);

			IntentFilter mFilter = new IntentFilter();
			mFilter.addAction("action.tasksign");
			mFilter.addAction("action.uptasksignlist");
			// Registered on the hosting activity; onDestroy unregisters through the same activity.
			getActivity().registerReceiver(receiver, mFilter);
			emptyLayout=(RelativeLayout) view.findViewById(Micha_MResource.getIdByName(getActivity(), "id", "warmprompt"));
			listView = (ListView) view.findViewById(Micha_MResource.getIdByName(
					getActivity(), "id", "listView1"));
			
			View footerView = getActivity().getLayoutInflater()
					.inflate( Micha_MResource.getIdByName(getActivity(), "layout", "listview_item_footerview"), null);
			TextView title=(TextView)footerView.findViewById(Micha_MResource.getIdByName(getActivity(), "id", "textView2"));
			title.setText("modoos魔豆");
			title.setTextColor(Color.parseColor("#808080"));

			pageNumberView = (TextView) footerView.findViewById(Micha_MResource.getIdByName(getActivity(), "id", "textView4"));// 页码
			pageCountView = (TextView) footerView.findViewById(Micha_MResource.getIdByName(getActivity(), "id", "textView5"));// 页码

			Button previousButton = (Button) footerView.findViewById(Micha_MResource.getIdByName(getActivity(), "id", "button4"));// 上一页
			
			RelativeLayout previousbackButton = (RelativeLayout) footerView.findViewById(Micha_MResource.getIdByName(getActivity(), "id", "pageback"));// 上一页
			Micha_setAssetsPic.setAssetsRelativeLayout(previousbackButton, "pageback", getActivity());
			
			previousButton.setOnClickListener(new TasksignPrevClickListener(
					this));

			Button nextButton = (Button) footerView.findViewById(Micha_MResource.getIdByName(getActivity(), "id", "button3"));// 下一页
			nextButton.setOnClickListener(new TasksignNextClickListener(this));

			Button gotofeedbackButton = (Button) footerView.findViewById(Micha_MResource.getIdByName(getActivity(), "id", "button2"));
			gotofeedbackButton
					.setOnClickListener(new TasksignFeedbackClickListener(this));

			Button introduceButton = (Button) footerView.findViewById(Micha_MResource.getIdByName(getActivity(), "id", "button1"));
			introduceButton
					.setOnClickListener(new TasksignIntroduceClickListener(this));

			// The footer is attached before any adapter is bound through showPage.
			listView.addFooterView(footerView);

			// Called last so the list, the empty layout and the labels exist when results arrive.
			loadTasks();

			return view;
		}

		@Override
		public void onDestroy() {
			if (receiver != null) {
				getActivity().unregisterReceiver(receiver);// 取消广播
			}
			if (adapter != null) {
				adapter.stopThread();
			}
			super.onDestroy();
		}
		
}
