/*
 * Backs a ListView with Micha_item_tasklist rows, each showing name, slogan, description, a "+"
 * score, a score unit label and an icon. getView inflates a layout whose id is resolved by name at
 * runtime, keeps the row's views in a ViewHolderTasklist stored in the view tag, then binds the
 * item at that position. Icons go through one Micha_ImageLoader tied to the ListView at 80 by 80,
 * and stopThread passes a stop to that loader.
 */
package com.sellevan.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sellevan.entity.Micha_item_tasklist;
import com.sellevan.utils.Micha_ImageLoader;
import com.sellevan.utils.Micha_MResource;
import com.sellevan.utils.Micha_setAssetsPic;

import java.util.List;

public class MichaAdapter_tasklist extends BaseAdapter{

	private Context context;
	/**
	 * Raw list; getView casts each element to Micha_item_tasklist, so any other element type fails
	 * with ClassCastException.
	 */
	private List items;
	private Micha_ImageLoader imageLoader;
    
	public MichaAdapter_tasklist(Context context, List items, ListView listView) {
		this.context = context;
		this.items = items;
		//图片加载
        imageLoader = new Micha_ImageLoader(context,listView,80,80);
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
		// The id is just the position, so it changes whenever items are inserted or removed before
		// it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderTasklist holder = null;
		
		// Views are looked up only when a row is first inflated; a recycled convertView already
		// carries its holder in the tag read back below.
		if (convertView == null) {
			convertView = View.inflate(context, Micha_MResource.getIdByName(context, "layout", "item_micha_tasklist"), null);
			holder = new ViewHolderTasklist(this);
			holder.icon = (ImageView)convertView.findViewById(Micha_MResource.getIdByName(context, "id", "imageView1"));
			holder.registerIcon = (ImageView)convertView.findViewById(Micha_MResource.getIdByName(context, "id", "imageView2"));
			holder.nameText = (TextView)convertView.findViewById(Micha_MResource.getIdByName(context, "id", "textView1"));
			holder.sloganText = (TextView)convertView.findViewById(Micha_MResource.getIdByName(context, "id", "textView3"));
			holder.descriptionText = (TextView)convertView.findViewById(Micha_MResource.getIdByName(context, "id", "textView2"));
			holder.scoreText = (TextView)convertView.findViewById(Micha_MResource.getIdByName(context, "id", "textView4"));
			holder.scoreTypeText = (TextView)convertView.findViewById(Micha_MResource.getIdByName(context, "id", "textView5"));
			convertView.setTag(holder);
		}
		
		//复用还原
		holder = (ViewHolderTasklist) convertView.getTag();
		// Hidden first so a recycled row never keeps the badge of the item it showed before; the
		// branch below decides again for this item.
		holder.registerIcon.setVisibility(View.GONE);
		
		Micha_item_tasklist item = (Micha_item_tasklist) items.get(position);
		//应用名称
		String name = item.getName();
		String slogan = item.getSlogan();
		String opt_description = item.getOpt_description();
		//积分数
		String score_show = item.getScore_show();
		//应用图标
		String icon_url = item.getIcon_url();
		//是否需要注册  0:不需要
		if(item.getIs_needreg().equals("0")){
			holder.registerIcon.setVisibility(View.GONE);
		}else{
			holder.registerIcon.setVisibility(View.VISIBLE);
			//设置图片
			Micha_setAssetsPic.setAssetsImageView(holder.registerIcon, "needregister", context);
		}
		
		
		holder.nameText.setText(name);
		holder.sloganText.setText(slogan);
		holder.descriptionText.setText(opt_description);
		holder.scoreText.setText("+"+score_show);
		// The unit label is read from "score_showtype" in the "micha_BaseData" preferences on
		// every bind and is empty if never stored.
		SharedPreferences sp = context.getSharedPreferences("micha_BaseData", Context.MODE_PRIVATE);
		String scoreType = sp.getString("score_showtype", "");
		holder.scoreTypeText.setText(scoreType);
		//设置应用图标
		imageLoader.displayImage(icon_url, holder.icon, position);
		
		return convertView;
	}
	
	/**
	 * 停止ImageLoader运作
	 */
	public void stopThread(){
		imageLoader.stopThread();
	}
	
}
