/*
 * Binds LeKanPictureBean entries into rows with a name, a click count, a comment count and four
 * images. getView reuses recycled rows through a cached PictureHolder and rewrites every field on
 * each bind. Images load asynchronously through Picasso, with ez_icon shown while loading and on
 * failure. getItem returns null and getItemId returns 0.
 */
package com.ixriro.zhuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixriro.zhuan.R;
import com.ixriro.zhuan.entity.LeKanPictureBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class LeKanPictureAdapter extends BaseAdapter {

	/**
	 * The initial empty list is replaced by the constructor argument, which is stored, not copied.
	 */
	private List<LeKanPictureBean> list = new ArrayList<LeKanPictureBean>();
	private Context context;

	public LeKanPictureAdapter(Context context, List<LeKanPictureBean> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PictureHolder holder;
		if (convertView == null) {
			// The row layout is inflated with no parent, and its seven child views are cached once
			// in the holder.
			convertView = View.inflate(context, R.layout.item_lekanpicture,
					null);
			holder = new PictureHolder();
			holder.lkp_name = (TextView) convertView
					.findViewById(R.id.lkp_name);
			holder.lkp_sees = (TextView) convertView
					.findViewById(R.id.lkp_sees);
			holder.lkp_comments = (TextView) convertView
					.findViewById(R.id.lkp_comments);
			holder.lkp_img1 = (ImageView) convertView
					.findViewById(R.id.lkp_img1);
			holder.lkp_img2 = (ImageView) convertView
					.findViewById(R.id.lkp_img2);
			holder.lkp_img3 = (ImageView) convertView
					.findViewById(R.id.lkp_img3);
			holder.lkp_img4 = (ImageView) convertView
					.findViewById(R.id.lkp_img4);
			convertView.setTag(holder);
		} else {
			holder = (PictureHolder) convertView.getTag();
		}
		LeKanPictureBean bean = list.get(position);
		holder.lkp_name.setText(bean.getName());
		// Both counts are concatenated with "" so setText receives a String.
		holder.lkp_sees.setText(bean.getClicknum() + "");
		holder.lkp_comments.setText(bean.getCommentnum() + "");
		// Each of the four image views gets its own request, and loading into a reused view
		// replaces its earlier request. A failed or missing image leaves ez_icon in that slot.
		Picasso.with(context).load(bean.getImage())
				.placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon)
				.into(holder.lkp_img1);
		Picasso.with(context).load(bean.getImage2())
				.placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon)
				.into(holder.lkp_img2);
		Picasso.with(context).load(bean.getImage3())
				.placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon)
				.into(holder.lkp_img3);
		Picasso.with(context).load(bean.getImage4())
				.placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon)
				.into(holder.lkp_img4);
		return convertView;
	}

	/**
	 * Caches the three text views and four image views of one row.
	 */
	class PictureHolder {
		TextView lkp_name;
		TextView lkp_sees;
		TextView lkp_comments;
		ImageView lkp_img1;
		ImageView lkp_img2;
		ImageView lkp_img3;
		ImageView lkp_img4;
	}
}
