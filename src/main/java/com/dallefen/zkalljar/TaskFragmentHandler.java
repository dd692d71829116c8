package com.dallefen.zkalljar;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.dallefen.zkalljar.model.AppItem;

import java.util.List;

/**
 * Applies TaskListLoadThread results. It is bound to the looper of the thread that constructs the
 * fragment. what 1 means taskBundle was parsed and set; what 2 means parsing returned null.
 */
final class TaskFragmentHandler extends Handler {
    final TaskFragment fragment;

    TaskFragmentHandler(TaskFragment paramTaskFragment) {
        this.fragment = paramTaskFragment;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            case 1:
                try {
                    // apps is used as the list that installed matches are removed from before
                    // display.
                    this.fragment.apps = this.fragment.taskBundle
                            .getApps();
                    List localList1 = this.fragment.taskBundle
                            .getArticleItems();
                    List localList2 = this.fragment.taskBundle
                            .getBrowseItems();
                    // This inner try keeps a failure in the installed-package check from blocking
                    // display: it is logged and the lists are still shown.
                    try {
                        // 检查是否已安装该软件，如已安装则从列表中移除该记录，并向服务器发送一个上报请求
                        PackageManager pm = fragment.getActivity()
                                .getPackageManager();
                        List<PackageInfo> packages = pm
                                .getInstalledPackages(0);
                        // Compares every installed package with every offered app. Each match is
                        // dropped from the offer list and reported on its own thread.
                        for (int i = 0; i < packages.size(); i++) {
                            PackageInfo packageInfo = packages.get(i);
                            String pname = packageInfo.packageName;
                            // 3、获取列表中每一项的包名
                            for (int j = 0; j < fragment.apps.size(); j++) {
                                String pname2 = ((AppItem) fragment.apps
                                        .get(j)).getPackageName();
                                if (pname.equals(pname2)) {
                                    // 4、将符合名称的记录移除
                                    fragment.apps.remove(j);
                                    // 5、向服务器推送相关信息
                                    new InstalledAppReportThread(fragment,
                                            pname2).start();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 6、将数据放入相对应的列表中
                    fragment.appItems.addAll(fragment.apps);
                    fragment.browseItems.addAll(localList2);
                    fragment.articleItems.addAll(localList1);
                    fragment.adapter.notifyDataSetChanged();
                    fragment.listView.setVisibility(View.VISIBLE);
                    fragment.progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    // On failure the list stays GONE, so only the toast remains.
                    Toast.makeText(fragment.getActivity(), "加载失败", Toast.LENGTH_SHORT)
                            .show();
                    fragment.progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
