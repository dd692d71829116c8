/*
 * Application subclass holding the SDK's app-wide in-memory state: a score string, a toast string
 * and a Micha_APKLoader built in onCreate.
 */
package com.sellevan.michajifen;

import android.app.Application;

import com.sellevan.utils.Micha_APKLoader;

public class MichaAplication extends Application {
	/**
	 * Starts at "0" and is overwritten by MiCha.TrusteeshipSetIntegral; it is not persisted, so it
	 * returns to "0" when the process restarts.
	 */
	private String integral = "0";
	private String toast = "";
	private Micha_APKLoader apkLoader;

	public Micha_APKLoader getApkLoader() {
		return apkLoader;
	}

	public String getIntegral() {
		return integral;
	}

	public String getIsToast() {
		return toast;
	}

	@Override
	public void onCreate() {
		apkLoader = new Micha_APKLoader(this);
	}

	public void setApkLoader(Micha_APKLoader apkLoader) {
		this.apkLoader = apkLoader;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public void setToast(String toast) {
		this.toast = toast;
	}
}
