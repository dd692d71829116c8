package com.sellevan.myview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * 横向滑动的列表：只排布可见的项，支持拖动、快速滑动和点击
 */
public class Micha_HorizontalListView extends AdapterView<ListAdapter> {

    ListAdapter mAdapter;
    /** 第一个可见项之前一项的位置 */
    int mLeftViewIndex = -1;
    /** 目标滚动位置 */
    int mNextX;
    private int mMaxX = Integer.MAX_VALUE;
    boolean mDataChanged = false;
    OnItemSelectedListener mOnItemSelectedListener;
    OnItemClickListener mOnItemClickListener;
    OnItemLongClickListener mOnItemLongClickListener;

    private Scroller mScroller;
    private GestureDetector mGesture;
    private LinkedList<View> mRecycled = new LinkedList<View>();
    private DataSetObserver mDataObserver = new HListDataSetObserver(this);

    public Micha_HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, new HListGestureListener(this));
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        reset();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    /**
     * 回到起始位置并重新排布
     */
    synchronized void reset() {
        mLeftViewIndex = -1;
        mNextX = 0;
        mMaxX = Integer.MAX_VALUE;
        mScroller.forceFinished(true);
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        mDataChanged = false;
        if (mScroller.computeScrollOffset()) {
            mNextX = mScroller.getCurrX();
        }
        if (mNextX > mMaxX) {
            mNextX = mMaxX;
            mScroller.forceFinished(true);
        }
        if (mNextX < 0) {
            mNextX = 0;
            mScroller.forceFinished(true);
        }
        View[] oldChildren = new View[getChildCount()];
        for (int i = 0; i < oldChildren.length; i++) {
            oldChildren[i] = getChildAt(i);
        }
        int oldFirst = mLeftViewIndex + 1;
        removeAllViewsInLayout();

        // 逐项测量，只添加落在可见范围内的项
        int width = getWidth();
        int height = getHeight();
        int x = 0;
        mLeftViewIndex = -1;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            int old = i - oldFirst;
            View convertView = old >= 0 && old < oldChildren.length ? oldChildren[old] : mRecycled.poll();
            View child = mAdapter.getView(i, convertView, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            int w = child.getMeasuredWidth();
            if (x + w <= mNextX) {
                mLeftViewIndex = i;
                mRecycled.add(child);
            } else if (x - mNextX < width) {
                addViewInLayout(child, -1, params, true);
                child.layout(x - mNextX, 0, x - mNextX + w, child.getMeasuredHeight());
            } else {
                mRecycled.add(child);
            }
            x += w;
        }
        for (int i = Math.max(0, mAdapter.getCount() - oldFirst); i < oldChildren.length; i++) {
            mRecycled.add(oldChildren[i]);
        }
        mMaxX = Math.max(0, x - width);
        if (!mScroller.isFinished()) {
            post(new HListLayoutRunnable(this));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= mGesture.onTouchEvent(ev);
        return handled;
    }

    boolean onDown(MotionEvent e) {
        mScroller.forceFinished(true);
        return true;
    }

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        synchronized (this) {
            mScroller.fling(mNextX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
        }
        requestLayout();
        return true;
    }
}
