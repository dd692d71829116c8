/*
 * Turns gestures on the horizontal list view into scrolling and item callbacks. Down and fling
 * events go straight back to the view. A scroll adds to the view's mNextX under the view's lock
 * and then requests layout. Taps and long presses hit-test the children in screen coordinates and
 * report the adapter position as mLeftViewIndex + 1 plus the child index.
 */
package com.sellevan.myview;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class HListGestureListener extends GestureDetector.SimpleOnGestureListener
{
    private Micha_HorizontalListView HL;
    
    HListGestureListener(Micha_HorizontalListView HL)
    {
        this.HL = HL;
    }
    
    /**
     * Both sides are screen coordinates: the view's on-screen location and the event's raw X and
     * Y.
     */
    private static boolean isPointInView(MotionEvent ev, View view)
    {
        Rect rect = new Rect();
        
        int[] viewXY = new int[2];
        view.getLocationOnScreen(viewXY);
        
        int left = viewXY[0];
        int right = left + view.getWidth();
        int top = viewXY[1];
        int bottom = top + view.getHeight();
        rect.set(left, top, right, bottom);
        
        return rect.contains((int) ev.getRawX(), (int) ev.getRawY());
    }
    
    @Override
    public boolean onDown(MotionEvent e)
    {
        return HL.onDown(e);
    }
    
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        return HL.onFling(e1, e2, velocityX, velocityY);
    }
    
    @Override
    public void onLongPress(MotionEvent ev)
    {
        // The first child holds the item right after mLeftViewIndex, so child 2 with
        // mLeftViewIndex 4 maps to adapter position 7. Only the first child that contains the
        // point is reported.
        int childCount = HL.getChildCount();
        
        for(int i = 0; i < childCount; ++i)
        {
            View view = HL.getChildAt(i);
            
            if(isPointInView(ev, view))
            {
                if(HL.mOnItemLongClickListener != null)
                {
                    HL.mOnItemLongClickListener.onItemLongClick(HL, view, i + HL.mLeftViewIndex + 1, HL.mAdapter.getItemId(i + HL.mLeftViewIndex + 1));
                }
                
                break;
            }
        }
    }
    
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        synchronized(HL)
        {
            // distanceX is the distance scrolled since the previous call, so mNextX builds up the
            // total drag. The layout request that follows applies it.
            HL.mNextX += (int) distanceX;
        }
        
        HL.requestLayout();
        
        return true;
    }
    
    @Override
    public boolean onSingleTapConfirmed(MotionEvent ev)
    {
        // Unlike the long-press loop, this loop reads the child count again on each pass. The
        // click and selected listeners both fire for the same hit child.
        for(int i = 0; i < HL.getChildCount(); ++i)
        {
            View view = HL.getChildAt(i);
            
            if(isPointInView(ev, view))
            {
                if(HL.mOnItemClickListener != null)
                {
                    HL.mOnItemClickListener.onItemClick(HL, view, HL.mLeftViewIndex + 1 + i, HL.mAdapter.getItemId(HL.mLeftViewIndex + 1 + i));
                }
                
                if(HL.mOnItemSelectedListener != null)
                {
                    HL.mOnItemSelectedListener.onItemSelected(HL, view, HL.mLeftViewIndex + 1 + i, HL.mAdapter.getItemId(HL.mLeftViewIndex + 1 + i));
                }
                
                break;
            }
        }
        
        // The tap counts as handled even when no child was hit.
        return true;
    }
}
