/*
 * Click handler that opens the browse activity's share popup by calling the static
 * Zk_Browse_Activity.showSharePopup on the activity it was built with.
 */
package com.dallefen.zkalljar;

import android.view.View;

final class BrowseClickListener implements View.OnClickListener {
    final Zk_Browse_Activity activity;

    BrowseClickListener(Zk_Browse_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Zk_Browse_Activity.showSharePopup(activity);
    }
}
