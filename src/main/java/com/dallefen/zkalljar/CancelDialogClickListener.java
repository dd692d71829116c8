/*
 * Click handler that closes the browse activity's share popup, holding no state beyond the
 * activity given to its constructor.
 */
package com.dallefen.zkalljar;

import android.view.View;

final class CancelDialogClickListener implements View.OnClickListener {
    final Zk_Browse_Activity activity;

    CancelDialogClickListener(Zk_Browse_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.sharePopup.dismiss();
    }
}
