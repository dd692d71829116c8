package com.dallefen.zkalljar.upimg;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个图片文件夹：文件夹名和其中的图片路径
 */
public class FileTraversal implements Parcelable {
	public String name;
	public List paths = new ArrayList();

	public static final Parcelable.Creator CREATOR = new FileTraversalCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeList(paths);
	}
}
