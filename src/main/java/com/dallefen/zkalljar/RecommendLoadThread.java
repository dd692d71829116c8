package com.dallefen.zkalljar;

import android.os.Message;

import com.dallefen.zkalljar.model.PriceList;
import com.dallefen.zkalljar.network.HttpHelper2;
import com.dallefen.zkalljar.network.JsonParser;
import com.dallefen.zkalljar.util.ApiUrls;

/**
 * Requests the list with type=0, appKey and userId, and posts the outcome to the fragment's
 * handler.
 */
final class RecommendLoadThread extends Thread {
    final RecommendFragment fragment;

    RecommendLoadThread(RecommendFragment paramRecommendFragment) {
        fragment = paramRecommendFragment;
    }

    @Override
    public final void run() {
        try {
            String str = HttpHelper2.get(ApiUrls.findZhuanfUrl + "type=0&appkey=" + this.fragment.appKey + "&name=" + this.fragment.userId);
            PriceList prl = str != null ? JsonParser.parseSimplePriceList(str) : null;
            // A null response or a null parse result sends what 2.
            if (str != null) {
                if (prl != null) {
                    // taskItems is set before the message is sent, since the handler reads it on
                    // receipt.
                    fragment.taskItems = prl.getItems();
                    Message localMessage2 = new Message();
                    localMessage2.what = 1;
                    this.fragment.handler.sendMessage(localMessage2);
                } else {
                    Message localMessage1 = new Message();
                    localMessage1.what = 2;
                    this.fragment.handler.sendMessage(localMessage1);
                }
            } else {
                Message localMessage3 = new Message();
                localMessage3.what = 2;
                this.fragment.handler.sendMessage(localMessage3);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Message localMessage4 = new Message();
            localMessage4.what = 2;
            this.fragment.handler.sendMessage(localMessage4);
        }
    }
}
