package com.sellevan.http;

import android.util.Log;

import com.sellevan.utils.Micha_Constant;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 获取自定义变量的值
 *
 */
public class Micha_customVariables_httppost {
    private String appId;
    private String name;
    private String json;
    public Micha_customVariables_httppost(String appId,String name){
        this.appId=appId;
        this.name=name;
        try {
            sendByPost();
        } catch (Exception e) {
        }
    }
    public String getJson(){
        return json;
    }
    public void sendByPost()throws IOException{
        HttpClient client=new DefaultHttpClient();
        try {
        HttpPost post = new HttpPost(Micha_Constant.URL + "/sdk/api?action=custom_variables");
        post.setHeader("Content-Type","application/x-www-form-urlencoded");
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("appid", appId));
        list.add(new BasicNameValuePair("name", name));
        post.setEntity(new UrlEncodedFormEntity(list, "utf-8"));
        HttpResponse response = client.execute(post);
        if(response.getStatusLine().getStatusCode()==200){
            json= EntityUtils.toString(response.getEntity());
        }else{
            Log.e("info","响应出错了，状态不是200");
        }
        } finally {
            client.getConnectionManager().shutdown();
        }
    }
}
