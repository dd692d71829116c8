/*
 * Click listener that dismisses the dialog given at construction; the click does not use the
 * Zk_Record_Activity it also holds.
 */
package com.dallefen.zkalljar;

import android.app.Dialog;
import android.view.View;

final class RecordDismissDialogListener implements View.OnClickListener {
    final Zk_Record_Activity activity;
    private final Dialog dialog;

    RecordDismissDialogListener(Zk_Record_Activity activity,
            Dialog dialog) {
	    super();
	    this.activity = activity;
	    this.dialog = dialog;
    }

    public final void onClick(View view) {
	    this.dialog.dismiss();
    }
}
