/*
 * Same share flow as option one, but passes 2 to UpdateHelper before dismissing the share popup.
 */
package com.dallefen.zkalljar;

import android.view.View;

import com.dallefen.zkalljar.util.UpdateHelper;

final class OptionTwoClickListener implements View.OnClickListener {
    final Zk_Browse_Activity activity;

    OptionTwoClickListener(Zk_Browse_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UpdateHelper helper = new UpdateHelper(activity, 2, activity.imgUrl, activity.taskUrl, activity.txtName);
        helper.share();
        activity.sharePopup.dismiss();
    }
}
