package com.sellevan.http;

import android.util.Log;

import com.sellevan.utils.Encryption;
import com.sellevan.utils.Micha_Constant;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 弹出广告积分操作
 *
 */
public class Micha_table_operation_integral_httppost {
    private String developerId;
    private String appId;
    private String ad_id;
    private String appState;
    private String deviceId;
    private String userId;
    private String mac;
    private String imsi;
    private String imei;
    private String iccid;
    private String phone;
    private String json;
    public Micha_table_operation_integral_httppost(String developerId,String appId,String ad_id,String appState,String userId,
                                                 String deviceId,String mac,String imsi,String imei,String iccid,String phone){
        this.developerId=developerId;
        this.appId=appId;
        this.ad_id=ad_id;
        this.appState=appState;
        this.userId=userId;
        this.deviceId=deviceId;
        this.mac=mac;
        this.imsi=imsi;
        this.imei=imei;
        this.iccid=iccid;
        this.phone=phone;
        try {
            sendByPost();
        } catch (Exception e) {
        }
    }
    public String getJson(){
        return json;
    }
    public void sendByPost()throws IOException{
        //第一步 得到HttpClient对象
        HttpClient client=new DefaultHttpClient();
        try {
        //第二步 得到post请求对象HttoPost
        //添加主机地址
        HttpPost post = new HttpPost(Micha_Constant.URL + "/sdk/api?action=adpop_actvt");
        post.setHeader("Content-Type","application/x-www-form-urlencoded");
        //第三步 准备键值对数据 NamevaluePair
        List<NameValuePair> list = new ArrayList<>();
        String data = "developerid="+developerId+"&appid="+appId+"&ad_id="+ad_id+"&appstate="+appState+"&userid="+userId
                +"&device_id="+deviceId+"&mac="+mac+"&imsi="+imsi+"&imei="+imei+"&iccid="+iccid+"&phone="+phone;
        String data1 = Encryption.Encode(data,"utf-8");
        NameValuePair pair = new BasicNameValuePair("info", data1);
        list.add(pair);
        //第四步 给post方法设置UrlEncodedFormEntity对象 就是让我们传递的键值对经过万维网编码处理
        UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, "utf-8");

        post.setEntity(entity);
        //第五步 执行，得到响应对象
        HttpResponse response = client.execute(post);
        //第六步 从响应对象中获取状态行
        StatusLine line = response.getStatusLine();
        //第七步 从状态行中获取状态码
        int code=line.getStatusCode();
        if(code==200){
            json= EntityUtils.toString(response.getEntity());
        }else{
            Log.e("info","响应出错了，状态不是200");
        }
        } finally {
            client.getConnectionManager().shutdown();
        }
    }

}
