/*
 * Click handler with the same effect as the cancel listener: any click dismisses the browse
 * activity's share popup.
 */
package com.dallefen.zkalljar;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
    final Zk_Browse_Activity activity;

    DismissDialogClickListener(Zk_Browse_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.sharePopup.dismiss();
    }
}
