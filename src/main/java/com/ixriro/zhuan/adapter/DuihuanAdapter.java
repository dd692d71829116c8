/*
 * Supplies the rows of a fixed exchange list whose contents are chosen by the type string given to
 * the constructor. getCount returns 5 for "兑换支付宝" and 4 for any other type, matching the lengths
 * of the paired title and number arrays. getView inflates a row or reuses a recycled one, then
 * takes the array pair, images and backgrounds for the current type. getItem and getItemId carry
 * no data of their own.
 */
package com.ixriro.zhuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixriro.zhuan.R;

public class DuihuanAdapter extends BaseAdapter {
	/**
	 * Built once in the constructor from the context and reused for every newly inflated row.
	 */
	LayoutInflater inflater;
	/**
	 * Compared with exact string literals in getCount and getView, so it must not be null or
	 * equals throws NullPointerException.
	 */
	String type;
	Context context;
	/**
	 * Each title array is parallel to the number array below it, so index i pairs a title with a
	 * number. For example, position 2 shows "支付宝充值50元" with "48". Every pair must be at least as
	 * long as getCount returns for its type, or getView indexes past the end.
	 */
	String[] title_zfb = new String[] { "支付宝充值10元", "支付宝充值30元", "支付宝充值50元",
			"支付宝充值100元", "支付宝充值200元" };
	String[] zfb_bi = new String[] { "11", "29", "48", "95", "188" };

	String[] title_qb = new String[] { "Q币10个", "Q币30个", "Q币50个", "Q币100个", };
	String[] qb_bi = new String[] { "10", "30", "50", "100", };

	String[] title_hf = new String[] { "手机充值10元", "手机充值20元", "手机充值30元",
			"手机充值50元", };
	String[] huaf_bi = new String[] { "11", "20", "30", "50", };

	String[] title_yz = new String[] { "黄钻充值1个月", "黄钻充值2个月", "黄钻充值3个月",
			"黄钻充值6个月" };
	String[] yz_bi = new String[] { "10", "19", "28", "55" };

	String[] title_gz = new String[] { "绿钻充值1个月", "绿钻充值2个月", "绿钻充值3个月",
			"绿钻充值6个月" };
	String[] gz_bi = new String[] { "10", "19", "28", "55" };

	String[] title_hz = new String[] { "红钻充值1个月", "红钻充值2个月", "红钻充值3个月",
			"红钻充值6个月" };
	String[] hz_bi = new String[] { "10", "19", "28", "55" };

	String[] title_fz = new String[] { "粉钻充值1个月", "粉钻充值2个月", "粉钻充值3个月",
			"粉钻充值6个月" };
	String[] fz_bi = new String[] { "10", "19", "28", "55" };

	String[] title_hy = new String[] { "会员充值1个月", "会员充值2个月", "会员充值3个月",
			"会员充值6个月" };
	String[] hy_bi = new String[] { "10", "19", "28", "55" };

	public DuihuanAdapter(Context context, String type) {
		this.context = context;
		this.type = type;
		// The inflater comes from the same context that is stored for the adapter's lifetime.
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Only "兑换支付宝" has five entries; every other type, including one matching no branch in
		// getView, reports four rows.
		if (this.type.equals("兑换支付宝")) {
			return 5;
		}

		return 4;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed, rather than an element of the arrays.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated and its child views are looked up once; the holder stored as the
		// tag lets recycled rows skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.duihuan_datil_item, null);
			holder = new ViewHolder();
			holder.img = (ImageView) convertView.findViewById(R.id.img_item);
			holder.tvc = (TextView) convertView.findViewById(R.id.tv_item);
			holder.dh_jian = (ImageView) convertView.findViewById(R.id.dh_jian);
			holder.tvshuju = (TextView) convertView
					.findViewById(R.id.tv_shu_item);
			holder.duihuan_ll = (LinearLayout) convertView
					.findViewById(R.id.duihuan_ll);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Exactly one branch binds a row. A type matching none of them leaves the row as inflated
		// or as its previous binding left it.
		if (type.equals("兑换支付宝")) {
			holder.img.setBackgroundResource(R.drawable.duihuan_zfbbb);
			holder.tvc.setText(title_zfb[position]);
			holder.tvshuju.setText(zfb_bi[position]);
			holder.duihuan_ll.setBackgroundResource(R.drawable.duihuan_zgbbj);
			// The marker is hidden on the first row and shown on rows 1 to 4.
			if (position == 0) {
				holder.dh_jian.setVisibility(View.GONE);
			}
			if (position == 1) {
				holder.dh_jian.setVisibility(View.VISIBLE);
			}
			if (position == 2) {
				holder.dh_jian.setVisibility(View.VISIBLE);
			}
			if (position == 3 || position == 4) {
				holder.dh_jian.setVisibility(View.VISIBLE);
			}
		} else if (type.equals("兑换Q币")) {
			// This branch sets no row background and does not touch dh_jian, so a recycled row
			// keeps the values of its earlier binding.
			holder.img.setBackgroundResource(R.drawable.duihuan_qq);
			holder.tvc.setText(title_qb[position]);
			holder.tvshuju.setText(qb_bi[position]);
		} else if (type.equals("兑换话费")) {
			holder.duihuan_ll.setBackgroundResource(R.drawable.duihuan_phone);
			holder.img.setBackgroundResource(R.drawable.duihuan_hf);
			holder.tvc.setText(title_hf[position]);
			holder.tvshuju.setText(huaf_bi[position]);
			// The marker is hidden on row 0 and shown on rows 1 and 2; row 3 keeps whatever
			// visibility its view already had.
			if (position == 0) {
				holder.dh_jian.setVisibility(View.GONE);
			}
			if (position == 1) {
				holder.dh_jian.setVisibility(View.VISIBLE);
			}
			if (position == 2) {
				holder.dh_jian.setVisibility(View.VISIBLE);
			}
		} else if (type.equals("兑换黄钻")) {
			holder.img.setBackgroundResource(R.drawable.zhuanzhuan);
			holder.tvc.setText(title_yz[position]);
			holder.tvshuju.setText(yz_bi[position]);
		} else if (type.equals("兑换绿钻")) {
			holder.duihuan_ll.setBackgroundResource(R.drawable.duihuan_phone);
			holder.img.setBackgroundResource(R.drawable.zhuanzhuan);
			holder.tvc.setText(title_gz[position]);
			holder.tvshuju.setText(gz_bi[position]);
		} else if (type.equals("兑换粉钻")) {
			holder.duihuan_ll.setBackgroundResource(R.drawable.duihuan_fzbj);
			holder.img.setBackgroundResource(R.drawable.zhuanzhuan);
			holder.tvc.setText(title_fz[position]);
			holder.tvshuju.setText(fz_bi[position]);
		} else if (type.equals("兑换红钻")) {
			holder.duihuan_ll.setBackgroundResource(R.drawable.duihuan_hzbj);
			holder.img.setBackgroundResource(R.drawable.zhuanzhuan);
			holder.tvc.setText(title_hz[position]);
			holder.tvshuju.setText(hz_bi[position]);
		} else if (type.equals("兑换会员")){
			holder.duihuan_ll.setBackgroundResource(R.drawable.duihuan_hygb);
			holder.img.setBackgroundResource(R.drawable.duihuan_qq);
			holder.tvc.setText(title_hy[position]);
			holder.tvshuju.setText(hy_bi[position]);
		}
		return convertView;
	}

	/**
	 * Caches the five child views of one row so rebinding only sets their content.
	 */
	public class ViewHolder {
		ImageView img, dh_jian;
		TextView tvc, tvshuju;
		LinearLayout duihuan_ll;
	}

}
