/*
 * Binds Circle posts to rows that each show a two-style date, an image and the post text. Rows
 * reuse their child views through a holder kept in the view tag, and each bind sets all three
 * views from the Circle at that position.
 */
package com.ixriro.zhuan.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixriro.zhuan.R;
import com.ixriro.zhuan.entity.Circle;
import com.ixriro.zhuan.util.ImageLoader;

import java.util.List;

public class UserCircleAdapter extends BaseAdapter {
	
	private Context context;
	private List<Circle> list;
	
	public UserCircleAdapter(Context context, List<Circle> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// The row count follows the list, so an empty list shows nothing.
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
		
		ViewHolder holder;
		
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_usercircle, null);
			holder = new ViewHolder();
			holder.img = (ImageView) convertView.findViewById(R.id.item_uc_img);
			holder.date = (TextView) convertView.findViewById(R.id.item_uc_date);
			holder.content = (TextView) convertView.findViewById(R.id.item_uc_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		Circle circle = list.get(position);
		
		// The first two characters of the time string take the circle_date_date style and the rest
		// take circle_date_month. For a six-character time, the spans cover indices 0–1 and 2–5.
		// The time must have at least two characters, or setSpan throws IndexOutOfBoundsException.
		SpannableString ss = new SpannableString(circle.getTime());
		ss.setSpan(new TextAppearanceSpan(context, R.style.circle_date_date), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new TextAppearanceSpan(context, R.style.circle_date_month), 2, circle.getTime().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// BufferType.SPANNABLE stores the text as a Spannable in the view, so both style spans
		// stay attached.
		holder.date.setText(ss, TextView.BufferType.SPANNABLE);
		
		// The post's first image string is what the row's image view loads.
		ImageLoader.loadImage(context, circle.getImg1(), holder.img);
		holder.content.setText(circle.getContent());
		return convertView;
	}

	class ViewHolder {
		public ImageView img;
		public TextView date;
		public TextView content;
	}

}
