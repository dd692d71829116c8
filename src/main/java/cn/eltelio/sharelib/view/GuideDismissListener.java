/*
 * Click handler for the dark guide backdrop: any tap on it removes the overlay through
 * ShareView.removeGuide.
 */
package cn.eltelio.sharelib.view;

import android.view.View;

class GuideDismissListener implements View.OnClickListener {
    final ShareView shareView;

    GuideDismissListener(ShareView shareView) {
        this.shareView = shareView;
    }

    @Override
    public void onClick(View view) {
        shareView.removeGuide();
    }
}
