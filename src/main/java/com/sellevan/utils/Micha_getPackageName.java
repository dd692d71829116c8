package com.sellevan.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.sellevan.entity.Micha_MyPackageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取手机中已安装应用的包名
 */
public class Micha_getPackageName {
	private Context context;

	public Micha_getPackageName(Context context) {
		this.context = context;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List getMyPackageList() {
		List list = new ArrayList();
		List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
		for (int i = 0; i < packages.size(); i++) {
			Micha_MyPackageInfo info = new Micha_MyPackageInfo();
			info.setPackageName(packages.get(i).packageName);
			list.add(info);
		}
		return list;
	}
}
