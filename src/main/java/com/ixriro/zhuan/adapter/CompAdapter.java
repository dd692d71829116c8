/*
 * Shows seven fixed rows, each pairing an icon and label from imgs1 and strs1 with an icon and
 * label from imgs2 and strs2, plus a button. The button is drawn with the rounded_button
 * background or gray, depending on the IntStatue at the same position in the supplied list. Taps
 * on the button are passed by position to the OnCompClickListener. The row count comes from imgs1
 * rather than from the list, and each call inflates a new item_comp view.
 */
package com.ixriro.zhuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixriro.zhuan.R;
import com.ixriro.zhuan.entity.IntStatue;

import java.util.List;

public class CompAdapter extends BaseAdapter {

	/**
	 * Four parallel arrays of seven entries each; row i reads index i of every array.
	 */
	private int [] imgs1 = new int[]{R.drawable.comp_1,R.drawable.comp_x,R.drawable.comp_c,R.drawable.comp_q,
			R.drawable.comp_d,R.drawable.comp_bz,R.drawable.comp_bq};
	private int [] imgs2 = new int[]{R.drawable.comp_rsj,R.drawable.comp_rc,R.drawable.comp_rx,R.drawable.comp_rq,
			R.drawable.comp_rd,R.drawable.comp_rbq,R.drawable.comp_rbz};
	private String [] strs1 = new String[]{"时间碎片","月卡","月卡","月卡","月卡","季卡","补签卡"};
	private String [] strs2 = new String[]{"月卡","春季卡","夏季卡","秋季卡","冬季卡","补签卡","宝藏"};
	private Context context;
	private List<IntStatue> list;

	private OnCompClickListener clickListener;
	
	public interface OnCompClickListener{
		public void OnCompClick(int position);
	}
	
	public void setOnCompClickListener(OnCompClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	public CompAdapter(Context context,List<IntStatue> list){
		this.context = context;
		this.list = list;
	}
	
	@Override
	public int getCount() {
		// The row count is fixed by the arrays, and the status list only affects the button
		// backgrounds.
		return imgs1.length;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		View view = View.inflate(context, R.layout.item_comp, null);
		ImageView img1 = (ImageView) view.findViewById(R.id.item_comp_img1);
		ImageView img2 = (ImageView) view.findViewById(R.id.item_comp_img2);
		TextView tv1 = (TextView) view.findViewById(R.id.item_comp_tv1);
		TextView tv2 = (TextView) view.findViewById(R.id.item_comp_tv2);
		TextView comp = (TextView) view.findViewById(R.id.item_comp_comp);
		img1.setImageResource(imgs1[position]);
		img2.setImageResource(imgs2[position]);
		tv1.setText(strs1[position]);
		tv2.setText(strs2[position]);
		
		// An empty list draws every button gray; a non-empty list needs at least seven entries,
		// because list.get(position) runs for each of the seven rows.
		if(list.size() != 0){
			IntStatue intStatue = list.get(position);
			// A status of 1 selects rounded_button; any other value, like an empty list, gives
			// rounded_button_gray.
			if(intStatue.getStatue() == 1){
				comp.setBackgroundResource(R.drawable.rounded_button);
			}else{
				comp.setBackgroundResource(R.drawable.rounded_button_gray);
			}
		}else{
			comp.setBackgroundResource(R.drawable.rounded_button_gray);
		}
		
		// Taps are forwarded whatever the status, so the listener decides what a tap on a gray
		// button does.
		comp.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if(clickListener != null)
					clickListener.OnCompClick(position);
			}
		});
		
		return view;
	}

}
