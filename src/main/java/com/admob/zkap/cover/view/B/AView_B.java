/*
 * Shows a rotating banner ad inside this FrameLayout, picking among several ad sources on each
 * cycle. A Timer fires every 30 seconds on its own thread. Each run fetches a JSON reply, parses
 * its data with the parser chosen by the numeric adid, and posts the list to the handler under a
 * message code. The handler copies the first entry into fields, many of them static and so shared
 * by every instance, then starts an AsyncTask that loads the image off the main thread;
 * onPostExecute swaps the children for a layout built by Viewlayout_B or by this class and sends
 * impression reports. A Baidu banner click resolves a download URL on the executor, streams the
 * APK to external storage on a DownloadThread, and opens the package installer, with handler codes
 * 8 and 9 showing the progress and failure toasts.
 */
package com.admob.zkap.cover.view.B;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.admob.zkap.cover.DownloadService;
import com.admob.zkap.cover.Entity.Adm;
import com.admob.zkap.cover.Entity.Baidu;
import com.admob.zkap.cover.Entity.Sm;
import com.admob.zkap.cover.Entity.Tyentity;
import com.admob.zkap.cover.Entity.YjfEntity;
import com.admob.zkap.cover.Entity.Zkentity;
import com.admob.zkap.cover.parse.HttpUrl;
import com.admob.zkap.cover.parse.Parse;
import com.admob.zkap.cover.utils.Base64Encoder;
import com.admob.zkap.cover.utils.BitmapList;
import com.admob.zkap.cover.utils.HttpAdress;
import com.admob.zkap.cover.utils.HttpUtils;
import com.admob.zkap.cover.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 广告聚合包主要逻辑
 */
@SuppressWarnings("deprecation")
public class AView_B extends FrameLayout {

    /**
     * Static pool shared by all instances; it runs the Baidu click work and the activation reports
     * off the main thread, at most five at a time.
     */
    private static ExecutorService executorService = Executors.newFixedThreadPool(5);

    /**
     * Click URLs (curl0-2) and show URLs (nurl0-2) of the current 优接赚 ad; handler message 1 sets
     * them and yjfShowloadTask hands them to the reporting and layout calls.
     */
    private static Object curl0;
    private static Object curl1;
    private static Object curl2;
    private static Object nurl0;
    private static Object nurl1;
    private static Object nurl2;
    private static String Title;
    public ImageView icon;
    static ImageView img;
    private static String img_url;                                      //优接赚图片地址
    private static String pv_url;                                       //优接赚参数pv
    private static String down_url;                                     //优接赚参数down_url
    private static String words;                                        //优接赚参数words
    private static int ad_id;                                           //优接赚广告id
    private static String key;                                          //sdk的key
    private static String packageName;                                  //优接赚的packageName
    /**
     * Static, so the context of the most recently initialised view is used by every instance and
     * by the static helpers typeObject and action_up.
     */
    private static Context context;                                     //上下文
    /**
     * Set to true again on every message 1; typeObject reads it to choose between opening the page
     * with an activation report and starting DownloadService.
     */
    private static boolean isYijif = true;                              //优接赚标志位
    /**
     * Reset to 4 by every message 1 and passed unchanged into DownloadService, sendpv and the
     * Viewlayout_B builders.
     */
    private static int ispcorbanner = 4;                                //pcorbanner的编号
    /**
     * Copied from getAd_type(); typeObject acts only on the values 1, 2 and 3.
     */
    private static int is_type = 0;                                     //优接赚广告类型
    /**
     * Branch key in yjfShowloadTask: 0 image, 1 image with text, 2 text, and 3 HTML, which is used
     * only when no bitmap loaded.
     */
    private static int resType;                                         // 优接赚文件类型
    private String reqid;
    private static String html_content;                                //优接赚Html内容
    private static YjfEntity adlistentity;                             //优接赚类
    private String gyImageUrl;
    private String gyNoticeUrl;
    private String gyClickUrl;                                         //欧派的adm_click
    private String Adm_image;                                          //欧派的html
    private String gyextiurl;                                          //小欧派extiurl
    private String materialUrl;                                        // 中亲物料图片url
    private String zkClickUrl;                                         // 中亲点击链接Url
    private String ad_url;                                             //优接赚广告链接
    private String appurl;                                             //中亲appurl跳链接
    private String nurl;                                               //中亲展示提交地址
    private String app_key;                                            //百度下载用的app_key
    private String log_id;                                             //百度的日志id
    private String src;                                                //欧派的素材地址
    private String banner;                                             //百度横幅
    private String download;                                           //百度下载
    private String imageUrl;                                           //天娱的图片链接地址
    private String subText;                                            //天娱的副标题
    private String titleText;                                          //天娱的主标题
    private String extraClick;                                         //天娱的3个链接地址
    private String extraClick0;
    private String extraClick1;
    private String extraClick2;
    private String extraShow;
    private String extraShow0;
    private String extraShow1;
    private String extraShow2;
    private String alertText;//天娱的提示信息
    private int adTemplate;//广告类型
    private String ateText;
    private String api;
    private String htmlContent;                                        //天娱的htmlcontent
    private FrameLayout.LayoutParams params;
    /**
     * Base64-encoded in action_up and sent as the machine-code argument of both appSends reports.
     */
    private static String mark = "*%abc_xyz_demo$@!";
    private int count;                                                  // 返回资源个数
    private String page;                                                // 广告页面
    public ViewOnclickListener mCallBack;
    /**
     * Set by message 4: 1 when src is empty or null, 0 otherwise, which decides whether
     * ShowloadTask builds the image layout or the HTML layout.
     */
    private int flag;                                                    //0代表图片1代表html

    public interface CallBack {
        void click();
    }

    /**
     * Builds the view without init, so no polling starts and the static key and context keep
     * whatever values they already had.
     */
    public AView_B(Context context) {
        super(context);
    }

    public AView_B(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Field initialisers (handler, timer_bili, task_bili) run before this body, so init can
     * schedule the timer. When the view is built on the main thread, results queued to the handler
     * are handled only after the constructor returns, so mCallBack is already set when layouts
     * receive it.
     */
    public AView_B(Context context, String key, Position position, ViewOnclickListener callBack) {
        super(context);
        init(context, key, position);
        mCallBack = callBack;
    }

    public LayoutParams getParams() {
        return params;
    }

    public void setParams(LayoutParams params) {
        this.params = params;
    }

    /**
     * Stores key and context in the shared statics and builds full-width, wrap-content params.
     * Their gravity is TOP or BOTTOM and stays unset for any other position, including null.
     * Polling then starts immediately.
     */
    private void init(Context context, String key, Position position) {
        AView_B.key = key;
        AView_B.context = context;
        params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        if (position == Position.TOP) {
            params.gravity = Gravity.TOP;
        } else if (position == Position.BOTTOM) {
            params.gravity = Gravity.BOTTOM;
        }

        ((Activity) context).getWindow();
        // Delay 0 means the first ad request goes out at once; the period is 1000 * 30 = 30000 ms.
        timer_bili.schedule(task_bili, 0, 1000 * 30);//每30秒请求一次广告
    }

    /**
     * Every child added through this one-argument overload receives the shared params, so each
     * banner fills the width and sits at the chosen gravity.
     */
    public void addView(View view) {
        super.addView(view);
        view.setLayoutParams(params);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        AView_B.key = key;
    }

    /**
     * 展示中亲代码
     */
    public View Laout_zk(Bitmap bm) {

        // Wraps bm in a 50 dp high, full-width ImageView whose click opens appurl through
        // ACTION_VIEW; any exception while building returns null instead of a layout.
        FrameLayout layout = null;
        try {
            layout = new FrameLayout(context);
            ImageView icon = new ImageView(context);
            icon.setImageBitmap(bm);
            icon.setOnClickListener(new View.OnClickListener() {

                public void onClick(View arg0) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(appurl));
                    context.startActivity(intent);
                }
            });

            // iphone_px_dip_B.dip2px converts 50 dp to pixels for the current screen density.
            android.widget.LinearLayout.LayoutParams web_para = new android.widget.LinearLayout.LayoutParams(
                    android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                    iphone_px_dip_B.dip2px(context, 50));
            layout.addView(icon, web_para);
        } catch (Exception e) {
            layout = null;
        }
        return layout;
    }

    /**
     * 点击下载百度Banner
     */
    public View Laout_baidu(Bitmap bm, final ViewOnclickListener mCallBack) {
        // Same 50 dp banner as Laout_zk. Here the click queues work on executorService: it asks
        // Baidu_Download for the APK address built from download, app_key and log_id, starts
        // downloadAPK, calls the listener and reports the click.
        FrameLayout layout = null;
        try {
            layout = new FrameLayout(context);
            ImageView icon = new ImageView(context);
            WebView web = new WebView(context);
            icon.setImageBitmap(bm);
            icon.setOnClickListener(new View.OnClickListener() {

                public void onClick(View arg0) {

                    executorService.execute(new Runnable() {

                        public void run() {
                            //下载APK 并拿到返回的下载地址
                            DownlaodapkUrl = Baidu_Download.getInstance().httpost(context, download, app_key, log_id);
                            System.out.println("DwonFnish_url:" + DownlaodapkUrl);
                            downloadAPK();
                            // Runs on the executor thread, not the main thread, so the listener
                            // must not touch views directly.
                            mCallBack.onClick();
                            PlatformRequest_B.Ad_click_bd(context, key);
                        }
                    });
                }

            });
            android.widget.LinearLayout.LayoutParams web_para = new android.widget.LinearLayout.LayoutParams(
                    android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                    iphone_px_dip_B.dip2px(context, 50));
            layout.addView(icon, web_para);
        } catch (Exception e) {
            layout = null;
        }
        return layout;
    }

    /**
     * 安装
     */
    public void installApk() {
        // Looks for apkname under getSDPath() and returns without action when the file is missing.
        // Otherwise it opens the package installer on the file; FLAG_ACTIVITY_NEW_TASK lets the
        // start work from DownloadThread. Any exception posts message 9, the failure toast.
        try {
            File apkfile = new File(getSDPath(), apkname);
            if (!apkfile.exists()) {
                return;
            }

            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setDataAndType(
                    Uri.fromFile(apkfile),
                    "application/vnd.android.package-archive");
            context.startActivity(i);
        } catch (Exception e) {
            Log.e("error", "error:" + e.getMessage());
            handler.obtainMessage(9).sendToTarget();
        }
    }

    /**
     * Streams DownlaodapkUrl to external storage in 1 KB chunks, counting the bytes written. Only
     * a complete download sends the finish report to Baidu_Download_Fnish and calls installApk.
     */
    private class DownloadThread extends Thread {

        public void run() {
            InputStream is = null;
            FileOutputStream fos = null;
            try {

                // DownlaodapkUrl comes from the Baidu click; if it is null, new URL throws, and
                // the catch sets status 3 and shows the failure toast.
                URL Url = new URL(DownlaodapkUrl);
                URLConnection conn = Url.openConnection();
                conn.connect();
                is = conn.getInputStream();
                fileSize = conn.getContentLength();// 根据响应获取文件大小
                File file = new File(getSDPath(), apkname);
                Log.e("error", "error:file path " + file.getPath());

                // FileOutputStream on the next line truncates any file already at this path, so an
                // earlier download of the same name is overwritten.
                if (file.exists()) {
                    context.deleteFile(apkname);
                }
                fos = new FileOutputStream(file);
                byte[] buf = new byte[1024];
                int numread;
                int downLoadFilePosition = 0;
                while ((numread = is.read(buf)) != -1) {
                    fos.write(buf, 0, numread);
                    downLoadFilePosition += numread;
                }
                Log.e("error", "error:downLoadFilePosition: " + downLoadFilePosition + " fileSize: " + fileSize);
                // getContentLength returns -1 when the server sends no length, and that counts as
                // complete. Example: a length of 1048576 with 1048576 bytes read installs, but
                // 1000000 bytes read skips both the report and the install, with no toast.
                if (fileSize < 0 || downLoadFilePosition == fileSize) {
                    downloadStatu = 2;
                    Baidu_Download_Fnish.getInstance().httpost(context, download, app_key, log_id);
                    installApk();
                }
                // The finally block repeats these closes for the exception path; closing an
                // already closed stream again is harmless here.
                fos.close();
                is.close();
            } catch (Exception e) {
                downloadStatu = 3;
                Log.e("error", "error:" + e.getMessage());
                handler.obtainMessage(9).sendToTarget();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (Exception e) {
                }
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Holds the last Content-Length read by DownloadThread, which is -1 when unknown.
     */
    private int fileSize = 0;
    /**
     * 2 marks a started or finished download and 3 a failed one; only DownloadThread sets 3.
     */
    int downloadStatu = 2;
    private String DownlaodapkUrl = null;
    /**
     * Fixed file name, so each Baidu download replaces the previous file in the storage root.
     */
    private String apkname = "ddz_epay_V2150_40000.apk";
    private DownloadThread myThread = null;

    /**
     * Starts a DownloadThread only when none is alive, so a second click during a download does
     * nothing. downloadStatu is reset to 2 just before start(), and the check runs straight after,
     * so message 8 (clear views, "正在下载" toast) is what normally goes out; later failures arrive as
     * message 9 from the thread.
     */
    public void downloadAPK() {
        try {

            if (myThread == null || !myThread.isAlive()) {
                myThread = new DownloadThread();
                downloadStatu = 2;
                myThread.start();
                if (downloadStatu == 2) {
                    handler.obtainMessage(8).sendToTarget();
                } else if (downloadStatu == 3) {
                    handler.obtainMessage(9).sendToTarget();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 获取SD路径
     */
    public static String getSDPath() {
        // Returns the external storage root only when its state is MEDIA_MOUNTED; in any other
        // state sdDir stays null and toString() throws NullPointerException, which the callers'
        // catch blocks turn into their failure paths.
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        return sdDir.toString();
    }

    /**
     * Click handler for 优接赚 ads, driven by the statics from message 1. Type 1 opens pv_url in a
     * browser and reports activation when isYijif is set. Type 2 starts DownloadService with
     * down_url only when isYijif is false. Type 3 downloads the resource of adlistentity.
     */
    static void typeObject() {
        //单击后跳入浏览器或者下载
        if (is_type == 1) {
            Utils.getDefaultWeb(context, pv_url);
            if (isYijif) {
                action_up(ad_id);

            }
        } else if (is_type == 2) {
            if (!isYijif) {
                Intent downIntent = new Intent(context, DownloadService.class);
                context.startService(downIntent);
                // nextInt(10) yields 0 to 9, so number ranges from 1 to 10 before it is passed to
                // downNewFile.
                int number = new Random().nextInt(10) + 1;
                DownloadService.downNewFile(context, down_url, number, words, ad_id, isYijif, key,
                        packageName, ispcorbanner);
            }
        } else if (is_type == 3) {
            Intent downIntent = new Intent(context, DownloadService.class);
            context.startService(downIntent);
            int number = new Random().nextInt(10) + 1;
            DownloadService.downNewFile(context, adlistentity.getResourceUrl(), number, adlistentity.getTitle(),
                    ad_id, isYijif, key, packageName, ispcorbanner);
        }

    }

    /**
     * Queues three reports in order on the executor: appSends with final argument "0", then the
     * activation URL from HttpAdress.SendActivation fetched by HttpUrl.getSuccess, then appSends
     * with final argument "3".
     */
    private static void action_up(final int ad_id) {
        executorService.execute(new Runnable() {
            public void run() {
                String machinecodes = Base64Encoder.encode(mark);
                HttpUtils.appSends(context, machinecodes, "", key, "", "", "yjf", "0");
                String url = HttpAdress.SendActivation(context, ad_id, ispcorbanner);
                HttpUrl.getSuccess(context, url);
                HttpUtils.appSends(context, machinecodes, "", key, "", "", "yjf", "3");
            }
        });
    }


    /**
     * Returns a FrameLayout holding a 500 x 500 px WebView that loads adm_html as a URL; the
     * client keeps every followed link inside this same WebView.
     */
    public View Webview(String adm_html) {
        final FrameLayout fr = new FrameLayout(context);
        final WebView web = new WebView(context);
        android.widget.LinearLayout.LayoutParams ll_lpara = new android.widget.LinearLayout.LayoutParams(500,
                500);
        web.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        web.loadUrl(adm_html);
        fr.addView(web, ll_lpara);
        return fr;
    }

    /**
     * Loads the 天娱 image for message 2, which passes imageUrl then api; api is tried only when
     * imageUrl is empty, and the task returns null when both are empty.
     */
    class ShowloadTask_ty extends AsyncTask<String, Void, Bitmap> {
        @Override
        @SuppressLint("NewApi")
        protected Bitmap doInBackground(String... params) {

            if (! TextUtils.isEmpty(params[0]))
            {
                return BitmapList.getBitmap(params[0]);
            } else if (!TextUtils.isEmpty(params[1])) {

                return  BitmapList.getBitmap(params[1]);
            }else{
                return null;
            }
        }

        /**
         * The three show reports go out before the bitmap check, so they are sent even when
         * nothing is displayed. Templates 0, 1 and 2 appear only with a bitmap, even the text-only
         * template 1, and template 4 (HTML) only without one.
         */
        protected void onPostExecute(Bitmap bm) {
            try {
                PlatformRequest_B.send_ty(context, key,extraShow0);
                PlatformRequest_B.send_ty1(context, key,extraShow1);
                PlatformRequest_B.send_ty2(context, key,extraShow2);
                if(bm!=null){
                    if (adTemplate == 0) {// 图片
                        removeAllViews();
                        addView(Viewlayout_B.Laout_ty(context, bm, key, extraClick0, extraClick1, extraClick2, alertText, mCallBack));
                    }else if (adTemplate==1){//文本
                        removeAllViews();
                        addView(Viewlayout_B.getDialogTextView_ty(context, titleText, subText, key, extraClick0, extraClick1,extraClick2,alertText,mCallBack));
                    } else if (adTemplate==2){//图文
                        removeAllViews();
                        addView(Viewlayout_B.getDialogview_ty(context, bm, titleText, subText, key, extraClick0,  extraClick1,  extraClick2, alertText, mCallBack));
                    }
                }else {
                    if (adTemplate==4){//HTML
                        removeAllViews();
                        addView(Viewlayout_B.getHtml_ty(context, htmlContent, extraClick0, extraClick1, extraClick2, key, mCallBack));
                    }
                }
                System.gc();
            } catch (Exception e) {

            }
        }
    }

    /**
     * 欧派 loader: a bitmap with flag 0 shows the image layout and sends four reports. No bitmap,
     * flag 1 and a non-null Adm_image show the HTML layout and send two reports. Anything else
     * leaves the current views.
     */
    class ShowloadTask extends AsyncTask<String, Void, Bitmap> {

        protected Bitmap doInBackground(String... args) {
            if (!TextUtils.isEmpty( args[0])) {
                Bitmap bitmap = BitmapList.getBitmap(args[0]);
                return bitmap;

            }
            return null;

        }

        protected void onPostExecute(Bitmap bm) {
            try {
                if (bm != null) {
                    if(flag==0)
                    {
                        //欧派网络图片的数据上报
                        removeAllViews();
                        addView(Viewlayout_B.Laout(context, bm, gyClickUrl, key, mCallBack));
                        PlatformRequest_B.send_Gy_gynurl(gyNoticeUrl);
                        PlatformRequest_B.send_Gy_gyiurl(gyImageUrl);
                        PlatformRequest_B.send_Gy_gyextiurl(gyextiurl);
                        PlatformRequest_B.send_gy_pv(context, key);
                    }
                } else if(Adm_image!=null&&flag==1)
                {
                    //欧派非网络图片的数据上报
                    removeAllViews();
                    addView(Viewlayout_B.getHtmlGy(context,Adm_image,gyClickUrl, key, mCallBack));
                    PlatformRequest_B.send_Gy_gyextiurl(gyextiurl);
                    PlatformRequest_B.send_gy_pv(context, key);
                }
                System.gc();
            } catch (Exception e) {
            }
        }

    }

    /**
     * 中亲 loader: args[0] is only checked for emptiness, and the image itself is loaded from
     * materialUrl, which message 6 also passes as args[0].
     */
    class ShowloadTaskzk extends AsyncTask<String, Void, Bitmap> {

        protected Bitmap doInBackground(String... args) {
            if (!TextUtils.isEmpty(args[0])) {
                Bitmap bitmap = BitmapList.getBitmap(materialUrl);
                return bitmap;

            }
            return null;

        }

        /**
         * No null check: when loading fails, the old views are still cleared and Laout_zk shows an
         * ImageView with no image.
         */
        protected void onPostExecute(Bitmap bm) {
            removeAllViews();
            addView(Laout_zk(bm));
            System.gc();
        }

    }

    /**
     * 百度 loader: like ShowloadTaskzk, args[0] only gates the load and the banner field is what
     * gets fetched.
     */
    class ShowloadTaskBaidu extends AsyncTask<String, Void, Bitmap> {

        protected Bitmap doInBackground(String... args) {
            if (!TextUtils.isEmpty( args[0])) {
                Bitmap bitmap = BitmapList.getBitmap(banner);
                return bitmap;

            }
            return null;

        }

        /**
         * The banner is replaced and send_bd is reported even when the bitmap is null.
         */
        protected void onPostExecute(Bitmap bm) {
            try {
                removeAllViews();
                addView(Laout_baidu(bm,mCallBack));
                PlatformRequest_B.send_bd(context, key);
                System.gc();
            } catch (Exception e) {
            }
        }

    }

    class yjfShowloadTask extends AsyncTask<String, Void, Bitmap> {

        /**
         * isDigitsOnly returns true for an empty string, so an empty or all-digit img_url skips
         * loading and produces null.
         */
        protected Bitmap doInBackground(String... args) {
            Bitmap bitmap = null;

            if (!TextUtils.isDigitsOnly(args[0]))
            {
                bitmap=BitmapList.getBitmap(args[0]);
                return bitmap;

            }
            return null;

        }
        protected void onPostExecute(Bitmap bm) {
            try {
                // The impression report with nurl0-2 and reqid is sent before the bitmap check, so
                // it goes out on every run of this task.
                PlatformRequest_B.sendpv(context, ad_id, ispcorbanner, key,nurl0,nurl1,nurl2,reqid);
                if (bm != null) {

                    if (resType == 0)// 图片
                    {
                        removeAllViews();
                        addView(Viewlayout_B.getDialogBannerView(context, bm, key, ad_id, ispcorbanner,curl0,curl1,curl2,reqid, mCallBack,ad_url));
                    } else if(resType==1)//图文
                    {
                        removeAllViews();
                        addView(Viewlayout_B.getDialogview(context, bm, Title, words, key, ad_id, ispcorbanner,curl0,curl1,curl2,reqid, mCallBack,ad_url));
                    }else if(resType==2)//文本
                    {
                        removeAllViews();
                        addView(Viewlayout_B.getDialogTextView(context, Title, words, key, ad_id, ispcorbanner,curl0,curl1,curl2,reqid, mCallBack,ad_url));
                    }
                }else
                {
                    if(resType==3){//HTML
                        removeAllViews();
                        addView(Viewlayout_B.getHtml(context, html_content, key, ad_id, ispcorbanner,curl0,curl1,curl2,reqid, mCallBack));
                    }
                }
                System.gc();
            } catch (Exception e) {
            }
        }

    }
    /**
     * handler用于更新UI
     */
    @SuppressLint("NewApi")
    Handler handler = new Handler() {
        // Handles messages on the looper of the thread that built the view, normally the main
        // thread, so all view changes happen there. Codes 1, 2, 3, 4, 6 and 7 carry parsed ad
        // lists; 5 only logs, and 8 and 9 are the download toasts.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    // Each ad branch reads only get(0), the first entry of the list.
                    ArrayList<YjfEntity> yjf = (ArrayList<YjfEntity>) msg.obj;
                    if (yjf == null || "null".equals(yjf) || ("").equals(yjf)) {

                    } else {
                        isYijif = true;
                        ispcorbanner =  4;
                        adlistentity=yjf.get(0);
                        img_url = yjf.get(0).getAdimage_url();
                        ad_id = yjf.get(0).getId();
                        is_type = yjf.get(0).getAd_type();
                        pv_url = yjf.get(0).getAd_url();
                        down_url = yjf.get(0).getResourceUrl();
                        packageName = yjf.get(0).getPackageName();
                        words = yjf.get(0).getWords();
                        resType = yjf.get(0).getResType();
                        Title = yjf.get(0).getTitle();
                        html_content = yjf.get(0).getHtml_content();
                        reqid=yjf.get(0).getReqid();
                        nurl0=yjf.get(0).getNurl0();
                        nurl1=yjf.get(0).getNurl1();
                        nurl2=yjf.get(0).getNurl2();
                        curl0=yjf.get(0).getCurl0();
                        curl1=yjf.get(0).getCurl1();
                        curl2=yjf.get(0).getCurl2();
                        ad_url=yjf.get(0).getAd_url();
                    }
                    // Runs even when the list was empty, in which case it reloads the img_url left
                    // by the previous ad.
                    new yjfShowloadTask().execute(img_url);
                    System.gc();
                } catch (Exception e) {
                }

            } else if (msg.what == 2) {
                try {
                    ArrayList<Tyentity> ty=(ArrayList<Tyentity>) msg.obj;
                    if(ty==null||"".equals(ty)||"null".equals(ty)){

                    }else{
                        alertText = ty.get(0).getAl();
                        adTemplate = ty.get(0).getAt();
                        extraClick = ty.get(0).getEc();
                        // The three click URLs are replaced only when Ec is a non-null string
                        // other than "null"; otherwise the previous ad's values stay.
                        if (extraClick != null && !"null".equals(extraClick)) {
                            extraClick0 = ty.get(0).getEc0();
                            extraClick1 = ty.get(0).getEc1();
                            extraClick2 = ty.get(0).getEc2();
                        }
                        extraShow = ty.get(0).getEs();
                        // Same rule for the show URLs, which ShowloadTask_ty always reports.
                        if (extraShow != null && !"null".equals(extraShow)) {
                            extraShow0 = ty.get(0).getEs0();
                            extraShow1 = ty.get(0).getEs1();
                            extraShow2 = ty.get(0).getEs2();
                        }
                        imageUrl = ty.get(0).getAic(); // 图片地址
                        subText = ty.get(0).getAst(); // 副标题
                        titleText = ty.get(0).getAti();// 主标题
                        ateText = ty.get(0).getAte();
                        api = ty.get(0).getApi();// api
                        htmlContent = ty.get(0).getXs();// htmlcontent
                        // Argument order matters: doInBackground reads index 0 as the image and
                        // index 1 as its fallback.
                        new ShowloadTask_ty().execute(imageUrl, api);
                        System.gc();
                    }
                } catch (Exception e) {
                }
            } else if (msg.what == 3) {
                try {
                    // sm广告获取参数
                    ArrayList<Sm> sm = (ArrayList<Sm>) msg.obj;
                    if (sm == null || "null".equals(sm) || ("").equals(sm)) {

                    } else {
                        count = sm.get(0).getCount();
                        page = sm.get(0).getPage();
                        // A positive count shows page as HTML and reports the impression; zero or
                        // a negative count keeps the current views.
                        if (count > 0){
                            PlatformRequest_B.send_sm(context, key);
                            removeAllViews();
                            addView(Viewlayout_B.getHtml_sm(context, page, key, mCallBack));
                        }else{
                            System.gc();
                        }

                    }
                } catch (Exception e) {

                }
            } else if (msg.what == 4) {
                try {
                    ArrayList<Adm> ad = (ArrayList<Adm>) msg.obj;
                    if(ad==null||"null".equals(ad)||("").equals(ad)){

                    }else{
                        gyImageUrl = ad.get(0).getGyiurl();
                        gyNoticeUrl = ad.get(0).getGynurl();
                        gyClickUrl = ad.get(0).getGycurl();
                        gyextiurl=  ad.get(0).getGyextiur();
                        src=ad.get(0).getSrc();
                        Adm_image=ad.get(0).getAdm_html();
                        // Example: src "" or null gives 1, so ShowloadTask gets no bitmap and
                        // takes the Adm_image HTML path; any other src gives 0 and the image path.
                        flag = TextUtils.isEmpty(src) ? 1 : 0;
                    }
                    // Starts even with an empty list, reusing the previous src.
                    new ShowloadTask().execute(src);
                    System.gc();
                } catch (Exception e) {

                }
            } else if (msg.what == 5) {
                System.out.println("广告接收失败");

            } else if (msg.what == 6) {
                try {
                    ArrayList<Zkentity> zk=(ArrayList<Zkentity>) msg.obj;
                    if(zk==null||"null".equals(zk)||("").equals(zk)){

                    } else {
                        materialUrl = zk.get(0).getWuliao();// 中亲物料图片url
                        appurl=zk.get(0).getAppurl();
                        nurl=zk.get(0).getNurl();
                        zkClickUrl = zk.get(0).getCurl();// 中亲点击链接Url
                    }
                    // Also starts with an empty list, reusing the previous materialUrl.
                    new ShowloadTaskzk().execute(materialUrl);
                    System.gc();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if (msg.what == 7) {
                try {
                    ArrayList<Baidu> b=(ArrayList<Baidu>) msg.obj;
                    if(b==null||"null".equals(b)||("").equals(b)){
                        System.gc();
                    }else{
                        banner = b.get(0).getBanner();
                        download = b.get(0).getDownload_url();
                        app_key = b.get(0).getApp_key();
                        log_id = b.get(0).getLog_id();
                    }
                    // Also starts with an empty list, reusing the previous banner.
                    new ShowloadTaskBaidu().execute(banner);
                } catch (Exception e) {

                }
            }else if (msg.what == 8) {
                // Clears the banner while the APK downloads.
                removeAllViews();
                Toast.makeText(context, "正在下载", Toast.LENGTH_LONG).show();
            }else if (msg.what == 9) {
                Toast.makeText(context, "下载失败", Toast.LENGTH_LONG).show();
            }

        }

    };
    /**
     * 定义定时器，定时器每次询问广告信息
     */
    Timer timer_bili = new Timer();
    /**
     * Runs on the Timer's own thread, so blocking network calls are allowed here, and results
     * reach the UI only through handler messages. The reply must be a JSON object with status, an
     * integer adid and a strResult string; a missing key throws JSONException, which is swallowed,
     * and the next cycle tries again.
     */
    TimerTask task_bili = new TimerTask() {
        @Override
        public void run() {
            try {
                String url = HttpAdress.App();
                String app = HttpUrl.geresult_app(context, url);
                if ((app == null) || ("null").equals(app) || ("").equals(app)) {

                } else {
                    JSONObject json = new JSONObject(app);
                    String status = json.getString("status");
                    // Only the exact string "true" passes; the checks after it cannot reject a
                    // value that already equals "true".
                    if (("true").equals(status)&&(status != null) && !("null").equals(status)
                            && !("").equals(status)) {
                        int adid = json.getInt("adid");
                        String data = json.getString("strResult");
                        // Mapping from adid to message code: 1 to 4, 2 to 1, 3 to 3, 4 to 2 and 7
                        // to 7; any other adid is ignored for this cycle.
                        if (adid == 1) // 欧派广告
                        {
                            ArrayList<Adm> list_gy = Parse.JSON_GY(data);
                            if ((list_gy == null) || ("null").equals(list_gy) || ("").equals(list_gy)) {

                            } else {
                                handler.sendMessage(handler.obtainMessage(4, list_gy));
                            }

                        } else if (adid == 2) { // 优接赚广告
                            ArrayList<YjfEntity> list_yjf = Parse.JSON_YJF(data);
                            if ((list_yjf == null) || ("null").equals(list_yjf) || ("").equals(list_yjf)) {

                            } else {
                                handler.sendMessage(handler.obtainMessage(1, list_yjf));
                            }

                        } else if (adid == 3) { // sm广告
                            ArrayList<Sm> list_sm = Parse.JSON_SM(data);
                            if ((list_sm == null) || ("null").equals(list_sm) || ("").equals(list_sm)) {

                            } else {
                                handler.sendMessage(handler.obtainMessage(3, list_sm));
                            }

                        } else if (adid == 4) { // 天娱广告
                            ArrayList<Tyentity> list_ty = Parse.JSON_TY(data);
                            if ((list_ty == null) || ("null").equals(list_ty) || ("").equals(list_ty)) {

                            } else {
                                handler.sendMessage(handler.obtainMessage(2, list_ty));
                            }

                        } else if (adid == 7) { // bd广告
                            ArrayList<Baidu> list_bd = Parse.JSON_BD(data);
                            if ((list_bd == null) || ("").equals(list_bd) || ("null").equals(list_bd)) {

                            } else {
                                handler.sendMessage(handler.obtainMessage(7, list_bd));
                            }
                        }
                    } else {
                        System.out.println("返回为False");
                    }

                }
            } catch (Exception e) {

            }

        }

    };

    /**
     * 关闭定时器
     */
    public void CloseTimer() {
        // Stops polling and drops both references; the null check makes a repeated call do
        // nothing. A cancelled Timer cannot be scheduled again, so the view stops refreshing for
        // good.
        if (timer_bili != null && task_bili != null) {
            timer_bili.cancel();
            task_bili.cancel();
            timer_bili = null;
            task_bili = null;
        }
    }

    /**
     * Chooses the banner gravity in init, which compares the constants directly; the int is
     * available only through getPosition.
     */
    public enum Position {
        TOP(0), BOTTOM(1);

        private final int position;

        private Position(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }
}
