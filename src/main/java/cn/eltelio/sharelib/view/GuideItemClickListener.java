/*
 * Click handler for the copy of the first list row shown inside the guide overlay. It removes the
 * overlay first, then opens the adapter's first share item through handleShareItem.
 */
package cn.eltelio.sharelib.view;

import android.view.View;

class GuideItemClickListener implements View.OnClickListener {
    final ShareView shareView;

    GuideItemClickListener(ShareView shareView) {
        this.shareView = shareView;
    }

    @Override
    public void onClick(View view) {
        shareView.removeGuide();
        shareView.handleShareItem(shareView.adapter.getShareItem(0));
    }
}
