package com.dallefen.zkalljar.upimg;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallefen.zkalljar.util.ResourceUtil;

import java.util.List;

/**
 * 图片文件夹列表：首张图片缩略图、文件夹名、图片数
 */
final class FolderListAdapter extends BaseAdapter implements ImageLoadCallback {
	private Context context;
	private List folders;
	private ImageScanner imageScanner;

	FolderListAdapter(Context context, List folders, ImageScanner imageScanner) {
		this.context = context;
		this.folders = folders;
		this.imageScanner = imageScanner;
	}

	public int getCount() {
		return folders.size();
	}

	public Object getItem(int position) {
		return folders.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		view = View.inflate(context, ResourceUtil.getResourceId(context, "layout", "zk_imgfileadapter"), null);
		ImageView iconView = (ImageView) view.findViewById(ResourceUtil.getResourceId(context, "id", "zk_imgfile_icon"));
		TextView nameView = (TextView) view.findViewById(ResourceUtil.getResourceId(context, "id", "zk_imgfile_name"));
		TextView countView = (TextView) view.findViewById(ResourceUtil.getResourceId(context, "id", "zk_imgfile_count"));
		FileTraversal folder = (FileTraversal) folders.get(position);
		nameView.setText(folder.name);
		countView.setText(folder.paths.size() + "张");
		if (folder.paths.size() > 0) {
			imageScanner.loadBitmap(iconView, this, (String) folder.paths.get(0));
		}
		return view;
	}

	@Override
	public void onBitmapLoaded(ImageView imageView, Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}
}
