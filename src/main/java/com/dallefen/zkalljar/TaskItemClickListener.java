package com.dallefen.zkalljar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dallefen.zkalljar.model.AppItem;
import com.dallefen.zkalljar.model.ForwardItem;
import com.dallefen.zkalljar.model.ReadItem;

/**
 * Maps a tapped position back to the task row it shows and opens the matching screen. The assumed
 * row layout places the non-empty groups in the order apps, reading, forwarding. Each group is
 * preceded by one non-task row, the first at position 0, and those rows do nothing when tapped.
 */
final class TaskItemClickListener implements
        AdapterView.OnItemClickListener {
    final TaskFragment fragment;

    TaskItemClickListener(TaskFragment paramTaskFragment) {
        this.fragment = paramTaskFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> paramAdapterView,
                                  View paramView, int paramInt, long paramLong) {
        // Any exception, including an index past the end of a list, is only logged and the tap is
        // ignored.
        try {
            // The two-group and one-group layouts are tested first. The last branch handles the
            // three-group layout.
            if ((fragment.appItems.size() == 0)
                    && (fragment.browseItems.size() != 0)
                    && (fragment.articleItems.size() != 0)) {
                // 无App推广：位置0及两组之间的一项不响应点击
                if ((paramInt != 0)
                        && (paramInt != fragment.browseItems.size() + 1)) {
                    // Example with no apps, 3 reading and 2 forwarding: rows 0 and 4 are skipped.
                    // Rows 1–3 are reading items (index = position − 1) and rows 5–6 are
                    // forwarding items (index = position − 5).
                    if ((paramInt > 0)
                            && (paramInt <= fragment.browseItems.size())) {
                        ReadItem localReadItem1 = (ReadItem) fragment.browseItems
                                .get(paramInt - 1);
                        Intent localIntent1 = new Intent();
                        localIntent1.setClass(fragment.getActivity(),
                                Zk_Browse_Activity.class);
                        localIntent1.putExtra("url", localReadItem1.getUrl());
                        // type 1 marks a reading task and type 2 a forwarding task for
                        // Zk_Browse_Activity. Each type sends its own set of extras.
                        localIntent1.putExtra("type", 1);
                        localIntent1.putExtra("moneyType", localReadItem1.getCurrency());
                        localIntent1.putExtra("tid", localReadItem1.getId());
                        localIntent1.putExtra("txtname", localReadItem1.getName());
                        localIntent1.putExtra("scan", localReadItem1.getPriceLiu());
                        localIntent1.putExtra("time", localReadItem1.getMinute());
                        fragment.startActivity(localIntent1);
                    } else {
                        // Subtracting (reading count + 2) skips the leading row and the row
                        // between the two groups.
                        ForwardItem localForwardItem1 = (ForwardItem) fragment.articleItems
                                .get(paramInt
                                        - (fragment.browseItems.size() + 2));
                        Intent localIntent1 = new Intent();
                        localIntent1.setClass(fragment.getActivity(),
                                Zk_Browse_Activity.class);
                        localIntent1.putExtra("url",
                                localForwardItem1.getUrl());
                        localIntent1.putExtra("type", 2);
                        localIntent1.putExtra("tid", localForwardItem1.getId());
                        localIntent1.putExtra("forward",
                                localForwardItem1.getForward());
                        localIntent1.putExtra("scan", localForwardItem1.getScan());
                        localIntent1.putExtra("img",
                                localForwardItem1.getImage());
                        localIntent1.putExtra("moneyType",
                                localForwardItem1.getMoneyType());
                        localIntent1.putExtra("txtname",
                                localForwardItem1.getName());
                        fragment.startActivity(localIntent1);
                    }
                }
            } else if ((fragment.browseItems.size() == 0)
                    && (fragment.appItems.size() != 0)
                    && (fragment.articleItems.size() != 0)) {
                // 无阅读任务：位置0及两组之间的一项不响应点击
                if ((paramInt != 0)
                        && (paramInt != fragment.appItems.size() + 1)) {
                    // Example with 2 apps, no reading and 3 forwarding: rows 0 and 3 are skipped.
                    // Rows 1–2 are apps (index = position − 1) and rows 4–6 are forwarding items
                    // (index = position − 4).
                    if ((paramInt > 0)
                            && (paramInt <= fragment.appItems.size())) {
                        AppItem localAppItem1 = (AppItem) fragment.appItems
                                .get(paramInt - 1);
                        Intent localIntent1 = new Intent();
                        localIntent1.setClass(fragment.getActivity(),
                                Zk_Download_Activity.class);
                        localIntent1.putExtra("appName", localAppItem1.getName());
                        localIntent1.putExtra("appSize", localAppItem1.getSize());
                        localIntent1.putExtra("appPackage",
                                localAppItem1.getPackageName());
                        localIntent1.putExtra("appIcon", localAppItem1.getIcon());
                        localIntent1.putExtra("downUrl", localAppItem1.getDownUrl());
                        localIntent1.putExtra("moneyType", localAppItem1.getMoneyType());
                        // The key "downMoeny" is used as spelled. The receiving activity must read
                        // the same spelling.
                        localIntent1.putExtra("downMoeny", localAppItem1.getDownMoney());
                        localIntent1.putExtra("goType", 1);
                        fragment.startActivity(localIntent1);
                    } else {
                        // Subtracting (app count + 2) skips the leading row and the row between
                        // the groups.
                        ForwardItem localForwardItem1 = (ForwardItem) fragment.articleItems
                                .get(paramInt
                                        - (fragment.appItems.size() + 2));
                        Intent localIntent1 = new Intent();
                        localIntent1.setClass(fragment.getActivity(),
                                Zk_Browse_Activity.class);
                        localIntent1.putExtra("url", localForwardItem1.getUrl());
                        localIntent1.putExtra("type", 2);
                        localIntent1.putExtra("tid", localForwardItem1.getId());
                        localIntent1.putExtra("forward",
                                localForwardItem1.getForward());
                        localIntent1.putExtra("scan", localForwardItem1.getScan());
                        localIntent1.putExtra("img", localForwardItem1.getImage());
                        localIntent1.putExtra("txtname", localForwardItem1.getName());
                        localIntent1.putExtra("moneyType", localForwardItem1.getMoneyType());
                        fragment.startActivity(localIntent1);
                    }
                }
            } else if ((fragment.articleItems.size() == 0)
                    && (fragment.appItems.size() != 0)
                    && (fragment.browseItems.size() != 0)) {
                // 无转发任务：位置0及两组之间的一项不响应点击
                if ((paramInt != 0)
                        && (paramInt != fragment.appItems.size() + 1)) {
                    // Example with 2 apps, 3 reading and no forwarding: rows 0 and 3 are skipped.
                    // Rows 1–2 are apps and rows 4–6 are reading items (index = position − 4).
                    if ((paramInt > 0)
                            && (paramInt <= fragment.appItems.size())) {
                        AppItem localAppItem1 = (AppItem) fragment.appItems
                                .get(paramInt - 1);
                        Intent localIntent1 = new Intent();
                        localIntent1.setClass(fragment.getActivity(),
                                Zk_Download_Activity.class);
                        localIntent1.putExtra("appName", localAppItem1.getName());
                        localIntent1.putExtra("appSize", localAppItem1.getSize());
                        localIntent1.putExtra("appPackage",
                                localAppItem1.getPackageName());
                        localIntent1.putExtra("appIcon", localAppItem1.getIcon());
                        localIntent1.putExtra("downUrl", localAppItem1.getDownUrl());
                        localIntent1.putExtra("moneyType", localAppItem1.getMoneyType());
                        localIntent1.putExtra("downMoeny", localAppItem1.getDownMoney());
                        localIntent1.putExtra("goType", 1);
                        fragment.startActivity(localIntent1);
                    } else {
                        // Subtracting (app count + 2) skips the leading row and the row between
                        // the groups.
                        ReadItem localReadItem1 = (ReadItem) fragment.browseItems
                                .get(paramInt
                                        - (fragment.appItems.size() + 2));
                        Intent localIntent1 = new Intent();
                        localIntent1.setClass(fragment.getActivity(),
                                Zk_Browse_Activity.class);
                        localIntent1.putExtra("url", localReadItem1.getUrl());
                        localIntent1.putExtra("type", 1);
                        localIntent1.putExtra("moneyType", localReadItem1.getCurrency());
                        localIntent1.putExtra("tid", localReadItem1.getId());
                        localIntent1.putExtra("txtname", localReadItem1.getName());
                        localIntent1.putExtra("scan", localReadItem1.getPriceLiu());
                        localIntent1.putExtra("time", localReadItem1.getMinute());
                        fragment.startActivity(localIntent1);
                    }
                }
            } else if ((fragment.appItems.size() == 0)
                    && (fragment.browseItems.size() == 0)
                    && (fragment.articleItems.size() != 0)) {
                // 只有转发任务
                if (paramInt != 0) {
                    // With a single group only position 0 is skipped, and the index is position −
                    // 1.
                    ForwardItem localForwardItem1 = (ForwardItem) fragment.articleItems
                            .get(paramInt - 1);
                    Intent localIntent1 = new Intent();
                    localIntent1.setClass(fragment.getActivity(),
                            Zk_Browse_Activity.class);
                    localIntent1.putExtra("url", localForwardItem1.getUrl());
                    localIntent1.putExtra("type", 2);
                    localIntent1.putExtra("tid", localForwardItem1.getId());
                    localIntent1.putExtra("forward", localForwardItem1.getForward());
                    localIntent1.putExtra("scan", localForwardItem1.getScan());
                    localIntent1.putExtra("img", localForwardItem1.getImage());
                    localIntent1.putExtra("moneyType", localForwardItem1.getMoneyType());
                    localIntent1.putExtra("txtname", localForwardItem1.getName());
                    fragment.startActivity(localIntent1);
                }
            } else if ((fragment.appItems.size() == 0)
                    && (fragment.articleItems.size() == 0)
                    && (fragment.browseItems.size() != 0)) {
                // 只有阅读任务
                if (paramInt != 0) {
                    // With a single group only position 0 is skipped, and the index is position −
                    // 1.
                    ReadItem localReadItem1 = (ReadItem) fragment.browseItems
                            .get(paramInt - 1);
                    Intent localIntent1 = new Intent();
                    localIntent1.setClass(fragment.getActivity(),
                            Zk_Browse_Activity.class);
                    localIntent1.putExtra("url", localReadItem1.getUrl());
                    localIntent1.putExtra("type", 1);
                    localIntent1.putExtra("moneyType", localReadItem1.getCurrency());
                    localIntent1.putExtra("tid", localReadItem1.getId());
                    localIntent1.putExtra("txtname", localReadItem1.getName());
                    localIntent1.putExtra("scan", localReadItem1.getPriceLiu());
                    localIntent1.putExtra("time", localReadItem1.getMinute());
                    fragment.startActivity(localIntent1);
                }
            } else if ((fragment.browseItems.size() == 0)
                    && (fragment.articleItems.size() == 0)
                    && (fragment.appItems.size() != 0)) {
                // 只有App推广
                if (paramInt != 0) {
                    // With a single group only position 0 is skipped, and the index is position −
                    // 1.
                    AppItem localAppItem1 = (AppItem) fragment.appItems
                            .get(paramInt - 1);
                    Intent localIntent1 = new Intent();
                    localIntent1.setClass(fragment.getActivity(),
                            Zk_Download_Activity.class);
                    localIntent1.putExtra("appName", localAppItem1.getName());
                    localIntent1.putExtra("appSize", localAppItem1.getSize());
                    localIntent1.putExtra("appPackage",
                            localAppItem1.getPackageName());
                    localIntent1.putExtra("appIcon", localAppItem1.getIcon());
                    localIntent1.putExtra("downUrl", localAppItem1.getDownUrl());
                    localIntent1.putExtra("moneyType", localAppItem1.getMoneyType());
                    localIntent1.putExtra("downMoeny", localAppItem1.getDownMoney());
                    localIntent1.putExtra("goType", 1);
                    fragment.startActivity(localIntent1);
                }
            } else if ((paramInt != 0)
                    && (paramInt != fragment.appItems.size() + 1)
                    && (paramInt != fragment.appItems.size() + 2 + fragment.browseItems
                    .size())) {
                // 三组都有：App推广、阅读任务、转发任务，各组之前的一项不响应点击
                if ((paramInt > 0)
                        && (paramInt <= fragment.appItems.size())) {
                    // Example with 2 apps, 3 reading and 4 forwarding: rows 0, 3 and 7 are
                    // skipped. Rows 1–2 are apps (position − 1), 4–6 are reading items (position −
                    // 4) and 8–11 are forwarding items (position − 8).
                    AppItem localAppItem1 = (AppItem) fragment.appItems
                            .get(paramInt - 1);
                    Intent localIntent1 = new Intent();
                    localIntent1.setClass(fragment.getActivity(),
                            Zk_Download_Activity.class);
                    localIntent1.putExtra("appName",
                            localAppItem1.getName());
                    localIntent1.putExtra("appSize",
                            localAppItem1.getSize());
                    localIntent1.putExtra("appPackage",
                            localAppItem1.getPackageName());
                    localIntent1.putExtra("appIcon",
                            localAppItem1.getIcon());
                    localIntent1.putExtra("downUrl",
                            localAppItem1.getDownUrl());
                    localIntent1.putExtra("moneyType", localAppItem1.getMoneyType());
                    localIntent1.putExtra("downMoeny", localAppItem1.getDownMoney());
                    localIntent1.putExtra("goType", 1);
                    fragment.startActivity(localIntent1);
                } else if ((paramInt > fragment.appItems.size() + 1)
                        && (paramInt <= fragment.appItems.size()
                        + 1 + fragment.browseItems.size())) {
                    // The reading index is position − (app count + 2), which covers two non-task
                    // rows and the apps.
                    ReadItem localReadItem1 = (ReadItem) fragment.browseItems
                            .get(paramInt
                                    - (fragment.appItems.size() + 2));
                    Intent localIntent1 = new Intent();
                    localIntent1.setClass(fragment.getActivity(),
                            Zk_Browse_Activity.class);
                    localIntent1.putExtra("url",
                            localReadItem1.getUrl());
                    localIntent1.putExtra("type", 1);
                    localIntent1.putExtra("moneyType", localReadItem1.getCurrency());
                    localIntent1.putExtra("tid",
                            localReadItem1.getId());
                    localIntent1.putExtra("txtname",
                            localReadItem1.getName());
                    localIntent1.putExtra("scan",
                            localReadItem1.getPriceLiu());
                    localIntent1.putExtra("time",
                            localReadItem1.getMinute());
                    fragment.startActivity(localIntent1);
                } else {
                    // The forwarding index is position − (app count + reading count + 3), because
                    // three non-task rows precede it. With all three lists empty the get fails,
                    // and the catch only logs it.
                    ForwardItem localForwardItem1 = (ForwardItem) fragment.articleItems
                            .get(paramInt
                                    - (fragment.appItems.size() + 3 + fragment.browseItems
                                    .size()));
                    Intent localIntent1 = new Intent();
                    localIntent1.setClass(fragment.getActivity(),
                            Zk_Browse_Activity.class);
                    localIntent1.putExtra("url",
                            localForwardItem1.getUrl());
                    localIntent1.putExtra("moneyType", localForwardItem1.getMoneyType()); // 货币类型
                    localIntent1.putExtra("type", 2);
                    localIntent1.putExtra("tid",
                            localForwardItem1.getId());
                    localIntent1.putExtra("forward",
                            localForwardItem1.getForward());
                    localIntent1.putExtra("scan",
                            localForwardItem1.getScan());
                    localIntent1.putExtra("img",
                            localForwardItem1.getImage());
                    localIntent1.putExtra("txtname",
                            localForwardItem1.getName());
                    fragment.startActivity(localIntent1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
