package com.sellevan.http;

import android.util.Log;

import com.sellevan.utils.Encryption;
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
 * 上报（安装、新用户）：数据加密后以info提交到action对应的接口
 *
 */
public class Micha_UP_httppost {
    private String action;
    private String data;
    private String json;
    public Micha_UP_httppost(String action,String data){
        this.action=action;
        this.data=data;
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
        HttpPost post = new HttpPost(Micha_Constant.URL + "/sdk/api?action=" + action);
        post.setHeader("Content-Type","application/x-www-form-urlencoded");
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("info", Encryption.Encode(data,"utf-8")));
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
