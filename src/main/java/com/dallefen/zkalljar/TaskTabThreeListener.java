/*
 * Click handler for the third tab of Zk_TaskMainActivity. Only the third indicator and button are
 * marked, and a new ExpTaskFragment replaces the contents of zk_task_fl.
 */
package com.dallefen.zkalljar;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dallefen.zkalljar.util.ResourceUtil;

final class TaskTabThreeListener implements View.OnClickListener
{
	 final Zk_TaskMainActivity activity;

	 TaskTabThreeListener(Zk_TaskMainActivity activity) {
        super();
        this.activity = activity;
	 }

	  public final void onClick(View view)
	  {
	    this.activity.view1.setVisibility(View.INVISIBLE);
	    this.activity.view2.setVisibility(View.INVISIBLE);
	    this.activity.view3.setVisibility(View.VISIBLE);
	    this.activity.tab1Button.setSelected(false);
	    this.activity.tab2Button.setSelected(false);
	    this.activity.tab3Button.setSelected(true);	    
		FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();        // 创建一个事务        
		// Each tab keeps its own field, here fragment3, and every click replaces the previous
		// instance with a new one.
		this.activity.fragment3 = new ExpTaskFragment();        // 创建一个Fragment        
		transaction.replace(ResourceUtil.getId(activity, "id", "zk_task_fl"), this.activity.fragment3);        // 用Fragment替换容器中的内容        
		transaction.commit();       // 事务必须提交（不然Fragment没办法被加进来）
	  }
}
