/*
 * Installs APKs from a folder on external storage, or queues them for download when they are not
 * there yet. addAPK maps the download path to a local file name. An existing file goes straight to
 * the system package installer. Otherwise a LoaderTask is added to the tasks list, and the worker
 * thread is woken with notify on its own monitor. The worker thread is built with this loader and
 * the context.
 */
package com.sellevan.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @description APK工具类：本地已存在则直接安装，否则加入工作线程的下载队列
 */
public class Micha_APKLoader
{
    public static final int HANDLER_LOAD_IMAGE_SUCCESS = 0; //下载完成的标志
    
    //工作线程的任务列表
    List tasks = new ArrayList();
    //控制工作线程的标志
    boolean running = true;
    
    //工作线程，采用单工作线程模式
    Thread loaderThread;

    Handler handler = new OpenFileHandler(this);

    private Context context;
    
    public Micha_APKLoader(Context context)
    {
        this.context = context;
        //初始化工作线程，并启动
        loaderThread = new DownloadThread(this,context);
        loaderThread.start();
    }
    
    /**
     * Opens the file with the package-archive MIME type. The new-task flag lets startActivity be
     * called from a context that is not an activity.
     */
    final void installApk(File file)
    {
        Intent intent = new Intent();
        //执行动作
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        //执行的数据类型
        intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
        
        context.startActivity(intent);
    }
    
    public void addAPK(String path, String name, String type, String adid)
    {
        running = true;
        // 本地存放路径
        String archiving_path = new String(path);
        archiving_path = archiving_path.replaceAll("/", ".");
        archiving_path = archiving_path.replaceAll("http", "");
        archiving_path = archiving_path.replaceAll(":", "");
        archiving_path = archiving_path.replaceFirst(".", "");
        archiving_path = archiving_path.replaceFirst(".", "");
        // The folder is created only when missing. mkdir makes just the last level of the path.
        File f = new File(Environment.getExternalStorageDirectory() + "/micha");
        if (!f.exists())
        {
            f.mkdir();
        }
        File file = new File(Environment.getExternalStorageDirectory() + "/micha/" + archiving_path);
        // 判断本地是否已经存在该APK
        if (file.exists())
        {
            installApk(file);
        }else
        {
            LoaderTask task = new LoaderTask();
            task.path = path;
            task.name = name;
            task.type = type;
            task.adid = adid;
            tasks.add(task);
            // notify must be called while holding the thread object's monitor, otherwise it throws
            // IllegalMonitorStateException.
            synchronized (loaderThread)
            {
                loaderThread.notify();
            }
        }
    }
    
    //下载任务：下载地址、名称、类型和广告id
    public class LoaderTask
    {
        public String path;
        public String name;
        public String type;
        public String adid;
    }
    
    //供工作线程访问的工作队列
    public List getTasks()
    {
        return tasks;
    }
    
    public void stopThread()
    {
        // The flag is cleared before the wake-up, so the woken thread can already see it.
        running = false;
        synchronized (loaderThread)
        {
            loaderThread.notify();
        }
    }
}
