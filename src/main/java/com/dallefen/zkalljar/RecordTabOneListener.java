/*
 * Click handler for the first tab of Zk_Record_Activity. It shows the first indicator view, marks
 * the first tab button selected, and puts a new TaskListFragment into the zk_task_fl container.
 */
package com.dallefen.zkalljar;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dallefen.zkalljar.util.ResourceUtil;

final class RecordTabOneListener implements View.OnClickListener {
    final Zk_Record_Activity activity;

    RecordTabOneListener(Zk_Record_Activity activity) {
	    super();
	    this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.view1.setVisibility(View.VISIBLE);
        this.activity.view2.setVisibility(View.INVISIBLE);
        this.activity.tab1Button.setSelected(true);
        this.activity.tab2Button.setSelected(false);  
        FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();        // 创建一个事务        
        // A fresh fragment is built on each click and stored in recordFragment, so the activity's
        // field points at the fragment now shown.
        this.activity.recordFragment = new TaskListFragment();        // 创建一个Fragment        
        transaction.replace(ResourceUtil.getId(activity, "id", "zk_task_fl"), this.activity.recordFragment);        // 用Fragment替换容器中的内容        
        transaction.commit();       // 事务必须提交（不然Fragment没办法被加进来）
    }
}
