/*
 * Runs on the handler's Looper and applies an ImageTask finished by ImageLoaderThread to the view
 * in imageLoader.container whose tag equals task.position. If no view has that tag any more, the
 * result is dropped. A null bitmap shows the "modouhui" asset picture.
 */
package com.sellevan.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

/**
 * @ClassName: ImageLoaderHandler
 * @Description: 有关主界面上图片处理的Handler
 *
 */
final class ImageLoaderHandler extends Handler {
    private Micha_ImageLoader imageLoader;
    ImageLoaderHandler(Micha_ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                ImageTask task = (ImageTask) msg.obj;
                // position is boxed to an Integer and compared with equals, so the view's tag must
                // be an Integer with the same value.
                ImageView imageView = (ImageView) imageLoader.container.findViewWithTag(task.position);
                if (imageView != null) {
                    if (task.bitmap != null) {
                        imageView.setImageBitmap(task.bitmap);
                    } else {
                            Micha_setAssetsPic.setAssetsImageView(imageView, "modouhui",imageLoader.context);
                    }
                }
                break;
        }
    }
}
