/*
 * Fills a list in which each row is a group of LeKanVideo entries: the outer list gives one row
 * per group, and each row shows up to eight cells, each with a name and a Picasso-loaded
 * thumbnail, plus one time label. getView inflates item_lekanjoke for each row and binds the first
 * min(size, 8) entries into cells 1 to 8. It then sets to GONE the cells and separators that come
 * after the last filled one. Each filled cell gets a click listener that looks its entry up in
 * list at tap time and starts LeKanJokeWebViewActivity with url, id, imgurl, contentname,
 * hclickzan and typelekan extras. The adapter keeps the caller's list reference and the Context,
 * and uses them for inflation, toasts, image loading and starting activities.
 */
package com.ixriro.zhuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixriro.zhuan.LeKanJokeWebViewActivity;
import com.ixriro.zhuan.R;
import com.ixriro.zhuan.entity.LeKanVideo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Listview Adapter
 * 
 */
public class LeKanJokeAdapter extends BaseAdapter {
	/**
	 * Used to inflate row layouts, show the empty-group toast, get the Picasso instance and start
	 * LeKanJokeWebViewActivity. Every launch adds FLAG_ACTIVITY_NEW_TASK, so this need not be an
	 * Activity context.
	 */
	private Context context;
	/**
	 * The outer index is the row position and the inner index is the cell's entry; only inner
	 * indices 0 to 7 are ever shown. The only constructor replaces this initial ArrayList with its
	 * argument, so the adapter reads the caller's own list object, and later changes to it are
	 * seen by the next getView or tap.
	 */
	private List<List<LeKanVideo>> list = new ArrayList<>();

	/**
	 * Stores both references as given, without copying the list; a null list makes getCount throw
	 * NullPointerException the first time the list asks for a count.
	 */
	public LeKanJokeAdapter(Context context, List<List<LeKanVideo>> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// One row per group, whatever the group's size: groups of sizes 3, 0 and 12 give three
		// rows. The middle row is empty and the last shows only its first eight entries.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Always null, so no row object is exposed through getItem; getView and the click
		// listeners read list directly by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Returns 0 for every position, so item ids do not tell rows apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Will hold the row's 6 separators, 8 cells, 8 images, 8 name labels and the time label
		// after their lookups.
		ViewHolder mHolder;
		// 每次都重新加载布局：隐藏的格子不会再被设为可见
		if (true) {
			// The convertView the ListView passes in is replaced by a newly inflated row, so each
			// bind starts from the layout's initial state rather than from whatever a previous row
			// left behind.
			convertView = View.inflate(context, R.layout.item_lekanjoke, null);
			// Filled by the findViewById calls below and attached to the row with setTag before
			// any binding happens.
			mHolder = new ViewHolder();// 初始化布局
			// 6个分隔view
			mHolder.separator2 = (View) convertView.findViewById(R.id.vvj2);
			mHolder.separator3 = (View) convertView.findViewById(R.id.vvj3);
			mHolder.separator4 = (View) convertView.findViewById(R.id.vvj4);
			mHolder.separator5 = (View) convertView.findViewById(R.id.vvj5);
			mHolder.separator6 = (View) convertView.findViewById(R.id.vvj6);
			mHolder.separator7 = (View) convertView.findViewById(R.id.vvj7);

			// 文章名称
			mHolder.tv1 = (TextView) convertView.findViewById(R.id.video_tv1j);
			// Label k shows the name of entry k-1. Labels beyond the group's size are never
			// written, and their cells are hidden.
			mHolder.tv2 = (TextView) convertView.findViewById(R.id.video_tv2j);
			mHolder.tv3 = (TextView) convertView.findViewById(R.id.video_tv3j);
			mHolder.tv4 = (TextView) convertView.findViewById(R.id.video_tv4j);
			mHolder.tv5 = (TextView) convertView.findViewById(R.id.video_tv5j);
			mHolder.tv6 = (TextView) convertView.findViewById(R.id.video_tv6j);
			mHolder.tv7 = (TextView) convertView.findViewById(R.id.video_tv7j);
			mHolder.tv8 = (TextView) convertView.findViewById(R.id.video_tv8j);
			// 时间
			mHolder.time = (TextView) convertView
					.findViewById(R.id.video_timej);
			// 图片
			mHolder.img1 = (ImageView) convertView
					.findViewById(R.id.video_img1j);
			// Image view k receives the thumbnail of entry k-1 through Picasso, which reads
			// getIamge; the imgurl extra sent on tap reads getImage.
			mHolder.img2 = (ImageView) convertView
					.findViewById(R.id.video_img2j);
			mHolder.img3 = (ImageView) convertView
					.findViewById(R.id.video_img3j);
			mHolder.img4 = (ImageView) convertView
					.findViewById(R.id.video_img4j);
			mHolder.img5 = (ImageView) convertView
					.findViewById(R.id.video_img5j);
			mHolder.img6 = (ImageView) convertView
					.findViewById(R.id.video_img6j);
			mHolder.img7 = (ImageView) convertView
					.findViewById(R.id.video_img7j);
			mHolder.img8 = (ImageView) convertView
					.findViewById(R.id.video_img8j);

			// 每个item
			mHolder.item1 = (RelativeLayout) convertView
					.findViewById(R.id.video_item1j);
			// item1 is cast to RelativeLayout and items 2 to 8 to LinearLayout. These casts must
			// match the view types declared in item_lekanjoke, or getView throws
			// ClassCastException.
			mHolder.item2 = (LinearLayout) convertView
					.findViewById(R.id.video_item2j);
			mHolder.item3 = (LinearLayout) convertView
					.findViewById(R.id.video_item3j);
			mHolder.item4 = (LinearLayout) convertView
					.findViewById(R.id.video_item4j);
			mHolder.item5 = (LinearLayout) convertView
					.findViewById(R.id.video_item5j);
			mHolder.item6 = (LinearLayout) convertView
					.findViewById(R.id.video_item6j);
			mHolder.item7 = (LinearLayout) convertView
					.findViewById(R.id.video_item7j);
			mHolder.item8 = (LinearLayout) convertView
					.findViewById(R.id.video_item8j);

			// Stores the holder on the row view, so code holding this view can reach its child
			// references through getTag.
			convertView.setTag(mHolder);// 将布局的引用存入缓存当中
		} else {
			mHolder = (ViewHolder) convertView.getTag();// 从缓存里面拿
		}
		// The group for this row. position comes from the ListView in the range 0 to getCount()-1,
		// and the group's size selects exactly one branch below: 0, 1 to 7, or 8 and above.
		List<LeKanVideo> kindofvideolist = list.get(position);
		// 控制加载与显示
		// 控制显示
		if (kindofvideolist.size() == 0) {
			// An empty group shows a short toast and binds nothing, so the row keeps the inflated
			// layout's texts, images and visibilities. The toast appears on every getView for that
			// position, for example each time the row scrolls back into view.
			Toast.makeText(context, "暂时没有数据", Toast.LENGTH_SHORT).show();
		} else if (kindofvideolist.size() == 1) {
			// The time label always comes from entry 0, here and in every other non-empty branch;
			// the other entries' times are never shown.
			mHolder.time.setText(kindofvideolist.get(0).getTime());
			mHolder.tv1.setText(kindofvideolist.get(0).getName());
			// Picasso shows ez_icon while the image loads and keeps it if the load fails, so a
			// missing or bad URL still leaves an icon in the cell.
			Picasso.with(context).load(kindofvideolist.get(0).getIamge())
					.placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon)
					.into(mHolder.img1);
			// The handler looks the entry up again with list.get(position) when tapped instead of
			// capturing kindofvideolist, so it sees what the list holds at tap time, not at bind
			// time.
			mHolder.item1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// An explicit intent to LeKanJokeWebViewActivity carrying six extras under the
					// keys url, id, imgurl, contentname, hclickzan and typelekan.
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url",
							list.get(position).get(0).getUrl());
					// id is sent as the String that toString produces, so the receiving side must
					// read it as a string extra, not an int.
					intent.putExtra("id", Integer.valueOf(list.get(position).get(0).getId())
							.toString());
					intent.putExtra("imgurl",
							list.get(position).get(0).getImage());
					intent.putExtra("contentname",
							list.get(position).get(0).getName());
                    intent.putExtra("hclickzan",
                            list.get(position).get(0).getHclickzan());
                    intent.putExtra("typelekan",
                            list.get(position).get(0).getTypelekan());
					// startActivity is called on the adapter's Context, which need not be an
					// Activity. Starting an activity from a non-Activity context without this flag
					// throws.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					// Runs only on tap, never during getView, so binding and scrolling launch
					// nothing.
					context.startActivity(intent);
				}
			});
			// With one entry, separators 2 to 7 and cells 2 to 8 become GONE rather than
			// INVISIBLE, so they take no space and the row collapses to cell 1.
			mHolder.separator2.setVisibility(View.GONE);
			mHolder.separator3.setVisibility(View.GONE);
			mHolder.separator4.setVisibility(View.GONE);
			mHolder.separator5.setVisibility(View.GONE);
			mHolder.separator6.setVisibility(View.GONE);
			mHolder.separator7.setVisibility(View.GONE);
			mHolder.item2.setVisibility(View.GONE);
			mHolder.item3.setVisibility(View.GONE);
			mHolder.item4.setVisibility(View.GONE);
			mHolder.item5.setVisibility(View.GONE);
			mHolder.item6.setVisibility(View.GONE);
			mHolder.item7.setVisibility(View.GONE);
			mHolder.item8.setVisibility(View.GONE);
		} else if (kindofvideolist.size() == 2) {
			// Two entries: entries 0 and 1 fill cells 1 and 2, and the end of the branch hides
			// everything from index 2+1 = 3 onward.
			mHolder.time.setText(kindofvideolist.get(0).getTime());
			mHolder.tv1.setText(kindofvideolist.get(0).getName());
			mHolder.tv2.setText(kindofvideolist.get(1).getName());

			Picasso.with(context).load(kindofvideolist.get(0).getIamge())
					.placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon)
					.into(mHolder.img1);
			// Each image request is separate; if entry 1's load fails, img2 keeps ez_icon and img1
			// is not affected.
			Picasso.with(context).load(kindofvideolist.get(1).getIamge())
					.placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon)
					.into(mHolder.img2);

			// Every non-empty branch attaches new anonymous listeners, one per bound cell, so a
			// row ends up with min(size, 8) click handlers.
			mHolder.item1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url",
							list.get(position).get(0).getUrl());
					intent.putExtra("id", Integer.valueOf(list.get(position).get(0).getId())
							.toString());
					intent.putExtra("imgurl",
							list.get(position).get(0).getImage());
					intent.putExtra("contentname",
							list.get(position).get(0).getName());
                    intent.putExtra("hclickzan",
                            list.get(position).get(0).getHclickzan());
                    intent.putExtra("typelekan",
                            list.get(position).get(0).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					context.startActivity(intent);
				}
			});

			// Cell 2 opens entry index 1. Each cell k's handler uses the fixed index k-1 written
			// into its code, not a computed one.
			mHolder.item2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url",
							list.get(position).get(1).getUrl());
					intent.putExtra("id", Integer.valueOf(list.get(position).get(1).getId())
							.toString());
					intent.putExtra("imgurl",
							list.get(position).get(1).getImage());
					intent.putExtra("contentname",
							list.get(position).get(1).getName());
                    intent.putExtra("hclickzan",
                            list.get(position).get(1).getHclickzan());
                    intent.putExtra("typelekan",
                            list.get(position).get(1).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					context.startActivity(intent);
				}
			});
			// Hides separators 3 to 7 and cells 3 to 8. separator2 and cells 1 and 2 are left as
			// inflated.
			mHolder.separator3.setVisibility(View.GONE);
			mHolder.separator4.setVisibility(View.GONE);
			mHolder.separator5.setVisibility(View.GONE);
			mHolder.separator6.setVisibility(View.GONE);
			mHolder.separator7.setVisibility(View.GONE);
			mHolder.item3.setVisibility(View.GONE);
			mHolder.item4.setVisibility(View.GONE);
			mHolder.item5.setVisibility(View.GONE);
			mHolder.item6.setVisibility(View.GONE);
			mHolder.item7.setVisibility(View.GONE);
			mHolder.item8.setVisibility(View.GONE);

		} else if (kindofvideolist.size() == 3) {
			// Three entries: cells 1 to 3 are filled and get listeners. The hidden range starts at
			// 3+1 = 4 for both separators (4 to 7) and cells (4 to 8).
			mHolder.time.setText(kindofvideolist.get(0).getTime());
			mHolder.tv1.setText(kindofvideolist.get(0).getName());
			mHolder.tv2.setText(kindofvideolist.get(1).getName());
			mHolder.tv3.setText(kindofvideolist.get(2).getName());
			Picasso.with(context).load(kindofvideolist.get(0).getIamge())
					.placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon)
					.into(mHolder.img1);
			Picasso.with(context).load(kindofvideolist.get(1).getIamge())
					.placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon)
					.into(mHolder.img2);
			// img3 gets entry index 2, the last thumbnail loaded for a three-entry group.
			Picasso.with(context).load(kindofvideolist.get(2).getIamge())
					.placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon)
					.into(mHolder.img3);

			mHolder.item1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url",
							list.get(position).get(0).getUrl());
					intent.putExtra("id", Integer.valueOf(list.get(position).get(0).getId())
							.toString());
					intent.putExtra("imgurl",
							list.get(position).get(0).getImage());
					intent.putExtra("contentname",
							list.get(position).get(0).getName());
                    intent.putExtra("hclickzan",
                            list.get(position).get(0).getHclickzan());
                    intent.putExtra("typelekan",
                            list.get(position).get(0).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					context.startActivity(intent);
				}
			});

			mHolder.item2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url",
							list.get(position).get(1).getUrl());
					intent.putExtra("id", Integer.valueOf(list.get(position).get(1).getId())
							.toString());
					intent.putExtra("imgurl",
							list.get(position).get(1).getImage());
					intent.putExtra("contentname",
							list.get(position).get(1).getName());
                    intent.putExtra("hclickzan",
                            list.get(position).get(1).getHclickzan());
                    intent.putExtra("typelekan",
                            list.get(position).get(1).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					context.startActivity(intent);
				}
			});

			// The extras are put in a different order here than in cell 1's handler. Intent extras
			// are looked up by key, so the order has no effect on what the activity receives.
			mHolder.item3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url",
							list.get(position).get(2).getUrl());
					intent.putExtra("id", Integer.valueOf(list.get(position).get(2).getId())
							.toString());
					intent.putExtra("contentname",
							list.get(position).get(2).getName());
					intent.putExtra("imgurl",
							list.get(position).get(2).getImage());
                    intent.putExtra("hclickzan",
                            list.get(position).get(2).getHclickzan());
                    intent.putExtra("typelekan",
                            list.get(position).get(2).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					context.startActivity(intent);
				}
			});

			// Hides separators 4 to 7 and cells 4 to 8, using the range worked out at the start of
			// this branch.
			mHolder.separator4.setVisibility(View.GONE);
			mHolder.separator5.setVisibility(View.GONE);
			mHolder.separator6.setVisibility(View.GONE);
			mHolder.separator7.setVisibility(View.GONE);
			mHolder.item4.setVisibility(View.GONE);
			mHolder.item5.setVisibility(View.GONE);
			mHolder.item6.setVisibility(View.GONE);
			mHolder.item7.setVisibility(View.GONE);
			mHolder.item8.setVisibility(View.GONE);

		} else if (kindofvideolist.size() == 4) {
			// Four entries fill cells 1 to 4. Cells 5 to 8 and separators 5 to 7 are hidden at the
			// end of the branch.
			mHolder.time.setText(kindofvideolist.get(0).getTime());
			mHolder.tv1.setText(kindofvideolist.get(0).getName());
			mHolder.tv2.setText(kindofvideolist.get(1).getName());
			mHolder.tv3.setText(kindofvideolist.get(2).getName());
			mHolder.tv4.setText(kindofvideolist.get(3).getName());
			Picasso.with(context).load(kindofvideolist.get(0).getIamge())
					.placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon)
					.into(mHolder.img1);
			Picasso.with(context).load(kindofvideolist.get(1).getIamge())
					.placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon)
					.into(mHolder.img2);
			Picasso.with(context).load(kindofvideolist.get(2).getIamge())
					.placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon)
					.into(mHolder.img3);
			// img4 gets entry index 3, the last image loaded when the group has four entries.
			Picasso.with(context).load(kindofvideolist.get(3).getIamge())
					.placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon)
					.into(mHolder.img4);

			mHolder.item1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url",
							list.get(position).get(0).getUrl());
					intent.putExtra("id", Integer.valueOf(list.get(position).get(0).getId())
							.toString());
					intent.putExtra("imgurl",
							list.get(position).get(0).getImage());
					intent.putExtra("contentname",
							list.get(position).get(0).getName());
                    intent.putExtra("hclickzan",
                            list.get(position).get(0).getHclickzan());
                    intent.putExtra("typelekan",
                            list.get(position).get(0).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					context.startActivity(intent);
				}
			});

			mHolder.item2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url",
							list.get(position).get(1).getUrl());
					intent.putExtra("id", Integer.valueOf(list.get(position).get(1).getId())
							.toString());
					intent.putExtra("contentname",
							list.get(position).get(1).getName());

					intent.putExtra("imgurl",
							list.get(position).get(1).getImage());
                    intent.putExtra("hclickzan",
                            list.get(position).get(1).getHclickzan());
                    intent.putExtra("typelekan",
                            list.get(position).get(1).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					context.startActivity(intent);
				}
			});

			mHolder.item3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url",
							list.get(position).get(2).getUrl());
					intent.putExtra("id", Integer.valueOf(list.get(position).get(2).getId())
							.toString());
					intent.putExtra("contentname",
							list.get(position).get(2).getName());
					intent.putExtra("imgurl",
							list.get(position).get(2).getImage());
                    intent.putExtra("hclickzan",
                            list.get(position).get(2).getHclickzan());
                    intent.putExtra("typelekan",
                            list.get(position).get(2).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					context.startActivity(intent);
				}
			});

			// Cell 4 opens entry index 3, the last valid index for a four-entry group at bind
			// time. If the group has shrunk below four entries before the tap, get(3) throws
			// IndexOutOfBoundsException.
			mHolder.item4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url",
							list.get(position).get(3).getUrl());
					intent.putExtra("id", Integer.valueOf(list.get(position).get(3).getId())
							.toString());
					intent.putExtra("contentname",
							list.get(position).get(3).getName());
					intent.putExtra("imgurl",
							list.get(position).get(3).getImage());
                    intent.putExtra("hclickzan",
                            list.get(position).get(3).getHclickzan());
                    intent.putExtra("typelekan",
                            list.get(position).get(3).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					context.startActivity(intent);
				}
			});
			// Only separators 5 to 7 and cells 5 to 8 are hidden; separators 2 to 4 and cells 1 to
			// 4 are left as inflated.
			mHolder.separator5.setVisibility(View.GONE);
			mHolder.separator6.setVisibility(View.GONE);
			mHolder.separator7.setVisibility(View.GONE);
			mHolder.item5.setVisibility(View.GONE);
			mHolder.item6.setVisibility(View.GONE);
			mHolder.item7.setVisibility(View.GONE);
			mHolder.item8.setVisibility(View.GONE);
		} else if (kindofvideolist.size() == 5) {
			// Five entries: cells 1 to 5 are bound, which leaves three cells (6 to 8) and two
			// separators (6 and 7) to hide.
			mHolder.time.setText(kindofvideolist.get(0).getTime());
			mHolder.tv1.setText(kindofvideolist.get(0).getName());
			mHolder.tv2.setText(kindofvideolist.get(1).getName());
			mHolder.tv3.setText(kindofvideolist.get(2).getName());
			mHolder.tv4.setText(kindofvideolist.get(3).getName());
			mHolder.tv5.setText(kindofvideolist.get(4).getName());
			Picasso.with(context).load(kindofvideolist.get(0).getIamge())
					.placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon)
					.into(mHolder.img1);
			Picasso.with(context).load(kindofvideolist.get(1).getIamge())
					.placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon)
					.into(mHolder.img2);
			Picasso.with(context).load(kindofvideolist.get(2).getIamge())
					.placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon)
					.into(mHolder.img3);
			Picasso.with(context).load(kindofvideolist.get(3).getIamge())
					.placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon)
					.into(mHolder.img4);
			// img5 gets entry index 4, the last thumbnail loaded for five entries.
			Picasso.with(context).load(kindofvideolist.get(4).getIamge())
					.placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon)
					.into(mHolder.img5);

			mHolder.item1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url",
							list.get(position).get(0).getUrl());
					intent.putExtra("id", Integer.valueOf(list.get(position).get(0).getId())
							.toString());
					intent.putExtra("imgurl",
							list.get(position).get(0).getImage());
					intent.putExtra("contentname",
							list.get(position).get(0).getName());
                    intent.putExtra("hclickzan",
                            list.get(position).get(0).getHclickzan());
                    intent.putExtra("typelekan",
                            list.get(position).get(0).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					context.startActivity(intent);
				}
			});

			mHolder.item2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url",
							list.get(position).get(1).getUrl());
					intent.putExtra("id", Integer.valueOf(list.get(position).get(1).getId())
							.toString());
					intent.putExtra("contentname",
							list.get(position).get(1).getName());
					intent.putExtra("imgurl",
							list.get(position).get(1).getImage());
                    intent.putExtra("hclickzan",
                            list.get(position).get(1).getHclickzan());
                    intent.putExtra("typelekan",
                            list.get(position).get(1).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					context.startActivity(intent);
				}
			});

			mHolder.item3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url",
							list.get(position).get(2).getUrl());
					intent.putExtra("id", Integer.valueOf(list.get(position).get(2).getId())
							.toString());
					intent.putExtra("contentname",
							list.get(position).get(2).getName());
					intent.putExtra("imgurl",
							list.get(position).get(2).getImage());
                    intent.putExtra("hclickzan",
                            list.get(position).get(2).getHclickzan());
                    intent.putExtra("typelekan",
                            list.get(position).get(2).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					context.startActivity(intent);
				}
			});
			mHolder.item4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url",
							list.get(position).get(3).getUrl());
					intent.putExtra("id", Integer.valueOf(list.get(position).get(3).getId())
							.toString());
					intent.putExtra("contentname",
							list.get(position).get(3).getName());
					intent.putExtra("imgurl",
							list.get(position).get(3).getImage());
                    intent.putExtra("hclickzan",
                            list.get(position).get(3).getHclickzan());
                    intent.putExtra("typelekan",
                            list.get(position).get(3).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					context.startActivity(intent);
				}
			});
			// Cell 5 opens entry index 4, the highest index its group had when the row was bound.
			mHolder.item5.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url",
							list.get(position).get(4).getUrl());
					intent.putExtra("id", Integer.valueOf(list.get(position).get(4).getId())
							.toString());
					intent.putExtra("contentname",
							list.get(position).get(4).getName());
					intent.putExtra("imgurl",
							list.get(position).get(4).getImage());
                    intent.putExtra("hclickzan",
                            list.get(position).get(4).getHclickzan());
                    intent.putExtra("typelekan",
                            list.get(position).get(4).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					context.startActivity(intent);
				}
			});

			// Two separators and three cells are hidden, the counts that follow from five entries
			// out of eight cells and six separators.
			mHolder.separator6.setVisibility(View.GONE);
			mHolder.separator7.setVisibility(View.GONE);
			mHolder.item6.setVisibility(View.GONE);
			mHolder.item7.setVisibility(View.GONE);
			mHolder.item8.setVisibility(View.GONE);

		} else if (kindofvideolist.size() == 6) {
			// Six entries: cells 1 to 6 are bound, and only separator7 and cells 7 and 8 are
			// hidden.
			mHolder.time.setText(kindofvideolist.get(0).getTime());
			mHolder.tv1.setText(kindofvideolist.get(0).getName());
			mHolder.tv2.setText(kindofvideolist.get(1).getName());
			mHolder.tv3.setText(kindofvideolist.get(2).getName());
			mHolder.tv4.setText(kindofvideolist.get(3).getName());
			mHolder.tv5.setText(kindofvideolist.get(4).getName());
			mHolder.tv6.setText(kindofvideolist.get(5).getName());
			Picasso.with(context).load(kindofvideolist.get(0).getIamge())
					.placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon)
					.into(mHolder.img1);
			Picasso.with(context).load(kindofvideolist.get(1).getIamge())
					.placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon)
					.into(mHolder.img2);
			Picasso.with(context).load(kindofvideolist.get(2).getIamge())
					.placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon)
					.into(mHolder.img3);
			Picasso.with(context).load(kindofvideolist.get(3).getIamge())
					.placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon)
					.into(mHolder.img4);
			Picasso.with(context).load(kindofvideolist.get(4).getIamge())
					.placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon)
					.into(mHolder.img5);
			// img6 gets entry index 5, the last thumbnail loaded for six entries.
			Picasso.with(context).load(kindofvideolist.get(5).getIamge())
					.placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon)
					.into(mHolder.img6);

			mHolder.item1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url",
							list.get(position).get(0).getUrl());
					intent.putExtra("id", Integer.valueOf(list.get(position).get(0).getId())
							.toString());
					intent.putExtra("imgurl",
							list.get(position).get(0).getImage());
					intent.putExtra("contentname",
							list.get(position).get(0).getName());
                    intent.putExtra("hclickzan",
                            list.get(position).get(0).getHclickzan());
                    intent.putExtra("typelekan",
                            list.get(position).get(0).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					context.startActivity(intent);
				}
			});

			mHolder.item2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url",
							list.get(position).get(1).getUrl());
					intent.putExtra("id", Integer.valueOf(list.get(position).get(1).getId())
							.toString());
					intent.putExtra("contentname",
							list.get(position).get(1).getName());
                    // In the handlers from here on, hclickzan is put before imgurl; each intent
                    // still carries the same six keys as the other handlers.
                    intent.putExtra("hclickzan",
                            list.get(position).get(1).getHclickzan());
					intent.putExtra("imgurl",
							list.get(position).get(1).getImage());
                    intent.putExtra("typelekan",
                            list.get(position).get(1).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					context.startActivity(intent);
				}
			});

			mHolder.item3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url",
							list.get(position).get(2).getUrl());
					intent.putExtra("id", Integer.valueOf(list.get(position).get(2).getId())
							.toString());
					intent.putExtra("contentname",
							list.get(position).get(2).getName());
                    intent.putExtra("hclickzan",
                            list.get(position).get(2).getHclickzan());
					intent.putExtra("imgurl",
							list.get(position).get(2).getImage());
                    intent.putExtra("typelekan",
                            list.get(position).get(2).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					context.startActivity(intent);
				}
			});
			mHolder.item4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url",
							list.get(position).get(3).getUrl());
					intent.putExtra("id", Integer.valueOf(list.get(position).get(3).getId())
							.toString());
					intent.putExtra("contentname",
							list.get(position).get(3).getName());
                    intent.putExtra("hclickzan",
                            list.get(position).get(3).getHclickzan());
					intent.putExtra("imgurl",
							list.get(position).get(3).getImage());
                    intent.putExtra("typelekan",
                            list.get(position).get(3).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					context.startActivity(intent);
				}
			});
			mHolder.item5.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url",
							list.get(position).get(4).getUrl());
					intent.putExtra("id", Integer.valueOf(list.get(position).get(4).getId())
							.toString());
					intent.putExtra("contentname",
							list.get(position).get(4).getName());
                    intent.putExtra("hclickzan",
                            list.get(position).get(4).getHclickzan());
					intent.putExtra("imgurl",
							list.get(position).get(4).getImage());
                    intent.putExtra("typelekan",
                            list.get(position).get(4).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					context.startActivity(intent);
				}
			});

			// Cell 6 opens entry index 5.
			mHolder.item6.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url",
							list.get(position).get(5).getUrl());
					intent.putExtra("id", Integer.valueOf(list.get(position).get(5).getId())
							.toString());
					intent.putExtra("contentname",
							list.get(position).get(5).getName());
                    intent.putExtra("hclickzan",
                            list.get(position).get(5).getHclickzan());
					intent.putExtra("imgurl",
							list.get(position).get(5).getImage());
                    intent.putExtra("typelekan",
                            list.get(position).get(5).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					context.startActivity(intent);
				}
			});
			// separator7 is hidden along with cell 7, so a six-entry row hides it together with
			// cells 7 and 8.
			mHolder.separator7.setVisibility(View.GONE);
			mHolder.item7.setVisibility(View.GONE);
			mHolder.item8.setVisibility(View.GONE);

		} else if (kindofvideolist.size() == 7) {
			// Seven entries: cells 1 to 7 are bound. Only cell 8 is hidden, and separator7 is left
			// as inflated because cell 7 is in use.
			mHolder.time.setText(kindofvideolist.get(0).getTime());
			mHolder.tv1.setText(kindofvideolist.get(0).getName());
			mHolder.tv2.setText(kindofvideolist.get(1).getName());
			mHolder.tv3.setText(kindofvideolist.get(2).getName());
			mHolder.tv4.setText(kindofvideolist.get(3).getName());
			mHolder.tv5.setText(kindofvideolist.get(4).getName());
			mHolder.tv6.setText(kindofvideolist.get(5).getName());
			mHolder.tv7.setText(kindofvideolist.get(6).getName());
			Picasso.with(context).load(kindofvideolist.get(0).getIamge())
					.placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon)
					.into(mHolder.img1);
			Picasso.with(context).load(kindofvideolist.get(1).getIamge())
					.placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon)
					.into(mHolder.img2);
			Picasso.with(context).load(kindofvideolist.get(2).getIamge())
					.placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon)
					.into(mHolder.img3);
			Picasso.with(context).load(kindofvideolist.get(3).getIamge())
					.placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon)
					.into(mHolder.img4);
			Picasso.with(context).load(kindofvideolist.get(4).getIamge())
					.placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon)
					.into(mHolder.img5);
			Picasso.with(context).load(kindofvideolist.get(5).getIamge())
					.placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon)
					.into(mHolder.img6);
			// img7 gets entry index 6, the last entry of a seven-entry group.
			Picasso.with(context).load(kindofvideolist.get(6).getIamge())
					.placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon)
					.into(mHolder.img7);

			mHolder.item1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url",
							list.get(position).get(0).getUrl());
					intent.putExtra("id", Integer.valueOf(list.get(position).get(0).getId())
							.toString());
					intent.putExtra("imgurl",
							list.get(position).get(0).getImage());
					intent.putExtra("contentname",
							list.get(position).get(0).getName());
                    intent.putExtra("hclickzan",
                            list.get(position).get(0).getHclickzan());
                    intent.putExtra("typelekan",
                            list.get(position).get(0).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					context.startActivity(intent);
				}
			});

			mHolder.item2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url",
							list.get(position).get(1).getUrl());
					intent.putExtra("id", Integer.valueOf(list.get(position).get(1).getId())
							.toString());
					intent.putExtra("contentname",
							list.get(position).get(1).getName());
                    intent.putExtra("hclickzan",
                            list.get(position).get(1).getHclickzan());
					intent.putExtra("imgurl",
							list.get(position).get(1).getImage());
                    intent.putExtra("typelekan",
                            list.get(position).get(1).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					context.startActivity(intent);
				}
			});

			mHolder.item3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url",
							list.get(position).get(2).getUrl());
					intent.putExtra("id", Integer.valueOf(list.get(position).get(2).getId())
							.toString());
					intent.putExtra("contentname",
							list.get(position).get(2).getName());
                    intent.putExtra("hclickzan",
                            list.get(position).get(2).getHclickzan());
					intent.putExtra("imgurl",
							list.get(position).get(2).getImage());
                    intent.putExtra("typelekan",
                            list.get(position).get(2).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					context.startActivity(intent);
				}
			});
			mHolder.item4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url",
							list.get(position).get(3).getUrl());
					intent.putExtra("id", Integer.valueOf(list.get(position).get(3).getId())
							.toString());
					intent.putExtra("contentname",
							list.get(position).get(3).getName());
                    intent.putExtra("hclickzan",
                            list.get(position).get(3).getHclickzan());
					intent.putExtra("imgurl",
							list.get(position).get(3).getImage());
                    intent.putExtra("typelekan",
                            list.get(position).get(3).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					context.startActivity(intent);
				}
			});
			mHolder.item5.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url",
							list.get(position).get(4).getUrl());
					intent.putExtra("id", Integer.valueOf(list.get(position).get(4).getId())
							.toString());
					intent.putExtra("contentname",
							list.get(position).get(4).getName());
                    intent.putExtra("hclickzan",
                            list.get(position).get(4).getHclickzan());
					intent.putExtra("imgurl",
							list.get(position).get(4).getImage());
                    intent.putExtra("typelekan",
                            list.get(position).get(4).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					context.startActivity(intent);
				}
			});

			mHolder.item6.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url",
							list.get(position).get(5).getUrl());
					intent.putExtra("id", Integer.valueOf(list.get(position).get(5).getId())
							.toString());
					intent.putExtra("contentname",
							list.get(position).get(5).getName());
                    intent.putExtra("hclickzan",
                            list.get(position).get(5).getHclickzan());
					intent.putExtra("imgurl",
							list.get(position).get(5).getImage());
                    intent.putExtra("typelekan",
                            list.get(position).get(5).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					context.startActivity(intent);
				}
			});

			// Cell 7 opens entry index 6.
			mHolder.item7.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url",
							list.get(position).get(6).getUrl());
					intent.putExtra("id", Integer.valueOf(list.get(position).get(6).getId())
							.toString());
					intent.putExtra("contentname",
							list.get(position).get(6).getName());
                    intent.putExtra("hclickzan",
                            list.get(position).get(6).getHclickzan());
					intent.putExtra("imgurl",
							list.get(position).get(6).getImage());
                    intent.putExtra("typelekan",
                            list.get(position).get(6).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					context.startActivity(intent);
				}
			});

			// There is no separator numbered 8, so with seven entries only this cell is hidden.
			mHolder.item8.setVisibility(View.GONE);
		} else if (kindofvideolist.size() >= 8) {
			// Eight or more entries: only indices 0 to 7 are shown. A 12-entry group displays its
			// first eight, and entries 8 to 11 are never bound or clickable; this branch hides
			// nothing.
			mHolder.time.setText(kindofvideolist.get(0).getTime());
			mHolder.tv1.setText(kindofvideolist.get(0).getName());
			mHolder.tv2.setText(kindofvideolist.get(1).getName());
			mHolder.tv3.setText(kindofvideolist.get(2).getName());
			mHolder.tv4.setText(kindofvideolist.get(3).getName());
			mHolder.tv5.setText(kindofvideolist.get(4).getName());
			mHolder.tv6.setText(kindofvideolist.get(5).getName());
			mHolder.tv7.setText(kindofvideolist.get(6).getName());
			mHolder.tv8.setText(kindofvideolist.get(7).getName());

			Picasso.with(context).load(kindofvideolist.get(0).getIamge())
					.placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon)
					.into(mHolder.img1);
			Picasso.with(context).load(kindofvideolist.get(1).getIamge())
					.placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon)
					.into(mHolder.img2);
			Picasso.with(context).load(kindofvideolist.get(2).getIamge())
					.placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon)
					.into(mHolder.img3);
			Picasso.with(context).load(kindofvideolist.get(3).getIamge())
					.placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon)
					.into(mHolder.img4);
			Picasso.with(context).load(kindofvideolist.get(4).getIamge())
					.placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon)
					.into(mHolder.img5);
			Picasso.with(context).load(kindofvideolist.get(5).getIamge())
					.placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon)
					.into(mHolder.img6);
			Picasso.with(context).load(kindofvideolist.get(6).getIamge())
					.placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon)
					.into(mHolder.img7);
			// img8 gets entry index 7, the last entry shown in any row.
			Picasso.with(context).load(kindofvideolist.get(7).getIamge())
					.placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon)
					.into(mHolder.img8);

			mHolder.item1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url",
							list.get(position).get(0).getUrl());
					intent.putExtra("id", Integer.valueOf(list.get(position).get(0).getId())
							.toString());
					intent.putExtra("imgurl",
							list.get(position).get(0).getImage());
					intent.putExtra("contentname",
							list.get(position).get(0).getName());
                    intent.putExtra("hclickzan",
                            list.get(position).get(0).getHclickzan());
                    intent.putExtra("typelekan",
                            list.get(position).get(0).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					context.startActivity(intent);
				}
			});

			mHolder.item2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url",
							list.get(position).get(1).getUrl());
					intent.putExtra("id", Integer.valueOf(list.get(position).get(1).getId())
							.toString());
					intent.putExtra("contentname",
							list.get(position).get(1).getName());
                    intent.putExtra("hclickzan",
                            list.get(position).get(1).getHclickzan());
					intent.putExtra("imgurl",
							list.get(position).get(1).getImage());
                    intent.putExtra("typelekan",
                            list.get(position).get(1).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					context.startActivity(intent);
				}
			});

			mHolder.item3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url",
							list.get(position).get(2).getUrl());
					intent.putExtra("id", Integer.valueOf(list.get(position).get(2).getId())
							.toString());
					intent.putExtra("contentname",
							list.get(position).get(2).getName());
                    intent.putExtra("hclickzan",
                            list.get(position).get(2).getHclickzan());
					intent.putExtra("imgurl",
							list.get(position).get(2).getImage());
                    intent.putExtra("typelekan",
                            list.get(position).get(2).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					context.startActivity(intent);
				}
			});
			mHolder.item4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url",
							list.get(position).get(3).getUrl());
					intent.putExtra("id", Integer.valueOf(list.get(position).get(3).getId())
							.toString());
					intent.putExtra("contentname",
							list.get(position).get(3).getName());
                    intent.putExtra("hclickzan",
                            list.get(position).get(3).getHclickzan());
					intent.putExtra("imgurl",
							list.get(position).get(3).getImage());
                    intent.putExtra("typelekan",
                            list.get(position).get(3).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					context.startActivity(intent);
				}
			});
			mHolder.item5.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url",
							list.get(position).get(4).getUrl());
					intent.putExtra("id", Integer.valueOf(list.get(position).get(4).getId())
							.toString());
					intent.putExtra("contentname",
							list.get(position).get(4).getName());
                    intent.putExtra("hclickzan",
                            list.get(position).get(4).getHclickzan());
					intent.putExtra("imgurl",
							list.get(position).get(4).getImage());
                    intent.putExtra("typelekan",
                            list.get(position).get(4).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					context.startActivity(intent);
				}
			});
			mHolder.item6.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url",
							list.get(position).get(5).getUrl());
					intent.putExtra("id", Integer.valueOf(list.get(position).get(5).getId())
							.toString());
					intent.putExtra("contentname",
							list.get(position).get(5).getName());
                    intent.putExtra("hclickzan",
                            list.get(position).get(5).getHclickzan());
					intent.putExtra("imgurl",
							list.get(position).get(5).getImage());
                    intent.putExtra("typelekan",
                            list.get(position).get(5).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					context.startActivity(intent);
				}
			});
			mHolder.item7.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url",
							list.get(position).get(6).getUrl());
					intent.putExtra("id", Integer.valueOf(list.get(position).get(6).getId())
							.toString());
					intent.putExtra("contentname",
							list.get(position).get(6).getName());
                    intent.putExtra("hclickzan",
                            list.get(position).get(6).getHclickzan());
					intent.putExtra("imgurl",
							list.get(position).get(6).getImage());
                    intent.putExtra("typelekan",
                            list.get(position).get(6).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					context.startActivity(intent);
				}
			});
			// Cell 8 opens entry index 7. It gets a listener only in this branch, because smaller
			// groups hide cell 8.
			mHolder.item8.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url",
							list.get(position).get(7).getUrl());
					intent.putExtra("id", Integer.valueOf(list.get(position).get(7).getId())
							.toString());
					intent.putExtra("contentname",
							list.get(position).get(7).getName());
                    intent.putExtra("hclickzan",
                            list.get(position).get(7).getHclickzan());
					intent.putExtra("imgurl",
							list.get(position).get(7).getImage());
                    intent.putExtra("typelekan",
                            list.get(position).get(7).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					context.startActivity(intent);
				}
			});
		}
		// Returns the newly inflated row; for an empty group it is returned with nothing bound.
		return convertView;
	}

	// 视屏的每个格一个对应的布局对象
	class ViewHolder {
		/**
		 * The only RelativeLayout cell. The other seven cells are LinearLayouts, matching the
		 * casts in getView.
		 */
		RelativeLayout item1;
		LinearLayout item2, item3, item4, item5, item6, item7, item8;
		// 分隔条view
		View separator2, separator3, separator4, separator5, separator6,
				separator7;
		/**
		 * img k and tv k belong to cell k and are filled from entry k-1 of the row's group.
		 */
		ImageView img1, img2, img3, img4, img5, img6, img7, img8;
		/**
		 * time holds entry 0's time for the whole row, while tv1 to tv8 hold the names.
		 */
		TextView time, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8;
	}

}
