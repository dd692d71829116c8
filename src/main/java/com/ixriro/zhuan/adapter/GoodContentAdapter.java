/*
 * Binds GoodContent entries into rows showing an avatar, a second image, a username, a name and a
 * comment count. The content text is hidden on every bind. A click on the avatar is passed, with
 * the row position, to an OnImgClickListener that callers may register. Images go through
 * ImageLoader.loadImage with the adapter's context.
 */
package com.ixriro.zhuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixriro.zhuan.R;
import com.ixriro.zhuan.entity.GoodContent;
import com.ixriro.zhuan.util.ImageLoader;
import com.ixriro.zhuan.view.CircleImageView;

import java.util.List;

public class GoodContentAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Stored as passed by the constructor; getCount and getView read it directly, so it must not
	 * be null.
	 */
	private List<GoodContent> list;

	public GoodContentAdapter(Context context, List<GoodContent> list) {
		super();
		this.context = context;
		this.list = list;
	}

	// 定义图片点击回调接口
	public interface OnImgClickListener {
		void onImgClick(int postition);
	}

	/**
	 * Stays null until setOnImgClickListener is called; avatar clicks are ignored while it is
	 * null.
	 */
	private OnImgClickListener imgClickListener;

	// 向外提供设置回调接口的方法
	public void setOnImgClickListener(OnImgClickListener listener) {
		imgClickListener = listener;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_goodcontent, null);
			holder = new ViewHolder();
			holder.img = (CircleImageView) convertView.findViewById(R.id.item_gc_img);
			holder.name = (TextView) convertView.findViewById(R.id.item_gc_name);
			holder.title = (TextView) convertView.findViewById(R.id.item_gc_title);
			holder.content = (TextView) convertView.findViewById(R.id.item_gc_content);
			holder.comSum = (TextView) convertView.findViewById(R.id.item_gc_comSum);
			holder.img1 = (ImageView) convertView.findViewById(R.id.item_gc_gv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		GoodContent bean = list.get(position);
		// Both images are loaded on every bind, so a recycled row is pointed at the current bean's
		// images.
		ImageLoader.loadImage(context, bean.getImage(), holder.img);
		ImageLoader.loadImage(context, bean.getImage1(), holder.img1);
		holder.name.setText(bean.getUsername());
		holder.title.setText(bean.getName());
		// The content view is hidden on every bind, so no row ever shows it whatever the bean
		// holds.
		holder.content.setVisibility(View.GONE);
		// Concatenating with "" hands setText a String built from the count.
		holder.comSum.setText(bean.getCommentnum() + "");

		// A new click listener is attached on each bind and captures the final position, so a
		// recycled avatar reports its current row. The field is read at click time, so a listener
		// set after binding still receives clicks.
		holder.img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (imgClickListener != null) {
					imgClickListener.onImgClick(position);
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		public CircleImageView img;
		public TextView name, title, comSum, content;
		public ImageView img1;
	}
}
