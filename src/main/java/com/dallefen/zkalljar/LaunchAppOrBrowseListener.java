/*
 * Click handler that chooses what to do with the activity's apkPath and packageName. With no
 * usable package name it opens apkPath in Zk_Browse_Activity. Otherwise, depending on updateFlag,
 * it tries to launch the installed package; if that fails, it falls back to downloading or to a
 * plugin dialog.
 */
package com.dallefen.zkalljar;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

 final class LaunchAppOrBrowseListener implements View.OnClickListener
{
    final Zk_ExpTask_Activity activity;

    LaunchAppOrBrowseListener(Zk_ExpTask_Activity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View view) {
        // Null, empty and the literal string "null" all count as missing; a missing apkPath makes
        // the click do nothing.
        if (!((this.activity.apkPath == null) || (this.activity.apkPath
                .equals("")) || (this.activity.apkPath.equals("null")))) {
            if ((this.activity.packageName == null)
                    || (this.activity.packageName.equals(""))
                    || (this.activity.packageName.equals("null"))) {
                Intent browseIntent = new Intent();
                browseIntent.setClass(this.activity, Zk_Browse_Activity.class);
                browseIntent.putExtra("url", this.activity.apkPath);
                browseIntent.putExtra("type", 0);
                this.activity.startActivity(browseIntent);
            } else if (this.activity.updateFlag != 1){
                if(this.activity.updateFlag == 2){
                try {
                    Intent intent = this.activity.getPackageManager()
                            .getLaunchIntentForPackage(
                                    this.activity.packageName);
                    this.activity.startActivity(intent);
                } catch (Exception ev) {
                    this.activity.downButton.setVisibility(View.GONE);
                    this.activity.progressLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(this.activity, "开始下载...", Toast.LENGTH_SHORT).show();
                    Zk_ExpTask_Activity
                            .startApkDownload(this.activity,
                                    this.activity.apkPath);
                    
                }            
                }else if(this.activity.updateFlag == 0){
                    try {
                        Intent intent = this.activity.getPackageManager()
                                .getLaunchIntentForPackage(
                                        this.activity.packageName);
                        this.activity.startActivity(intent);
                    } catch (Exception ev) {
                        this.activity.downButton.setVisibility(View.GONE);
                        this.activity.progressLayout.setVisibility(View.GONE);                
                        Zk_ExpTask_Activity
                                .showPluginDialog(this.activity);
                    }            
                }                    
            }
        }
    }
}
