/*
 * Posted to the list view after a non-empty first page arrives, so the guide overlay is built in a
 * later UI-thread pass.
 */
package cn.eltelio.sharelib.view;

class GuideRunnable implements Runnable {
    final ShareItemsCallback shareItemsCallback;

    GuideRunnable(ShareItemsCallback shareItemsCallback) {
        this.shareItemsCallback = shareItemsCallback;
    }

    @Override
    public void run() {
        shareItemsCallback.shareView.showGuide();
    }
}
