/*
 * Shows a fixed set of treasure rows, one per drawable in imgs, each with the owned count from the
 * Treasure at the same position. The row count comes from the icon array rather than from the
 * list, and each row pairs icon n with list entry n.
 */
package com.ixriro.zhuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixriro.zhuan.R;
import com.ixriro.zhuan.entity.Treasure;

import java.util.List;

public class TrAdapter extends BaseAdapter {

	private Context context;
	private List<Treasure> list;
	
	public TrAdapter(Context context, List<Treasure> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// The row count is the 19 icons in imgs, whatever the size of the list.
		return imgs.length;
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
			convertView = View.inflate(context, R.layout.item_tr, null);
			holder = new ViewHolder();
			holder.img = (ImageView) convertView.findViewById(R.id.item_tr_img);
			holder.num = (TextView) convertView.findViewById(R.id.item_tr_num);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// When the list is empty, the count text is left as it is and only the icon is set.
		// Otherwise the list is read at the same position as the icon.
		if(list.size()!=0) {
			Treasure t = list.get(position);
			holder.num.setText(String.valueOf(t.getHaveNum()));
		}
		holder.img.setImageResource(imgs[position]);
		return convertView;
	}

	
	class ViewHolder {
		public ImageView img;
		public TextView num;
	}
	/**
	 * Order matters: position n shows imgs[n] beside list entry n, so tr_9 at index 6 pairs with
	 * the seventh Treasure.
	 */
	int[] imgs = { R.drawable.tr_1, R.drawable.tr_2, R.drawable.tr_3,
			R.drawable.tr_4, R.drawable.tr_5, R.drawable.tr_6, R.drawable.tr_9,
			R.drawable.tr_7, R.drawable.tr_11, R.drawable.tr_12,
			R.drawable.tr_13, R.drawable.tr_14, R.drawable.tr_15,
			R.drawable.tr_16, R.drawable.tr_17, R.drawable.tr_18,
			R.drawable.tr_10, R.drawable.tr_8, R.drawable.tr_19 };

}
