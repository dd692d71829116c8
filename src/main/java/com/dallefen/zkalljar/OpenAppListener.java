/*
 * Click handler that launches the installed app named by the activity's packageName. If launching
 * throws, it swaps the download button for the progress area and starts downloading apkPath.
 */
package com.dallefen.zkalljar;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class OpenAppListener implements View.OnClickListener
{
  final Zk_ExpTask_Activity activity;

  OpenAppListener(Zk_ExpTask_Activity activity)
  {
    super();
    this.activity = activity;
  }
  
  public final void onClick(View view)
  {
    // A null, empty or "null" package name makes the click do nothing.
    if (!((this.activity.packageName==null)||(this.activity.packageName.equals(""))||(this.activity.packageName.equals("null")))){
    	try
        {
    	  Intent intent = this.activity.getPackageManager().getLaunchIntentForPackage(this.activity.packageName);
    	  this.activity.startActivity(intent);
          return;
        } catch (Exception e){
          this.activity.downButton.setVisibility(View.GONE);
     	  this.activity.progressLayout.setVisibility(View.VISIBLE);
          Zk_ExpTask_Activity.startApkDownload(this.activity,this.activity.apkPath);
          Toast.makeText(this.activity, "开始下载...", Toast.LENGTH_SHORT).show();          
        }        
    }
  }
}
