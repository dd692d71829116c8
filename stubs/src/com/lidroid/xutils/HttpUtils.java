// Stand-in for xUtils 2 HttpUtils (not served): real HTTP through OkHttp 2 (GET, form POST, multipart file POST),
// every request sent to the network, callbacks on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    static {
        CLIENT.setConnectTimeout(15, TimeUnit.SECONDS);
        CLIENT.setReadTimeout(30, TimeUnit.SECONDS);
        CLIENT.setWriteTimeout(60, TimeUnit.SECONDS);
    }

    /** callers turn xUtils' GET cache off (0 ms); this stand-in keeps none */
    public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
        return this;
    }

    public void send(HttpRequest.HttpMethod method, String url, RequestCallBack<String> callBack) {
        send(method, url, null, callBack);
    }

    public void send(HttpRequest.HttpMethod method, final String url, RequestParams params,
            final RequestCallBack<String> callBack) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        final Request request;
        try {
            request = build(method, url, params);
        } catch (Exception e) {
            fail(callBack, new HttpException(e.getMessage(), e));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                fail(callBack, new HttpException(e.getMessage(), e));
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String body = response.body().string();
                if (!response.isSuccessful()) {
                    fail(callBack, new HttpException(response.code() + " " + response.message(), null));
                    return;
                }
                succeed(callBack, body, response.code());
            }
        });
    }

    private static Request build(HttpRequest.HttpMethod method, String url, RequestParams params) {
        if (method == HttpRequest.HttpMethod.GET) {
            HttpUrl.Builder b = HttpUrl.parse(url).newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.getStringParams().entrySet()) {
                    b.addQueryParameter(e.getKey(), e.getValue());
                }
            }
            return new Request.Builder().url(b.build()).get().build();
        }
        RequestBody body;
        if (params != null && !params.getFileParams().isEmpty()) {
            MultipartBuilder mb = new MultipartBuilder().type(MultipartBuilder.FORM);
            for (Map.Entry<String, String> e : params.getStringParams().entrySet()) {
                mb.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, File> e : params.getFileParams().entrySet()) {
                mb.addFormDataPart(e.getKey(), e.getValue().getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), e.getValue()));
            }
            body = mb.build();
        } else {
            FormEncodingBuilder fb = new FormEncodingBuilder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.getStringParams().entrySet()) {
                    fb.add(e.getKey(), e.getValue());
                }
            }
            body = params == null || params.getStringParams().isEmpty()
                    ? RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "")
                    : fb.build();
        }
        return new Request.Builder().url(url).post(body).build();
    }

    private static void succeed(final RequestCallBack<String> callBack, final String body, final int code) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(new ResponseInfo<String>(body, code));
            }
        });
    }

    private static void fail(final RequestCallBack<String> callBack, final HttpException error) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, error.getMessage());
            }
        });
    }
}
