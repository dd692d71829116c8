/*
 * Shares the task's image, URL and name through UpdateHelper with option 1, then closes the share
 * popup; OptionTwoClickListener follows the same path with 2.
 */
package com.dallefen.zkalljar;

import android.view.View;

import com.dallefen.zkalljar.util.UpdateHelper;

final class OptionOneClickListener implements View.OnClickListener {
    final Zk_Browse_Activity activity;

    OptionOneClickListener(Zk_Browse_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UpdateHelper helper = new UpdateHelper(activity, 1, activity.imgUrl, activity.taskUrl, activity.txtName);
        helper.share();
        activity.sharePopup.dismiss();
    }
}
