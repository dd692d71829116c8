/*
 * Forwards adapter data-set notifications to the horizontal list view so that it redraws and lays
 * itself out again.
 */
package com.sellevan.myview;

import android.database.DataSetObserver;

final class HListDataSetObserver extends DataSetObserver
{
    private Micha_HorizontalListView HL;
    
    HListDataSetObserver(Micha_HorizontalListView HL)
    {
        this.HL = HL;
    }
    
    @Override
    public void onChanged()
    {
        // The flag is set under the view's own monitor, the same lock the gesture listener holds
        // when it changes mNextX.
        synchronized(HL)
        {
            HL.mDataChanged = true;
        }
        
        HL.invalidate();
        HL.requestLayout();
    }
    
    @Override
    public void onInvalidated()
    {
        // Invalidation resets the view before the redraw. A change only marks the data as changed.
        HL.reset();
        HL.invalidate();
        HL.requestLayout();
    }
}
