/*
 * Background thread that requests a price list for the owning TaskListFragment's app key and user
 * id, parses it, and reports the outcome to the fragment's handler. On success the items are
 * stored in loadedTasks before what 1 is sent, so the handler can read them. Any failure sends
 * what 2.
 */
package com.dallefen.zkalljar;

import android.os.Message;

import com.dallefen.zkalljar.util.ApiUrls;
import com.dallefen.zkalljar.model.PriceList;
import com.dallefen.zkalljar.network.HttpHelper2;
import com.dallefen.zkalljar.network.JsonParser;

final class FetchDataThread extends Thread
{
	final TaskListFragment owner;
	FetchDataThread(TaskListFragment fragment){
	     super();
	     this.owner=fragment;
	  }
	
	public final void run() {
        try {
        	 StringBuilder url=new StringBuilder(ApiUrls.findZhuanfUrl);
             url.append("type=1&appkey=");
             url.append(this.owner.appKey);
             url.append("&name=");
             url.append(this.owner.userId);
             String resultData = HttpHelper2.get(url.toString());
             // Parsing runs only on a non-null response; a null response and a failed parse both
             // lead to what 2.
             PriceList rplist=resultData!=null?JsonParser.parsePriceList(resultData):null;
             if(resultData!=null){
                 if(rplist==null){
                	 Message message = new Message();
                     message.what = 2;
                     this.owner.handler.sendMessage(message);            	 
                 }else{
                	 this.owner.loadedTasks=rplist.getItems();
                	 Message message = new Message();
                     message.what = 1;
                     this.owner.handler.sendMessage(message);
                 }
             }else{
            	 Message message = new Message();
                 message.what = 2;
                 this.owner.handler.sendMessage(message);
             }
         } catch (Exception e) {
        	 e.printStackTrace();
        	 Message message = new Message();
             message.what = 2;
             this.owner.handler.sendMessage(message);
        
       }
  }
}
