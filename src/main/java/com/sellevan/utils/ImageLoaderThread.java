/*
 * Worker loop that takes ImageTasks in FIFO order from imageLoader.tasks under imageLoader.lock.
 * It waits while the list is empty and loads each bitmap outside the lock. Each finished task goes
 * to imageLoader.handler as what 0.
 */
package com.sellevan.utils;

import android.os.Message;

/**
 * @ClassName: ImageLoaderThread
 * @Description: 主界面图片的封装的类
 *
 */
final class ImageLoaderThread extends Thread {
    private Micha_ImageLoader imageLoader;

    ImageLoaderThread(Micha_ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public final void run() {
        while (imageLoader.running) {
            ImageTask task;
            synchronized (imageLoader.lock) {
                if (imageLoader.tasks.isEmpty()) {
                    try {
                        // Producers must call notify on imageLoader.lock after adding a task.
                        // Stopping needs running set to false and a notify as well, or the thread
                        // stays in wait; an interrupt only loops back to check running.
                        imageLoader.lock.wait();
                    } catch (InterruptedException e) {
                    }
                    continue;
                }
                task = (ImageTask) imageLoader.tasks.remove(0);
            }
            task.bitmap = imageLoader.loadBitmap(task.path);
            Message msg = new Message();
            msg.what = 0;
            msg.obj = task;
            imageLoader.handler.sendMessage(msg);
        }
    }
}
