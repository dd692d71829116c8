/*
 * A single shared instance that shows short, centred custom toasts from the toast_bs layout.
 * ToastShow keeps the layout's image, and ToastNoShow hides it. Each call inflates a new view and
 * builds a new Toast, so the toast field only holds the most recent one.
 */
package com.ixriro.zhuan.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixriro.zhuan.R;

public class BSToast {
	private static BSToast toastCommom;
	
	private Toast toast;
	
	private BSToast(){
		
	}
	
	/**
	 * The instance is created lazily on the first call, and every later call returns that same
	 * object.
	 */
	public static BSToast createToastConfig() {
		if (toastCommom == null) {
			toastCommom = new BSToast();
		}
		return toastCommom;
	}
	
	public void ToastShow(Context context,String tvString){
		View view = View.inflate(context, R.layout.toast_bs, null);
		TextView content = (TextView)view.findViewById(R.id.toast_content);
		content.setText(tvString);
		toast = new Toast(context);
		
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(view);
		toast.show();
	}
	
	public void ToastNoShow(Context context,String tvString){
		View view = View.inflate(context, R.layout.toast_bs, null);
		TextView content = (TextView)view.findViewById(R.id.toast_content);
		ImageView img = (ImageView)view.findViewById(R.id.toast_img);
		img.setVisibility(View.GONE);
		content.setText(tvString);
		toast = new Toast(context);
		
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(view);
		toast.show();
	}
	
}
