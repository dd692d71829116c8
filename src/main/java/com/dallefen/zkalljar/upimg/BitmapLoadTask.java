/*
 * Decodes image files off the main thread at a reduced sample size and hands the result to a
 * callback on the main thread. ImageScanner.loadBitmap creates one task per request and passes the
 * file paths as execute arguments. doInBackground casts them to a String array, and
 * decodeSampledBitmap reads each file twice through the scanner's context content resolver, once
 * for bounds and once for pixels. onPostExecute forwards a non-null bitmap, with the stored
 * ImageView, to the callback.
 */
package com.dallefen.zkalljar.upimg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapLoadTask extends AsyncTask {

    ImageView imageView;
    ImageLoadCallback callback;
    final ImageScanner scanner;

    BitmapLoadTask(ImageScanner scanner, ImageView imageView,
                   ImageLoadCallback callback) {
        this.scanner = scanner;
        this.imageView = imageView;
        this.callback = callback;
    }

    /**
     * 按约 200 像素缩小解码图片，返回最后一张
     */
    private Bitmap decodeSampledBitmap(String... paths) {
        Bitmap bmp = null;
        try {
            if (paths != null) {
                // Each path overwrites bmp, so only the last decoded bitmap is returned; the
                // callers here pass a single path.
                for (int i = 0; i < paths.length; i++) {
                    Uri muri = Uri.fromFile(new File(paths[i]));

                    // With the 200 target, a 1000x600 image gives ratio 5 and ratio2 3, so
                    // inSampleSize is set to 5.
                    int DEFAULT_DIMENSION = 200;

                    BitmapFactory.Options options = new BitmapFactory.Options();

                    // decode bounds
                    options.inJustDecodeBounds = true;
                    // The bounds pass fills outWidth and outHeight without allocating pixels; it
                    // consumes the stream, so a second stream is opened for the real decode.
                    InputStream boundsIn = scanner.context.getContentResolver()
                            .openInputStream(muri);
                    try {
                        BitmapFactory.decodeStream(boundsIn, null, options);
                    } finally {
                        closeQuietly(boundsIn);
                    }

                    int ratio = (int) Math.ceil((float) options.outWidth
                            / DEFAULT_DIMENSION);

                    int ratio2 = (int) Math.ceil((float) options.outHeight
                            / DEFAULT_DIMENSION);

                    // Sampling applies only when both sides exceed 200; a 1000x150 image gives
                    // ratio2 1, so it decodes with the default sample size of 1.
                    if (ratio > 1 && ratio2 > 1) {
                        if (ratio > ratio2) {
                            options.inSampleSize = ratio;
                        } else {
                            options.inSampleSize = ratio2;
                        }
                    }

                    // Must be reset before the second pass, otherwise decodeStream again returns
                    // no pixels.
                    options.inJustDecodeBounds = false;

                    InputStream decodeIn = scanner.context
                            .getContentResolver().openInputStream(muri);
                    try {
                        bmp = BitmapFactory.decodeStream(decodeIn, null, options);
                    } finally {
                        closeQuietly(decodeIn);
                    }

                }
            }
        } catch (FileNotFoundException e) {
            // A missing file ends the loop; bmp keeps the last bitmap decoded before it, or null
            // if none was.
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * Tolerates null and swallows IOException so a failed close cannot discard a decoded result.
     */
    private static void closeQuietly(InputStream in) {
        if (in == null) {
            return;
        }
        try {
            in.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return this.decodeSampledBitmap((String[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Runs on the main thread; a null result is dropped and the view keeps whatever image it
        // already shows.
        Bitmap bitmap = (Bitmap) result;
        super.onPostExecute(bitmap);

        if (bitmap != null) {
            callback.onBitmapLoaded(imageView, bitmap);
        }

    }

}
