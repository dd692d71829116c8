/*
 * Finds images through the MediaStore, groups their file paths by parent folder, and starts
 * background decodes. groupImagesByFolder calls queryImagePaths and collects each path's parent
 * directory. It dedups and sorts those directories, creates one FileTraversal per folder named by
 * its last segment, and then fills each traversal's paths. loadBitmap wraps a BitmapLoadTask that
 * reads files through the context held here. Both query methods return null when an exception
 * escapes their body.
 */
package com.dallefen.zkalljar.upimg;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public final class ImageScanner {
    Context context;

    public ImageScanner(Context context) {
        this.context = context;

    }

    /**
     * 取图片所在文件夹名
     */
    private static String getFolderName(String path) {
        // Returns the second-to-last segment of a slash-split path; for example,
        // "/sdcard/DCIM/a.jpg" splits to "", "sdcard", "DCIM", "a.jpg" and gives "DCIM". A path
        // with no slash indexes -1 and throws ArrayIndexOutOfBoundsException.
        String[] pathnames;
        String folderName = null;
        pathnames = path.split("/");
        if (pathnames != null) {
            folderName = pathnames[pathnames.length - 2];
        }
        return folderName;
    }

    /**
     * 数据库查询手机上的图片
     */
    private ArrayList queryImagePaths() {
        ArrayList imagePaths = null;
        try {
            String[] proj;
            String absolutePath;
            // The Intent only carries EXTERNAL_CONTENT_URI; getData hands that URI back for the
            // query.
            Intent intent = new Intent("android.intent.action.PICK",
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            Uri data = intent.getData();
            imagePaths = new ArrayList();
            // Projects only the DATA column, so getString(0) is the file path.
            proj = new String[] { MediaStore.Images.Media.DATA };
            // A null cursor makes moveToNext throw NullPointerException, which the outer catch
            // turns into a null result.
            Cursor cursor = context.getContentResolver().query(
                    data, proj, null, null, null);
            try {
                while (cursor.moveToNext()) {
                    // A row with a null DATA value makes new File throw, so the whole result
                    // becomes null.
                    absolutePath = new File(cursor.getString(0)).getAbsolutePath();
                    imagePaths.add(absolutePath);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            imagePaths = null;
        }
        return imagePaths;
    }

    /**
     * 将图片按文件夹分类
     */
    public final List groupImagesByFolder() {
        List filelists = null;
        try {
            filelists = new ArrayList();
            // 得到图片路径
            ArrayList imagePaths = this.queryImagePaths();
            String folderName = null;
            List folderNames = new ArrayList();
            if (imagePaths != null) {
                // The TreeSet removes duplicate parent folder paths and sorts them in natural
                // string order.
                TreeSet hs = new TreeSet();
                for (int i = 0; i < imagePaths.size(); i++) {
                    // getParent is the full directory, e.g. "/sdcard/DCIM/Camera" for
                    // "/sdcard/DCIM/Camera/a.jpg". A path without a separator gives null, which
                    // TreeSet rejects with NullPointerException, so the method returns null.
                    folderName = new File((String) imagePaths.get(i)).getParent();
                    folderNames.add(folderName);
                }

                for (int i = 0; i < folderNames.size(); i++) {
                    hs.add(folderNames.get(i));
                }

                // filelists is built in this sorted order, so allfolderNames[i] and
                // filelists.get(i) always describe the same folder, which the matching loop below
                // relies on.
                String[] allfolderNames = (String[]) hs
                        .toArray(new String[] {});

                for (int i = 0; i < allfolderNames.length; i++) {
                    String folderName2 = allfolderNames[i];
                    FileTraversal fileTraversal = new FileTraversal();
                    // Only the directory's last segment becomes the name, e.g. "Camera".
                    fileTraversal.name = new File(folderName2).getName();
                    filelists.add(fileTraversal);
                }

                // Paths match on the full parent folder path, so "/a/Camera/x.jpg" and
                // "/b/Camera/y.jpg" land in separate entries. Within a folder, paths keep query order.
                for (int i = 0; i < filelists.size(); i++) {
                    // Each folder scans every path; adding relies on new FileTraversal() providing
                    // a non-null paths list, otherwise the catch returns null.
                    for (int j = 0; j < imagePaths.size(); j++) {
                        if (allfolderNames[i]
                                .equals(new File((String) imagePaths.get(j)).getParent())) {
                            ((FileTraversal) filelists.get(i)).paths
                                    .add((String) imagePaths.get(j));
                        }
                    }
                }
            }
        } catch (Exception e) {
            filelists = null;
        }
        return filelists;
    }

    /**
     * 异步载入图片
     */
    public final void loadBitmap(ImageView imageView,
                                 ImageLoadCallback bitmapCallback, String... paths) {
        BitmapLoadTask bitmapLoadTask = new BitmapLoadTask(this, imageView,
                bitmapCallback);
        // AsyncTask.execute must be called on the main thread; paths become the task's params.
        bitmapLoadTask.execute(paths);
    }
}
