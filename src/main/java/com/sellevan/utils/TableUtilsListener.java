/*
 * Forwards a fetched popup list to tableUtils.screenList on success and ignores failures.
 */
package com.sellevan.utils;

import java.util.List;

import micha_interface.Micha_table_Listener;

/**
 * @ClassName: TableUtilsListener
 * @Description: 弹出界面数据列表获取回调
 *
 */
final class TableUtilsListener implements Micha_table_Listener {
    private Micha_tableUtils tableUtils;

    TableUtilsListener(Micha_tableUtils tableUtils) {
        this.tableUtils = tableUtils;
    }

    @Override
    public final void Success(List object) {
        tableUtils.screenList(object);

    }

    @Override
    public final void Failed(String msg) {

    }
}
