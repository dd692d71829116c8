/*
 * Shows the downloadable task list, fifteen items per page, with a footer for paging, feedback and
 * introduction buttons. initView inflates the layout, takes an installed-package snapshot,
 * registers the receiver for two actions, builds the footer and then calls loadTasks. loadTasks
 * sends the list request on the thread-pool executor. screenList drops installed ads that are not
 * recorded in the "packageName" preferences and passes the rest to getList. getList starts
 * MichaService with the whole list, splits it into pages and shows the first one through showPage.
 * pages, currentPage, pageCount and pageNumberView are package-visible fields.
 */
package com.sellevan.michajifen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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

import com.sellevan.adapter.MichaAdapter_tasklist;
import com.sellevan.biz.Micha_jifenqiang_tasklist_biz;
import com.sellevan.entity.Micha_MyPackageInfo;
import com.sellevan.entity.Micha_item_tasklist;
import com.sellevan.utils.Micha_MResource;
import com.sellevan.utils.Micha_getPackageName;
import com.sellevan.utils.Micha_setAssetsPic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Micha_Fragment_tasklist extends Micha_BaseFragment {
	private View view;
	private ListView listView;
	private MichaAdapter_tasklist adapter;
	private List myPackages;// 已安装
	/**
	 * Sublists of at most fifteen items built by getList; the first page is shown and currentPage
	 * begins at 0.
	 */
	List<List<Micha_item_tasklist>> pages;// 每页
	int currentPage = 0;
	TextView pageNumberView;
	private TextView pageCountView;
	int pageCount;
	/**
	 * Registered in initView for two actions and unregistered in onDestroy.
	 */
	private BroadcastReceiver receiver = new TasklistFragmentReceiver(this);
	
	
	/**
	 * 显示一页的列表
	 * 
	 * @param page
	 */
	final void showPage(final List page) {
		// The adapter being replaced gets stopThread before a new one is built; onDestroy does the
		// same for the last adapter.
		if (adapter != null) {
			adapter.stopThread();
		}
		adapter = new MichaAdapter_tasklist(getActivity(), page, listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new TasklistItemClickListener(this));
	}
	/**
	 * 获取数据
	 */
	final void loadTasks() {
		try {
			SharedPreferences getData = getActivity().getSharedPreferences(
					"phonecharacteristic", Context.MODE_PRIVATE);
			String deviceid = getData.getString("deviceid", "");// 获取设备ID
			SharedPreferences getPara = getActivity().getSharedPreferences(
					"micha_BaseData", Context.MODE_PRIVATE);
			String appId = getPara.getString("appid", "");
			Micha_jifenqiang_tasklist_biz mJifenqiang_tasklist_biz = new Micha_jifenqiang_tasklist_biz(
					getActivity(), appId, deviceid);
			// THREAD_POOL_EXECUTOR lets this request run alongside other AsyncTasks instead of
			// waiting on the default serial executor.
			mJifenqiang_tasklist_biz.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);// 任务列表数据请求
		} catch (Exception e) {
			Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
		}

	}
	
	
	
	
	public void getList(List result) {// 获取服务器返回列表结果
		// The service receives the full, unpaged list before any splitting.
		startService(result);// 启动背景服务
		// 分页（每页15条）
		List<List> subPages = new ArrayList<List>();
		int count = 15;// 每页条数

		// For example, 32 items give ceil(32/15.0) = 3 pages: indices 0–14, 15–29 and 30–31.
		pageCount = (int) Math.ceil(result.size() / (double) count);
		for (int p = 0; p < pageCount; p++) {
			List subPage = new ArrayList();
			// Only the last page runs to result.size(), so a partial final page never reads past
			// the end.
			if (p == pageCount - 1) {
				for (int j = p * count+0; j < result.size(); j++) {
					subPage.add((Micha_item_tasklist) result.get(j));
				}
			} else {
				for (int i = p * count+0; i < p * count + count; i++) {
					subPage.add((Micha_item_tasklist) result.get(i));
				}
			}
			subPages.add(subPage);
		}
		pages = (List) subPages;
		// For an empty result, pageCount is 0, no adapter is bound, and the labels below still
		// read page 1 of 0.
		if (pages.size() != 0) {
			showPage((List) pages.get(0));
		}
		pageNumberView.setText("第1页");
		
		pageCountView.setText("共" + pageCount + "页");
	}
	
	
	
	// 初始化要显示的视图，加载任务列表数据
	@Override
	protected View initView() {
		Log.i("TAG", "加载广告列表数据");
		
		view = View.inflate(getActivity(), Micha_MResource.getIdByName(getActivity(),"layout", "micha_fragment_tasklist"), null); 
		myPackages = new Micha_getPackageName(getActivity()).getMyPackageList();
		
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("action.tasklist");
		mFilter.addAction("action.uptasksignlist");
		// Registered on the hosting activity; onDestroy unregisters through the same activity.
		getActivity().registerReceiver(receiver, mFilter);
		listView = (ListView) view.findViewById(Micha_MResource.getIdByName(getActivity(), "id", "listView1"));
		
		View footerView = getActivity().getLayoutInflater().inflate(Micha_MResource.getIdByName(getActivity(), "layout", "listview_item_footerview"), null);
		TextView title=(TextView)footerView.findViewById(Micha_MResource.getIdByName(getActivity(), "id", "textView2"));
		title.setText("modoos魔豆");
		title.setTextColor(Color.parseColor("#808080"));
		pageNumberView = (TextView) footerView.findViewById(Micha_MResource.getIdByName(getActivity(), "id", "textView4"));//页码
		pageCountView=(TextView) footerView.findViewById(Micha_MResource.getIdByName(getActivity(), "id", "textView5"));
		
		Button previousButton = (Button) footerView.findViewById(Micha_MResource.getIdByName(getActivity(), "id", "button4"));// 上一页
		RelativeLayout previousbackButton = (RelativeLayout) footerView.findViewById(Micha_MResource.getIdByName(getActivity(), "id", "pageback"));// 上一页
		Micha_setAssetsPic.setAssetsRelativeLayout(previousbackButton, "pageback", getActivity());
		previousButton.setOnClickListener(new TasklistPrevClickListener(this));
		
		
		
		Button nextButton = (Button) footerView.findViewById(Micha_MResource.getIdByName(getActivity(), "id", "button3"));// 下一页
		nextButton.setOnClickListener(new TasklistNextClickListener(this));
		
		Button gotofeedbackButton = (Button) footerView.findViewById(Micha_MResource.getIdByName(getActivity(), "id", "button2"));
		gotofeedbackButton.setOnClickListener(new TasklistFeedbackClickListener(this));
		
		Button introduceButton = (Button) footerView.findViewById(Micha_MResource.getIdByName(getActivity(), "id", "button1"));
		introduceButton.setOnClickListener(new TasklistIntroduceClickListener(this));
		

		// The footer is attached here, before showPage binds any adapter.
		listView.addFooterView(footerView);
		// Called last so listView and the footer labels exist by the time results reach getList.
		loadTasks();
		
		
		
		return view;
	}
	
	
	
	
	public void screenList(List result) {// 移除已安装但未记录在packageName中的广告
		List now = new ArrayList();
		now.addAll(result);// 该列表不能与获取的原列表用同一个引用,否则会出问题
		// An ad whose package is not installed is always kept. An installed one is kept only when
		// the "packageName" preferences store that same package name under its own key.
		for (int i = 0; i < now.size(); i++) {// 遍历广告列表
			String adPackage = ((Micha_item_tasklist) now.get(i)).getPackage_name();
			for (int j = 0; j < myPackages.size(); j++) {// 遍历已安装列表
				String myPackage = ((Micha_MyPackageInfo) myPackages.get(j)).getPackageName();
				if (myPackage.equals(adPackage)) {// 已安装
					SharedPreferences sp = getActivity().getSharedPreferences("packageName", Context.MODE_PRIVATE);
					String had = sp.getString(myPackage, "");// 读数据用package做key读出对应的value
					if (!had.equals(myPackage)) {// 未记录该包名则移除
						now.remove(i);// remove后数据前移,故index要前移
						i--;
					}
					// Stops scanning installed packages after the first one that matches this ad.
					break;
				}
			}
		}
		getList(now);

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
	/**
	 * The list travels as a Serializable extra; a list type that is not Serializable makes this
	 * cast throw.
	 */
	public void startService(List result) {
		Intent intent = new Intent(getActivity(), MichaService.class);
		intent.putExtra("list", (Serializable) result);
		getActivity().startService(intent);
	}
}
