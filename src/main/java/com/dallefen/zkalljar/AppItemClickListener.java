/*
 * Opens the download screen for a tapped row of the scan list. The item at the tapped position in
 * the fragment's shared items list is copied field by field into intent extras, and the fragment
 * starts the activity.
 */
package com.dallefen.zkalljar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dallefen.zkalljar.model.AppItem;

//APP列表项点击事件
final class AppItemClickListener implements AdapterView.OnItemClickListener {
     final ScanListFragment fragment;

     AppItemClickListener(ScanListFragment fragment) {
          this.fragment = fragment;
     }

     public final void onItemClick(AdapterView parent, View v, int position, long id) {
         try {
        	 // The position indexes items directly, so items must stay in step with what the list
        	 // shows; an out-of-range index throws and ends in the catch below.
        	 AppItem item = (AppItem) fragment.items.get(position);
        	 Intent intent = new Intent();
        	 intent.setClass(fragment.getActivity(), Zk_Download_Activity.class);
        	 intent.putExtra("appName", item.getAppName());
        	 intent.putExtra("appSize", item.getAppSize());
        	 intent.putExtra("appPackage", item.getAppPackage());
        	 intent.putExtra("appIcon", item.getAppIcon());
        	 intent.putExtra("downUrl", item.getDownUrl());
        	 intent.putExtra("moneyType", item.getMoneyType());
        	 intent.putExtra("downMoeny", item.getDownMoney());
        	 // Set to the fixed value 2 for every tap from this list.
        	 intent.putExtra("goType", 2);
        	 fragment.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
     }
}
