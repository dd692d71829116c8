/*
 * Callback for when the popup's picture is ready. With a non-null bitmap it starts
 * Micha_Activity_table and passes the path, download URL, name and item id as extras. It then
 * calls tableUtils.startThread. A failure is ignored.
 */
package com.sellevan.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.sellevan.michajifen.Micha_Activity_table;

import micha_interface.Micha_table_bitmap_Listener;

/**
 * @ClassName: TableBitmapListener
 * @Description: 弹出界面图片下载回调
 *
 */
final class TableBitmapListener implements Micha_table_bitmap_Listener {
    private Micha_tableUtils tableUtils;
    private final String path;
    private final String downloadUrl;
    private final String name;
    private final String itemId;

    TableBitmapListener(Micha_tableUtils tableUtils, String path, String downloadUrl,
                        String name, String itemId) {
        this.tableUtils = tableUtils;
        this.downloadUrl = downloadUrl;
        this.path = path;
        this.name = name;
        this.itemId = itemId;
    }

    @Override
    public final void Success(Bitmap bitmap) {

        // A null bitmap does nothing, so no popup opens and startThread is not called.
        if (bitmap != null) {
            // 动画切换
            Intent intent = new Intent(tableUtils.context, Micha_Activity_table.class);
            ((Activity) tableUtils.context).overridePendingTransition(Micha_MResource
                    .getIdByName(tableUtils.context, "drawable", "micha_fade"), Micha_MResource
                    .getIdByName(tableUtils.context, "drawable", "micha_hold"));
            // 传值
            intent.putExtra("path", path);
            // The keys "path", "download_url", "name" and "id" must match what
            // Micha_Activity_table reads.
            intent.putExtra("download_url", downloadUrl);
            intent.putExtra("name", name);
            intent.putExtra("id", itemId);
            // tableUtils.context is cast to Activity above, so it must be an Activity; any other
            // context throws ClassCastException before this point.
            tableUtils.context.startActivity(intent);
            // startThread runs only after the popup is launched, with the same context.
            tableUtils.startThread(tableUtils.context);

        }
    }

    @Override
    public final void Failed(String msg) {

    }
}
