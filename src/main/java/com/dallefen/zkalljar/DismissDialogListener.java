/*
 * Click listener that dismisses the dialog it was built with; the click does not use the stored
 * activity reference.
 */
package com.dallefen.zkalljar;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener
{
    final Zk_ExpTask_Activity activity;
    private final Dialog dialog;

    DismissDialogListener(Zk_ExpTask_Activity activity,
            Dialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
