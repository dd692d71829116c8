/*
 * Connects the list's two refresh callbacks to ShareView paging. a always requests offset 0, which
 * replaces the list. b requests offset equal to the adapter's current data size, so the next page
 * starts after the loaded items.
 */
package cn.eltelio.sharelib.view;

import android.widget.ListView;

import cn.eltelio.sharelib.handmark.pulltorefresh.library.PullToRefreshBase;
import cn.eltelio.sharelib.handmark.pulltorefresh.library.i;

class PullRefreshListener implements i<ListView> {
    final ShareView shareView;

    PullRefreshListener(ShareView shareView) {
        this.shareView = shareView;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        shareView.requestShareInfo(0);
    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        shareView.requestShareInfo(shareView.adapter.getDataSize());
    }
}
