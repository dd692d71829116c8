/*
 * Backs a list of Micha_item_tasklist_item rows, each showing a day number and a score over a
 * background image. getView follows the same holder pattern as the other adapters: views are found
 * once per inflated row, kept in a ViewHolderTasklistItem in the view tag, then filled for the
 * item at the given position. No image loader or preferences are used here.
 */
package com.sellevan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellevan.entity.Micha_item_tasklist_item;
import com.sellevan.utils.Micha_MResource;
import com.sellevan.utils.Micha_setAssetsPic;

import java.util.List;

public class MichaAdapter_tasklist_item extends BaseAdapter{

	private Context context;
	/**
	 * Raw list; every element is cast to Micha_item_tasklist_item in getView.
	 */
	private List items;
    
	public MichaAdapter_tasklist_item(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderTasklistItem holder = null;
		
		if (convertView == null) {
			// The layout and view ids are looked up by name through Micha_MResource, so renaming
			// those resources breaks inflation at runtime.
			convertView = View.inflate(context, Micha_MResource.getIdByName(context, "layout", "item_micha_tasklist_item"), null);
			holder = new ViewHolderTasklistItem(this);
			holder.background = (RelativeLayout)convertView.findViewById(Micha_MResource.getIdByName(context, "id", "background"));
			holder.dayText = (TextView)convertView.findViewById(Micha_MResource.getIdByName(context, "id", "textView1"));
			holder.scoreText = (TextView)convertView.findViewById(Micha_MResource.getIdByName(context, "id", "textView2"));
			convertView.setTag(holder);
		}
		
		//复用还原
		holder = (ViewHolderTasklistItem) convertView.getTag();
		
		Micha_item_tasklist_item item = (Micha_item_tasklist_item) items.get(position);
		//天数
		String dayno = item.getDayno();
		//积分
		String score_show = item.getScore_show();
		
		//设置背景图片
		Micha_setAssetsPic.setAssetsRelativeLayout(holder.background, "micha_a", context);
		// For dayno "3" and score "20" the row reads "3日" and "+20".
		holder.dayText.setText(dayno+"日");
		holder.scoreText.setText("+"+score_show);
		
		return convertView;
	}
	
	
}
