/*
 * Writes shortened URLs back onto share items. Each item still lacking a short URL takes shortUrl
 * from the first result whose longUrl equals its URL, and unmatched items stay unchanged. A
 * failure only logs the URL.
 */
package cn.eltelio.sharelib.view;

import cn.eltelio.sharelib.Logger;
import cn.eltelio.sharelib.ShareCallback;
import cn.eltelio.sharelib.ShareError;
import cn.eltelio.sharelib.ShareItem;
import cn.eltelio.sharelib.ShareResult;

import java.util.ArrayList;

class ShareResultCallback extends ShareCallback<ShareResult[], String> {
    final ShareItemsTask task;
    private final ArrayList items;

    ShareResultCallback(ShareItemsTask task, ArrayList items) {
        this.task = task;
        this.items = items;
    }

    @Override
    public void onFailure(ShareError error, String url) {
        Logger.debug(url);
    }

    @Override
    public void onSuccess(ShareResult[] response) {
        super.onSuccess(response);
        if (response == null || response.length == 0) {
            Logger.debug("response ==null ");
            return;
        }

        for (ShareItem item : ((ArrayList<ShareItem>) items)) {
            if (!item.hasShortUrl()) {
                for (ShareResult result : response) {
                    // Example: items with URLs u1 and u2 and a single result u2→s2; only the
                    // second item gets s2.
                    if (item.getUrl().equals(result.longUrl)) {
                        item.shortUrl = result.shortUrl;
                        break;
                    }
                }
            }
        }
    }
}
