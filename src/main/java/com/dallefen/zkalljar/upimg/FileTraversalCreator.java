/*
 * Rebuilds a FileTraversal from a Parcel by reading the folder name string and then the path list;
 * the writer must use the same order.
 */
package com.dallefen.zkalljar.upimg;

import android.os.Parcel;
import android.os.Parcelable;

final class FileTraversalCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel source) {
		FileTraversal mTraversal = new FileTraversal();
		mTraversal.name = source.readString();
		mTraversal.paths = source.readArrayList(FileTraversal.class
				.getClassLoader());
		return mTraversal;
	}

	@Override
	public final Object[] newArray(int size) {
		return null;
	}

}
