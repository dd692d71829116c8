/*
 * Shows a list of exchange records held in JiluEntity objects. Each row turns a numeric ex_way
 * code into a label and a unit suffix after the money value, turns a status code into a status
 * word, and shows the date. The list passed to the constructor is stored as is, not copied, so
 * rows reflect that list's contents whenever the view rebinds. The type argument is accepted but
 * not stored.
 */
package com.ixriro.zhuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixriro.zhuan.R;
import com.ixriro.zhuan.entity.JiluEntity;

import java.util.ArrayList;

public class DuihuanJluAdapter extends BaseAdapter {
	String type;
/**
 * The initial empty list is replaced by the constructor argument; a null argument would make
 * getCount throw.
 */
ArrayList<JiluEntity> list=new ArrayList<JiluEntity>();
	LayoutInflater inflater;
	Context context;
public DuihuanJluAdapter(Context context, String type,ArrayList<JiluEntity> list) {
		this.context = context;
		this.list=list;
		this.inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		// Both arms of the conditional yield list.size(), so an empty list gives 0 rows.
		return list.size()!=0?list.size():0;
	}

	@Override
	public Object getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the id because entries carry no id of their own here.
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// New rows are inflated and their four text views are cached in a holder; recycled rows
		// get the holder back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.duihuan_jilu_item, null);
			holder = new ViewHolder();
			holder.tv_jilu1 = (TextView) convertView
					.findViewById(R.id.tv_jilu_item1);
			holder.tv_jilu2 = (TextView) convertView
					.findViewById(R.id.tv_jilu_item2);
			holder.tv_jilu3 = (TextView) convertView
					.findViewById(R.id.tv_jilu_item3);
			holder.tv_jilu4 = (TextView) convertView
					.findViewById(R.id.tv_jilu_item4);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
	
		// Codes 0 and 1 append "元", code 2 appends "币", and codes 4 to 7 append "月". Any other
		// code, including 3, falls to the final branch and shows "QQ粉钻". For example, ex_way 5
		// with money 3 shows "QQ黄钻" and "3月".
		if (list.get(position).getEx_way()==0) {
			holder.tv_jilu1.setText("充值卡");
			holder.tv_jilu2.setText(list.get(position).getMoney()+"元");
		}else if (list.get(position).getEx_way()==1) {
			holder.tv_jilu1.setText("支付宝");
			holder.tv_jilu2.setText(list.get(position).getMoney()+"元");
		}else if (list.get(position).getEx_way()==2) {
			holder.tv_jilu1.setText("Q币");
			holder.tv_jilu2.setText(list.get(position).getMoney()+"币");
		}else if (list.get(position).getEx_way()==4) {
			holder.tv_jilu1.setText("QQ会员");
			holder.tv_jilu2.setText(list.get(position).getMoney()+"月");
		}else if (list.get(position).getEx_way()==5) {
			holder.tv_jilu1.setText("QQ黄钻");
			holder.tv_jilu2.setText(list.get(position).getMoney()+"月");
		}else if (list.get(position).getEx_way()==6) {
			holder.tv_jilu1.setText("QQ红钻");
			holder.tv_jilu2.setText(list.get(position).getMoney()+"月");
		}else if (list.get(position).getEx_way()==7) {
			holder.tv_jilu1.setText("QQ绿钻");
			holder.tv_jilu2.setText(list.get(position).getMoney()+"月");
		}else{
			holder.tv_jilu1.setText("QQ粉钻");
			holder.tv_jilu2.setText(list.get(position).getMoney()+"月");
		}
		
		// Only codes 1, 2, 3 and 5 have text; for any other code this step clears the status text.
		if (list.get(position).getStatus()==1) {
			holder.tv_jilu4.setText("处理中");
		}else if (list.get(position).getStatus()==3) {
			holder.tv_jilu4.setText("完成");
		}else if (list.get(position).getStatus()==2) {
			holder.tv_jilu4.setText("审核失败");
		}else if (list.get(position).getStatus()==5) {
			holder.tv_jilu4.setText("付款中");
		}else{
			holder.tv_jilu4.setText("");
		}
		
	
		// All four text views are written on every bind, so a recycled row never shows a previous
		// record's values.
		holder.tv_jilu3.setText(list.get(position).getDate());
		return convertView;
	}
	public class ViewHolder {
		TextView tv_jilu1, tv_jilu2, tv_jilu3, tv_jilu4;
	}
}
