/*
 * Runnable whose only work is to ask the horizontal list view for a new layout, so that request
 * can be queued as a task.
 */
package com.sellevan.myview;

final class HListLayoutRunnable implements Runnable
{
    private Micha_HorizontalListView HL;
    
    HListLayoutRunnable(Micha_HorizontalListView HL)
    {
        this.HL = HL;
    }
    
    @Override
    public void run()
    {
        HL.requestLayout();
    }
}
