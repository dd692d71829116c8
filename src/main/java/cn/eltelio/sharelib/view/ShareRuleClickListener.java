/*
 * Title-bar right button handler. Opens the share-rule page with the configured title and URL, or
 * their defaults.
 */
package cn.eltelio.sharelib.view;

import android.view.View;

class ShareRuleClickListener implements View.OnClickListener {
    final ShareView shareView;

    ShareRuleClickListener(ShareView shareView) {
        this.shareView = shareView;
    }

    @Override
    public void onClick(View arg0) {
        shareView.openWebPage(shareView.getShareRuleTitle(), shareView.getShareRuleUrl());
    }
}
