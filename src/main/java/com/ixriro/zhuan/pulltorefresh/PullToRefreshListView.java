package com.ixriro.zhuan.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可下拉刷新、滚到底部自动加载的 ListView
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {
	private AbsListView.OnScrollListener mOnScrollListener;

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context);
		listView.setId(android.R.id.list);
		listView.setOnScrollListener(this);
		// 列表里第一行是不可点的提示头（同原库），点击的 position 比数据下标大 1
		View head = new View(context);
		head.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
		listView.addHeaderView(head, null, false);
		return listView;
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView lv = mRefreshableView;
		if (lv.getCount() == 0 || lv.getChildCount() == 0) {
			return true;
		}
		return lv.getFirstVisiblePosition() == 0 && lv.getChildAt(0).getTop() >= lv.getPaddingTop();
	}

	public void setAdapter(ListAdapter adapter) {
		mRefreshableView.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mRefreshableView.setOnItemClickListener(listener);
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		mOnScrollListener = listener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 停在最后一条时加载更多
		if (scrollState == SCROLL_STATE_IDLE && view.getCount() > mRefreshableView.getHeaderViewsCount()
				&& view.getLastVisiblePosition() >= view.getCount() - 1) {
			startRefresh(false);
		}
		if (mOnScrollListener != null) {
			mOnScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mOnScrollListener != null) {
			mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
