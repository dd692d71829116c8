/*
 * Extracts single fields from a JSON status reply, returning null on any parse failure.
 */
package com.admob.presr.jg;

import org.json.JSONObject;

public class Parse {
	
	/*
	 * 
	 * 解析json数据状态
	 * */
	public static String Jsonsucess(String json){
		String status=null;
		try {
			JSONObject jsonobj=new JSONObject(json);
			 status=jsonobj.getString("status");
			
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	return status;
	}
	/*
	 * 
	 * 解析ip数据
	 * */
	public static String Jsonsucess_IP(String json){
		String jg_ip=null;
		try {
			JSONObject jsonobj=new JSONObject(json);
			String status=jsonobj.getString("status");
			// The ip is returned only when status is exactly "ok"; any other status, or a missing
			// status or ip key, returns null.
			if(status=="ok"||status.equals("ok")){
				jg_ip=jsonobj.getString("ip");
			}
		} catch (Exception e) {
			e.printStackTrace();
			
		}
	return jg_ip;
	}
}
