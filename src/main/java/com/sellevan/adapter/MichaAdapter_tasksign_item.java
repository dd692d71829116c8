/*
 * Renders the day cells of a check-in calendar from Micha_item_tasksign_item entries. Each cell's
 * dayno is compared with the currentDay given at construction to pick a past, today or future
 * branch, and inside each branch a zero score and task_state "0" or "1" choose the background
 * asset, which labels are shown and their colors. Rows use the holder pattern with a
 * ViewHolderTasksignItem kept in the view tag.
 */
package com.sellevan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellevan.entity.Micha_item_tasksign_item;
import com.sellevan.utils.Micha_MResource;
import com.sellevan.utils.Micha_setAssetsPic;

import java.util.List;

public class MichaAdapter_tasksign_item extends BaseAdapter{

	private Context context;
	private List items;
	/**
	 * Fixed for the adapter's lifetime and parsed as an int on every getView, so it must be a
	 * numeric string.
	 */
	private String currentDay;
    
	public MichaAdapter_tasksign_item(Context context, List items, String currentDay) {
		this.context = context;
		this.items = items;
		this.currentDay = currentDay;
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
		ViewHolderTasksignItem holder = null;
		
		if (convertView == null) {
			convertView = View.inflate(context, Micha_MResource.getIdByName(context, "layout", "item_micha_tasksign_item"), null);
			holder = new ViewHolderTasksignItem(this);
			holder.dayText = (TextView)convertView.findViewById(Micha_MResource.getIdByName(context, "id", "textView1"));
			holder.scoreText = (TextView)convertView.findViewById(Micha_MResource.getIdByName(context, "id", "textView2"));
			holder.background = (RelativeLayout)convertView.findViewById(Micha_MResource.getIdByName(context, "id", "background"));
			convertView.setTag(holder);
		}
		
		//复用还原
		holder = (ViewHolderTasksignItem) convertView.getTag();
		// Both labels are cleared first, so branches that set no text leave them blank instead of
		// showing a recycled row's text; text colors are not reset here.
		holder.dayText.setText("");
		holder.scoreText.setText("");
		holder.background.setVisibility(View.GONE);
		holder.background.setVisibility(View.VISIBLE);
		
		Micha_item_tasksign_item item = (Micha_item_tasksign_item) items.get(position);
		//天数
		String dayno = item.getDayno();
		//积分
		String score_show = item.getScore_show();
		//任务状态
		String task_state = item.getTask_state();
		
		// dayno and currentDay must both be decimal integers, or Integer.valueOf throws
		// NumberFormatException.
		int dayno_int = Integer.valueOf(dayno);
		int currentDay_int = Integer.valueOf(currentDay);
		
		// Default background; it stays only when a branch below sets nothing, e.g. a past or
		// current day whose task_state is neither "0" nor "1".
		Micha_setAssetsPic.setAssetsRelativeLayout(holder.background, "micha_a", context);
		//判断今日任务状态
		if(currentDay_int>dayno_int){
			//已经过去的天
			if(score_show.equals("0")){
				//积分为0的天
				Micha_setAssetsPic.setAssetsRelativeLayout(holder.background, "micha_e", context);
				holder.dayText.setText(dayno+"日");
				holder.dayText.setTextColor(Color.parseColor("#1D1F1D"));
			}else{
				//普通日
				if(task_state.equals("0")){
					Micha_setAssetsPic.setAssetsRelativeLayout(holder.background, "micha_c", context);
					holder.dayText.setText(dayno+"日");
					holder.scoreText.setText("+"+score_show);
					holder.dayText.setTextColor(Color.parseColor("#1D1F1D"));
					holder.scoreText.setTextColor(Color.parseColor("#1D1F1D"));
				}else if(task_state.equals("1")){
					Micha_setAssetsPic.setAssetsRelativeLayout(holder.background, "micha_f", context);
					holder.dayText.setText(dayno+"日");
					holder.scoreText.setText("+"+score_show);
					holder.dayText.setTextColor(Color.parseColor("#1D1F1D"));
					holder.scoreText.setTextColor(Color.parseColor("#1D1F1D"));
				}
			}
		}else if(currentDay_int==dayno_int){
			//当天
			if(score_show.equals("0")){
				//积分为0的天
				Micha_setAssetsPic.setAssetsRelativeLayout(holder.background, "micha_h", context);
			}else{
				//普通日
				if(task_state.equals("0")){
					Micha_setAssetsPic.setAssetsRelativeLayout(holder.background, "micha_b", context);
					holder.scoreText.setText("+"+score_show);
					holder.scoreText.setTextColor(Color.parseColor("#FFBB34"));
				}else if(task_state.equals("1")){
					Micha_setAssetsPic.setAssetsRelativeLayout(holder.background, "micha_g", context);
					holder.scoreText.setText("+"+score_show);
					holder.scoreText.setTextColor(Color.parseColor("#1D1F1D"));
				}
			}
		}else if(currentDay_int<dayno_int){
			//将来的天
			if(score_show.equals("0")){
				//积分为0的天
				Micha_setAssetsPic.setAssetsRelativeLayout(holder.background, "micha_d", context);
				holder.dayText.setText(dayno+"日");
				holder.dayText.setTextColor(Color.parseColor("#CF8C22"));
			}else{
				//普通日
				Micha_setAssetsPic.setAssetsRelativeLayout(holder.background, "micha_a", context);
				holder.dayText.setText(dayno+"日");
				holder.scoreText.setText("+"+score_show);
				holder.dayText.setTextColor(Color.parseColor("#CF8C22"));
				holder.scoreText.setTextColor(Color.parseColor("#FFBB34"));
			}
		}
		return convertView;
	}
	
	
}
