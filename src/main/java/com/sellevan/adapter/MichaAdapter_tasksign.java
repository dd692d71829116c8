/*
 * Backs a list of Micha_item_tasksign check-in tasks. For each row getView shows the name, a "签到
 * +" score with the unit from preferences, whether the task's package appears in
 * installedPackages, and a status text chosen from sign_flag and a locally stored check-in day.
 * Icons load through a Micha_ImageLoader tied to the ListView at 80 by 80, and stopThread stops
 * it.
 */
package com.sellevan.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellevan.entity.Micha_MyPackageInfo;
import com.sellevan.entity.Micha_item_tasksign;
import com.sellevan.utils.Micha_ImageLoader;
import com.sellevan.utils.Micha_MResource;
import com.sellevan.utils.Micha_setAssetsPic;

import java.util.List;

public class MichaAdapter_tasksign extends BaseAdapter{

	private Context context;
	private List items;
	/**
	 * Elements are cast to Micha_MyPackageInfo and matched against each task's package_name.
	 */
	private List installedPackages;
	private Micha_ImageLoader imageLoader;
    
	public MichaAdapter_tasksign(Context context, List items, ListView listView,List installedPackages) {
		this.context = context;
		this.items = items;
		this.installedPackages = installedPackages;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderTasksign holder = null;
		
		if (convertView == null) {
			convertView = View.inflate(context, Micha_MResource.getIdByName(context, "layout", "item_micha_tasksign"), null);
			holder = new ViewHolderTasksign(this);
			holder.icon = (ImageView)convertView.findViewById(Micha_MResource.getIdByName(context, "id", "imageView1"));
			holder.nameText = (TextView)convertView.findViewById(Micha_MResource.getIdByName(context, "id", "textView1"));
			holder.scoreText = (TextView)convertView.findViewById(Micha_MResource.getIdByName(context, "id", "textView2"));
			holder.statusText = (TextView)convertView.findViewById(Micha_MResource.getIdByName(context, "id", "textView4"));
			holder.installedText = (TextView)convertView.findViewById(Micha_MResource.getIdByName(context, "id", "textView3"));
			holder.signLayout = (RelativeLayout)convertView.findViewById(Micha_MResource.getIdByName(context, "id", "relativelayoutqiandao"));
			convertView.setTag(holder);
		}
		
		//复用还原
		holder = (ViewHolderTasksign) convertView.getTag();
		
		// The sign background asset is reapplied on every bind, before the item is read.
		Micha_setAssetsPic.setAssetsRelativeLayout(holder.signLayout,"qiandaobaclk",context);
		
		Micha_item_tasksign item = (Micha_item_tasksign) items.get(position);
		//应用名称
		String name = item.getName();
		//应用图标
		String icon_url = item.getIcon_url();
		//积分/积分总数
		String score_totalsign = item.getScore_totalsign();
		//签到状态 0今日可签到，1明日可签到，小于0代表已完成，大于1代表x日后可签到
		String sign_flag = item.getSign_flag();
		//包名
		String package_name = item.getPackage_name();
		
		holder.nameText.setText(name);
		SharedPreferences sp = context.getSharedPreferences("micha_BaseData", Context.MODE_PRIVATE);
		String scoreType = sp.getString("score_showtype", "");
		// For score "5" and unit "积分" this reads "签到 +5积分"; with no stored unit the suffix is
		// empty.
		holder.scoreText.setText("签到 +"+score_totalsign+scoreType);
		
		//判断是否安装
        for (int i = 0; i < installedPackages.size(); i++) {
			if(((Micha_MyPackageInfo) installedPackages.get(i)).getPackageName().equals(package_name)){
				holder.installedText.setText("已安装");
                break;
            }
			holder.installedText.setText("未安装");
		}
		// sign_flag must be a decimal integer; a non-numeric or null value throws
		// NumberFormatException here.
		int flag = Integer.valueOf(sign_flag);
		// Example: "0" gives a today check, "1" gives "明日可签到", "-2" gives "已完成", and "3" gives
		// "3日后可签到".
		if(flag==0){
			//检测本地是否存在签到记录
			SharedPreferences sp3 = context.getSharedPreferences("SigninFlag", Context.MODE_PRIVATE);
			// "SigninFlag" maps task id to the day number of the last local check-in, so today's
			// check-in shows as done even while sign_flag is still 0.
			String currentDay = sp3.getString(item.getId(), "");		//当前本地签到标记天 
			if(currentDay!=null&&currentDay.equals(item.getNowdayno())){
				holder.statusText.setText("今日已签到");
			}else{
				holder.statusText.setText("今日可签到");
			}
		}else if(flag==1){
			holder.statusText.setText("明日可签到");
		}else if(flag<0){
			holder.statusText.setText("已完成");
		}else if(flag>1){
			holder.statusText.setText(sign_flag+"日后可签到");
		}
		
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
