/*
 * Click handler for uploading the chosen images. It checks the activity's count, files and index
 * before calling Zk_ExpTask_Activity.startExpTaskRequest and showing the progress container.
 */
package com.dallefen.zkalljar;

import android.view.View;
import android.widget.Toast;

final class UploadClickListener implements View.OnClickListener {
    final Zk_ExpTask_Activity activity;

    UploadClickListener(Zk_ExpTask_Activity activity) {
	    super();
	    this.activity = activity;
    }

    public final void onClick(View view) {
        // Only count values 1, 4 and 5 allow submitting; any other value shows the
        // already-submitted toast.
        if ((this.activity.count != 1)
                && (this.activity.count != 4)
                && (this.activity.count != 5)) {
        	Toast.makeText(this.activity,
        			"您已经提交过了，请勿重复提交！", Toast.LENGTH_SHORT).show();
        } else if ((this.activity.files == null)
                || (this.activity.files.size() == 0)) {
        	Toast.makeText(this.activity,
             "请选择需要上传的图片！", Toast.LENGTH_SHORT).show();
        } else if (this.activity.index == 0) {
        	Zk_ExpTask_Activity.startExpTaskRequest(this.activity);
        	this.activity.progressContainer.setVisibility(View.VISIBLE);
        	this.activity.index = (1 + this.activity.index);
        }
    }
}
