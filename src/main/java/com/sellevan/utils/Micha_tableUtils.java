package com.sellevan.utils;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;

import com.sellevan.biz.Micha_table_biz;
import com.sellevan.entity.Micha_MyPackageInfo;
import com.sellevan.entity.Micha_table;
import com.sellevan.michajifen.MichaService_table;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 插屏广告：获取广告列表，去掉已安装的应用，缓存图片后弹出第一条广告
 */
public class Micha_tableUtils {
	Context context;
	/** 待展示的广告 */
	List<Micha_table> advertisements = new ArrayList<Micha_table>();
	private Handler handler = new Handler();

	public Micha_tableUtils(Context context) {
		this.context = context;
		String appid = context.getSharedPreferences("micha_BaseData", Context.MODE_PRIVATE)
				.getString("appid", "");
		new Micha_table_biz(context, appid, new TableUtilsListener(this))
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 移除已安装应用的广告，缓存图片后显示第一条
	 */
	@SuppressWarnings("rawtypes")
	void screenList(List result) {
		List myPackages = new Micha_getPackageName(context).getMyPackageList();
		for (int i = 0; i < result.size(); i++) {
			Micha_table ad = (Micha_table) result.get(i);
			boolean installed = false;
			for (int j = 0; j < myPackages.size(); j++) {
				if (((Micha_MyPackageInfo) myPackages.get(j)).getPackageName().equals(ad.getPackage_name())) {
					installed = true;
					break;
				}
			}
			if (!installed) {
				advertisements.add(ad);
			}
		}
		if (advertisements.isEmpty()) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				new TablePicCacheRunnable(Micha_tableUtils.this, context).run();
				handler.post(new Runnable() {
					@Override
					public void run() {
						showFirst();
					}
				});
			}
		}).start();
	}

	private void showFirst() {
		Micha_table ad = advertisements.get(0);
		new Micha_downloadImageYaSuo_table(context, ad.getPic_url(), new TableBitmapListener(this,
				ad.getPic_url(), ad.getDownload_url(), ad.getName(), ad.getId()));
	}

	/**
	 * 启动插屏广告的安装监听服务
	 */
	void startThread(Context context) {
		Intent intent = new Intent(context, MichaService_table.class);
		intent.putExtra("list", (Serializable) advertisements);
		context.startService(intent);
	}
}
