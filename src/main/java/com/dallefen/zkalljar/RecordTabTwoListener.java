/*
 * Click handler for the second tab of Zk_Record_Activity, mirroring the first. It shows the second
 * indicator, selects the second tab button, and swaps a new RecommendFragment into zk_task_fl.
 */
package com.dallefen.zkalljar;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dallefen.zkalljar.util.ResourceUtil;

final class RecordTabTwoListener implements View.OnClickListener
{
	 final Zk_Record_Activity activity;

	 RecordTabTwoListener(Zk_Record_Activity activity) {
        super();
        this.activity = activity;
	 }

	  public final void onClick(View view)
	  {
	    this.activity.view1.setVisibility(View.INVISIBLE);
	    this.activity.view2.setVisibility(View.VISIBLE);
	    this.activity.tab1Button.setSelected(false);
	    this.activity.tab2Button.setSelected(true);	    
		  FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();        // 创建一个事务        
		  // Stored in the activity's fragment field; the first tab writes recordFragment instead,
		  // so each field keeps its own tab's last fragment.
		  this.activity.fragment = new RecommendFragment();        // 创建一个Fragment        
		  transaction.replace(ResourceUtil.getId(activity, "id", "zk_task_fl"), this.activity.fragment);        // 用Fragment替换容器中的内容        
		  transaction.commit();       // 事务必须提交（不然Fragment没办法被加进来）
	  }
}
