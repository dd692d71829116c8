package com.dallefen.zkalljar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dallefen.zkalljar.model.AppItem2;

/**
 * Opens Zk_ExpTask_Activity for the tapped row. The position is used directly as the index into
 * items, with no header rows.
 */
final class ExpTaskItemClickListener implements AdapterView.OnItemClickListener {
    final ExpTaskFragment fragment;

    ExpTaskItemClickListener(ExpTaskFragment paramExpTaskFragment) {
        this.fragment = paramExpTaskFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        // Any failure, such as a position outside items, is only logged and the tap does nothing.
        try {
            AppItem2 localAppItem2 = (AppItem2) this.fragment.items.get(paramInt);
            Intent localIntent = new Intent();
            localIntent.setClass(this.fragment.getActivity(), Zk_ExpTask_Activity.class);
            localIntent.putExtra("appName", localAppItem2.getName());
            localIntent.putExtra("appSize", localAppItem2.getSize());
            localIntent.putExtra("appPackage", localAppItem2.getPackageName());
            localIntent.putExtra("appIcon", localAppItem2.getIcon());
            localIntent.putExtra("downUrl", localAppItem2.getDownUrl());
            localIntent.putExtra("moneyType", localAppItem2.getMoneyType());
            // The key "downMoeny" is used as spelled. The receiving activity must read the same
            // spelling.
            localIntent.putExtra("downMoeny", localAppItem2.getDownMoney());
            localIntent.putExtra("printId", localAppItem2.getPrintId());
            localIntent.putExtra("img1", localAppItem2.getImg1());
            localIntent.putExtra("img2", localAppItem2.getImg2());
            localIntent.putExtra("img3", localAppItem2.getImg3());
            localIntent.putExtra("isUpdate", localAppItem2.isUpdate());
            this.fragment.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
