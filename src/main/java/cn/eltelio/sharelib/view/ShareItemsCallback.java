/*
 * Handles a share-list response. It stores hasMore and the coin unit on ShareView, replaces
 * adapter items for offset 0 or appends them for later offsets, and starts URL shortening on a new
 * thread. It then sets the list's pull mode to BOTH or PULL_FROM_START depending on whether the
 * adapter has reached the reported total. Errors only show a toast with code and message.
 */
package cn.eltelio.sharelib.view;

import android.content.Context;
import android.text.TextUtils;

import cn.eltelio.sharelib.ShareError;
import cn.eltelio.sharelib.ShareListCallback;
import cn.eltelio.sharelib.ShareListResponse;
import cn.eltelio.sharelib.Logger;
import cn.eltelio.sharelib.ToastUtil2;
import cn.eltelio.sharelib.handmark.pulltorefresh.library.PullToRefreshBase$Mode;

class ShareItemsCallback extends ShareListCallback<ShareListResponse> {
    final ShareView shareView;

    ShareItemsCallback(ShareView shareView, Context context) {
        super(context);
        this.shareView = shareView;
    }

    @Override
    public void onSuccess(ShareListResponse response) {
        if (response == null) {
            return;
        }

        shareView.hasMore = response.hasMore;
        // An empty or missing coin unit falls back to "金币".
        shareView.coinUnit = TextUtils.isEmpty(response.coinUnit) ? "金币" : response.coinUnit;

        Logger.debug("item = " + (response.items == null ? "null" : String.valueOf(response.items.size())));
        // An empty first page leaves the current items in place and shows no guide.
        if (response.offset == 0) { // 第一页
            if (response.items != null && response.items.size() != 0) {
                shareView.adapter.setItems(response.items);
                // The guide is posted only after a non-empty first page, because showGuide builds
                // its highlight from adapter row 0.
                shareView.listView.post(new GuideRunnable(this));
            }
        } else {
            shareView.adapter.addItems(response.items);
        }

        // Each success starts a new thread on the same shareItemsTask instance, so every newly
        // loaded item gets a chance to be shortened.
        new Thread(shareView.shareItemsTask).start();

        // Compares the adapter size after this update. For example, 20 loaded of total 20 allows
        // only pulling from the start, while 20 of 50 enables both directions for further pages.
        if (shareView.adapter.getDataSize() >= response.total) {
            shareView.listView.a(PullToRefreshBase$Mode.PULL_FROM_START);
        } else {
            shareView.listView.a(PullToRefreshBase$Mode.BOTH);
        }
    }

    @Override
    public void onError(ShareError error) {
        ToastUtil2.show("请求失败请重试:" + error.getCode() + error.getMessage());
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (shareView.listView.i() == PullToRefreshBase$Mode.PULL_FROM_END) {
            shareView.listView.a(PullToRefreshBase$Mode.BOTH);
        }
        if (shareView.listView.o()) {
            shareView.listView.p();
        }
    }
}
