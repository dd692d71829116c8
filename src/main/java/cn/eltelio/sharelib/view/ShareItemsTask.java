/*
 * Runs on a background thread started after each list load. It keeps adapter items whose
 * canShorten is true and collects the long URLs of those without a short URL. It then sends these
 * URLs to ShareApi.shortenUrls with a ShareResultCallback that fills the items in. It returns
 * early when there is no adapter or nothing to shorten.
 */
package cn.eltelio.sharelib.view;

import cn.eltelio.sharelib.Logger;
import cn.eltelio.sharelib.ShareApi;
import cn.eltelio.sharelib.ShareItem;

import java.util.ArrayList;

class ShareItemsTask implements Runnable {
    final ShareView shareView;

    ShareItemsTask(ShareView shareView) {
        this.shareView = shareView;
    }

    @Override
    public void run() {
        Logger.debug("long2shortRunnable");
        if (shareView.adapter != null) {
            ArrayList<ShareItem> shareItems = new ArrayList<ShareItem>();
            ArrayList<ShareItem> source = shareView.adapter.getItems();
            for (int i = 0; i < source.size(); i++) {
                if (source.get(i).canShorten()) {
                    shareItems.add(source.get(i));
                }
            }
            Logger.debug("ShareItems size=" + shareItems.size());
            if (shareItems == null || shareItems.size() == 0) {
                return;
            }

            // Two items with the same long URL add it twice; the callback matches by equality, so
            // both items are filled.
            ArrayList<String> urls = new ArrayList<String>();
            for (ShareItem item : shareItems) {
                if (!(item.hasShortUrl())) {
                    urls.add(item.getUrl());
                }
            }

            if (urls.size() == 0) {
                return;
            }

            // The callback receives every shortenable item, including ones already shortened, and
            // skips those itself.
            ShareApi.shortenUrls(urls, new ShareResultCallback(this, shareItems));
        }
    }
}
