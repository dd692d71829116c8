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
 * 意见反馈
 *
 */
public class Micha_feedback_httppost {
    private String appId;
    private String types;
    private String content;
    private String contact;
    private String json;
    public Micha_feedback_httppost(String appId,String types,String content,String contact){
        this.appId=appId;
        this.types=types;
        this.content=content;
        this.contact=contact;
        try {
            sendByPost();
        } catch (Exception e) {
            Log.e("info", "意见反馈发送失败", e);
        }
    }
    public String getJson(){
        return json;
    }
    public void sendByPost()throws IOException{
        HttpClient client=new DefaultHttpClient();
        HttpPost post = new HttpPost(Micha_Constant.URL + "/sdk/api?action=feedback");
        post.setHeader("Content-Type","application/x-www-form-urlencoded");
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("appid", appId));
        list.add(new BasicNameValuePair("types", types));
        list.add(new BasicNameValuePair("content", content));
        list.add(new BasicNameValuePair("contact", contact));
        post.setEntity(new UrlEncodedFormEntity(list, "utf-8"));
        try {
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
