/*
 * Binds groups of LeKanVideo entries to rows of a list view, one inner list per row, with up to
 * eight entries shown in fixed slots. getCount reports the number of groups, and getView builds
 * the row for one group. getView inflates item_lekanvideo, collects its child views into a
 * ViewHolder, and picks a branch by group size. That branch fills the first slots with names and
 * Picasso-loaded images, gives each filled slot a click listener and sets the unused slots to
 * GONE. Each listener looks its entry up again in the shared list when tapped and passes the
 * entry's fields to LeKanJokeWebViewActivity as Intent extras.
 */
package com.ixriro.zhuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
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
 * Each adapter position maps to one inner list, not to one video. Slot n (1 to 8) of a row shows
 * the entry at index n - 1 of that group, so a group of 10 videos still gives a single row.
 */
public class LeKanVideoAdapter extends BaseAdapter{
	/**
	 * Used for three jobs: inflating rows, handing Picasso its context, and starting the activity.
	 * Every launch adds FLAG_ACTIVITY_NEW_TASK, so the launches can also start from a Context that
	 * is not an Activity.
	 */
	private Context context;
	/**
	 * The groups shown, one inner list per row. The constructor stores the caller's list itself,
	 * so the adapter and the caller share both the outer and the inner lists.
	 */
	private List<List<LeKanVideo>> list = new ArrayList<List<LeKanVideo>>();
	/**
	 * Keeps both arguments as given, without copying or checking them. A null list is stored as is
	 * and then makes getCount throw NullPointerException the first time the list view asks for a
	 * count.
	 */
	public LeKanVideoAdapter(Context context,List<List<LeKanVideo>> list){
		this.context = context;
		this.list = list;
	}
	@Override
	public int getCount() {
		// One row per group, whatever the inner sizes. For example, groups of sizes 0, 3 and 12
		// give 3 rows. A change to the shared list shows up once notifyDataSetChanged is called on
		// this adapter.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position. The row data is reached only through list, inside
		// getView and the click listeners.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Returns 0 for every position, so all rows report the same id.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		final ViewHolder holder;
		// Rows are always inflated fresh; recycled views are not reused
		if (true) {
			// Inflating with a null root returns the layout's own root view. Layout attributes on
			// that root that need a parent, such as its layout_ sizes, are therefore not applied
			// here.
			view = View.inflate(context, R.layout.item_lekanvideo, null);
			holder = new ViewHolder();
			// vvv2 to vvv7 are kept as plain View because only their visibility is changed below.
			// In every branch, vvvN is hidden exactly when itemN is hidden, for N from 2 to 7.
			holder.vvv2 = view.findViewById(R.id.vvv2);
			holder.vvv3 = view.findViewById(R.id.vvv3);
			holder.vvv4 = view.findViewById(R.id.vvv4);
			holder.vvv5 = view.findViewById(R.id.vvv5);
			holder.vvv6 = view.findViewById(R.id.vvv6);
			holder.vvv7 = view.findViewById(R.id.vvv7);
			// tv1 to tv8 take entry names. time receives only the time of entry 0 of the group,
			// never that of a later entry.
			holder.tv1 = (TextView)view.findViewById(R.id.video_tv1);
			holder.tv2 = (TextView)view.findViewById(R.id.video_tv2);
			holder.tv3 = (TextView)view.findViewById(R.id.video_tv3);
			holder.tv4 = (TextView)view.findViewById(R.id.video_tv4);
			holder.tv5 = (TextView)view.findViewById(R.id.video_tv5);
			holder.tv6 = (TextView)view.findViewById(R.id.video_tv6);
			holder.tv7 = (TextView)view.findViewById(R.id.video_tv7);
			holder.tv8 = (TextView)view.findViewById(R.id.video_tv8);
			holder.time = (TextView)view.findViewById(R.id.video_time);
			// img1 to img8 are the Picasso targets, one per slot; imgN shows the entry at index N
			// - 1.
			holder.img1 = (ImageView) view.findViewById(R.id.video_img1);
			holder.img2 = (ImageView) view.findViewById(R.id.video_img2);
			holder.img3 = (ImageView) view.findViewById(R.id.video_img3);
			holder.img4 = (ImageView) view.findViewById(R.id.video_img4);
			holder.img5 = (ImageView) view.findViewById(R.id.video_img5);
			holder.img6 = (ImageView) view.findViewById(R.id.video_img6);
			holder.img7 = (ImageView) view.findViewById(R.id.video_img7);
			holder.img8 = (ImageView) view.findViewById(R.id.video_img8);
			// item1 is cast to RelativeLayout and item2 to item8 to LinearLayout. The casts must
			// match the view types declared in item_lekanvideo, or a ClassCastException is thrown
			// while the row is built. item1 is never hidden anywhere in getView.
			holder.item1 = (RelativeLayout) view.findViewById(R.id.video_item1);
			holder.item2 = (LinearLayout) view.findViewById(R.id.video_item2);
			holder.item3 = (LinearLayout) view.findViewById(R.id.video_item3);
			holder.item4 = (LinearLayout) view.findViewById(R.id.video_item4);
			holder.item5 = (LinearLayout) view.findViewById(R.id.video_item5);
			holder.item6 = (LinearLayout) view.findViewById(R.id.video_item6);
			holder.item7 = (LinearLayout) view.findViewById(R.id.video_item7);
			holder.item8 = (LinearLayout) view.findViewById(R.id.video_item8);
			// Stores the holder on the row view so that it can be read back later with getTag.
			view.setTag(holder);

		}else {
			holder = (ViewHolder) view.getTag();
		}
		// Fetches the group once to fill the views. The listeners do not use this local: they call
		// list.get(position) again on each tap, so they read whatever the shared list holds at
		// that index at tap time.
		List<LeKanVideo> list2 = list.get(position);
		// An empty group shows a short toast every time its row is bound, including each time it
		// is scrolled back into view. The row is then returned with its views as the layout
		// defines them and no listeners attached.
		if(list2.size()==0){
			Toast.makeText(context, "暂时没有数据", Toast.LENGTH_SHORT).show();
		}else if (list2.size() == 1) {
			// One entry: slot 1 gets entry 0's time, name and image. Every other slot and vvv2 to
			// vvv7 are hidden below, leaving a single tappable slot.
			holder.time.setText(list2.get(0).getTime());
			holder.tv1.setText(list2.get(0).getName());
			// Loads the path from getIamge asynchronously into img1. ez_icon shows while the image
			// loads and also replaces it if loading fails. Picasso.with hands back a shared
			// instance, so calling it for each row does not build a new loader.
			Picasso.with(context).load(list2.get(0).getIamge()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(holder.img1);

			// The slot 1 handler opens LeKanJokeWebViewActivity with the fields of entry 0 of
			// this group.
			holder.item1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					// Reads entry 0 from the shared list rather than from list2. If the group at
					// this position has been emptied before the tap, get(0) throws
					// IndexOutOfBoundsException.
					intent.putExtra("url", list.get(position).get(0).getUrl());
					// Appending "" turns the id into a String extra. The activity must read it
					// with getStringExtra; getIntExtra would find no int under that key and return
					// its default.
					intent.putExtra("id", list.get(position).get(0).getId()+ "");
					intent.putExtra("contentname", list.get(position).get(0).getName());
					intent.putExtra("hclickzan", list.get(position).get(0).getHclickzan());
					// imgurl is taken from getImage, while the thumbnail in img1 above is loaded
					// through the separate getter getIamge.
					intent.putExtra("imgurl", list.get(position).get(0).getImage());
					intent.putExtra("typelekan",list.get(position).get(0).getTypelekan());
					// This flag lets startActivity run on a Context that is not an Activity, such
					// as an application context. Without it, that kind of launch throws at
					// runtime.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
			// For one entry, vvv2 to vvv7 and item2 to item8 are set to GONE, so they take no
			// space in the row. item1 stays visible with its listener attached.
			holder.vvv2.setVisibility(View.GONE);
			holder.vvv3.setVisibility(View.GONE);
			holder.vvv4.setVisibility(View.GONE);
			holder.vvv5.setVisibility(View.GONE);
			holder.vvv6.setVisibility(View.GONE);
			holder.vvv7.setVisibility(View.GONE);
			holder.item2.setVisibility(View.GONE);
			holder.item3.setVisibility(View.GONE);
			holder.item4.setVisibility(View.GONE);
			holder.item5.setVisibility(View.GONE);
			holder.item6.setVisibility(View.GONE);
			holder.item7.setVisibility(View.GONE);
			holder.item8.setVisibility(View.GONE);
		}else if(list2.size() == 2){
			// Two entries: slots 1 and 2 are filled from indexes 0 and 1. The row time again comes
			// from entry 0 only.
			holder.time.setText(list2.get(0).getTime());
			holder.tv1.setText(list2.get(0).getName());
			holder.tv2.setText(list2.get(1).getName());
			Picasso.with(context).load(list2.get(0).getIamge()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(holder.img1);
			Picasso.with(context).load(list2.get(1).getIamge()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(holder.img2);

			// Each listener is tied to a fixed index: item1 opens entry 0 and item2 opens entry 1
			// of the group at position.
			holder.item1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url", list.get(position).get(0).getUrl());
					intent.putExtra("id", list.get(position).get(0).getId()+ "");
					intent.putExtra("contentname", list.get(position).get(0).getName());
                    // Extras are keyed by name. Branches that put imgurl before or after hclickzan
                    // therefore give the activity the same bundle.
                    intent.putExtra("imgurl", list.get(position).get(0).getImage());
					intent.putExtra("hclickzan", list.get(position).get(0).getHclickzan());
					intent.putExtra("typelekan",list.get(position).get(0).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
			// item2 sends the same six extras as item1, but each one is read from index 1 of the
			// group.
			holder.item2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url", list.get(position).get(1).getUrl());
					intent.putExtra("id", list.get(position).get(1).getId()+ "");
					intent.putExtra("contentname", list.get(position).get(1).getName());
                    intent.putExtra("imgurl", list.get(position).get(1).getImage());
					intent.putExtra("hclickzan", list.get(position).get(1).getHclickzan());
					intent.putExtra("typelekan",list.get(position).get(1).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
			// For two entries, hiding starts at vvv3 and item3. Slots 1 and 2 and vvv2 keep the
			// visibility the layout gave them.
			holder.vvv3.setVisibility(View.GONE);
			holder.vvv4.setVisibility(View.GONE);
			holder.vvv5.setVisibility(View.GONE);
			holder.vvv6.setVisibility(View.GONE);
			holder.vvv7.setVisibility(View.GONE);
			holder.item3.setVisibility(View.GONE);
			holder.item4.setVisibility(View.GONE);
			holder.item5.setVisibility(View.GONE);
			holder.item6.setVisibility(View.GONE);
			holder.item7.setVisibility(View.GONE);
			holder.item8.setVisibility(View.GONE);
		}else if(list2.size() == 3){
			// Three entries fill slots 1 to 3. tv4 to tv8 and img4 to img8 are left unset because
			// their slots are hidden at the end of this branch.
			holder.time.setText(list2.get(0).getTime());
			holder.tv1.setText(list2.get(0).getName());
			holder.tv2.setText(list2.get(1).getName());
			holder.tv3.setText(list2.get(2).getName());
			Picasso.with(context).load(list2.get(0).getIamge()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(holder.img1);
			Picasso.with(context).load(list2.get(1).getIamge()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(holder.img2);
			// img3 gets the image of entry 2 through the same placeholder and error handling as
			// the other slots.
			Picasso.with(context).load(list2.get(2).getIamge()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(holder.img3);

			holder.item1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url", list.get(position).get(0).getUrl());
					intent.putExtra("id", list.get(position).get(0).getId()+ "");
					intent.putExtra("contentname", list.get(position).get(0).getName());
                    intent.putExtra("imgurl", list.get(position).get(0).getImage());
					intent.putExtra("hclickzan", list.get(position).get(0).getHclickzan());
					intent.putExtra("typelekan",list.get(position).get(0).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
			holder.item2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url", list.get(position).get(1).getUrl());
					intent.putExtra("id", list.get(position).get(1).getId()+ "");
					intent.putExtra("contentname", list.get(position).get(1).getName());
                    intent.putExtra("imgurl", list.get(position).get(1).getImage());
					intent.putExtra("hclickzan", list.get(position).get(1).getHclickzan());
					intent.putExtra("typelekan",list.get(position).get(1).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
			// Slot n opens index n - 1; here item3 opens index 2. A tap on it passes that entry's
			// url, id, name, hclickzan, image and typelekan.
			holder.item3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url", list.get(position).get(2).getUrl());
					intent.putExtra("id", list.get(position).get(2).getId()+ "");
					intent.putExtra("contentname", list.get(position).get(2).getName());
					intent.putExtra("hclickzan", list.get(position).get(2).getHclickzan());
                    intent.putExtra("imgurl", list.get(position).get(2).getImage());
					intent.putExtra("typelekan",list.get(position).get(2).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});

			// Three entries: vvv4 to vvv7 and item4 to item8 are hidden. Three slots remain, along
			// with vvv2 and vvv3.
			holder.vvv4.setVisibility(View.GONE);
			holder.vvv5.setVisibility(View.GONE);
			holder.vvv6.setVisibility(View.GONE);
			holder.vvv7.setVisibility(View.GONE);
			holder.item4.setVisibility(View.GONE);
			holder.item5.setVisibility(View.GONE);
			holder.item6.setVisibility(View.GONE);
			holder.item7.setVisibility(View.GONE);
			holder.item8.setVisibility(View.GONE);
		}else if(list2.size() == 4){
			// Four entries fill slots 1 to 4, with the time still taken from entry 0.
			holder.time.setText(list2.get(0).getTime());
			holder.tv1.setText(list2.get(0).getName());
			holder.tv2.setText(list2.get(1).getName());
			holder.tv3.setText(list2.get(2).getName());
			holder.tv4.setText(list2.get(3).getName());
			Picasso.with(context).load(list2.get(0).getIamge()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(holder.img1);
			Picasso.with(context).load(list2.get(1).getIamge()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(holder.img2);
			Picasso.with(context).load(list2.get(2).getIamge()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(holder.img3);
			Picasso.with(context).load(list2.get(3).getIamge()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(holder.img4);

			// Builds a new listener for item1 on every bind. This matches the row, which is also
			// freshly inflated on every call.
			holder.item1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url", list.get(position).get(0).getUrl());
					intent.putExtra("id", list.get(position).get(0).getId()+ "");
					intent.putExtra("contentname", list.get(position).get(0).getName());
                    intent.putExtra("imgurl", list.get(position).get(0).getImage());
					intent.putExtra("hclickzan", list.get(position).get(0).getHclickzan());
					intent.putExtra("typelekan",list.get(position).get(0).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
			holder.item2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url", list.get(position).get(1).getUrl());
					intent.putExtra("id", list.get(position).get(1).getId()+ "");
					intent.putExtra("contentname", list.get(position).get(1).getName());
                    intent.putExtra("imgurl", list.get(position).get(1).getImage());
					intent.putExtra("hclickzan", list.get(position).get(1).getHclickzan());
					intent.putExtra("typelekan",list.get(position).get(1).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
			holder.item3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url", list.get(position).get(2).getUrl());
					intent.putExtra("id", list.get(position).get(2).getId()+ "");
					intent.putExtra("contentname", list.get(position).get(2).getName());
					intent.putExtra("hclickzan", list.get(position).get(2).getHclickzan());
                    intent.putExtra("imgurl", list.get(position).get(2).getImage());
					intent.putExtra("typelekan",list.get(position).get(2).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
			// item4 opens index 3 of the group at position, read from the shared list at tap time.
			holder.item4.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url", list.get(position).get(3).getUrl());
					intent.putExtra("id", list.get(position).get(3).getId()+ "");
					intent.putExtra("contentname", list.get(position).get(3).getName());
                    intent.putExtra("imgurl", list.get(position).get(3).getImage());
					intent.putExtra("hclickzan", list.get(position).get(3).getHclickzan());
					intent.putExtra("typelekan",list.get(position).get(3).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
			// Four entries: vvv5 to vvv7 and item5 to item8 are hidden, so slots 1 to 4 and vvv2
			// to vvv4 stay.
			holder.vvv5.setVisibility(View.GONE);
			holder.vvv6.setVisibility(View.GONE);
			holder.vvv7.setVisibility(View.GONE);
			holder.item5.setVisibility(View.GONE);
			holder.item6.setVisibility(View.GONE);
			holder.item7.setVisibility(View.GONE);
			holder.item8.setVisibility(View.GONE);
		}else if(list2.size() == 5){
			// Five entries fill slots 1 to 5. tv6 to tv8 and img6 to img8 are left unset because
			// those slots are hidden.
			holder.time.setText(list2.get(0).getTime());
			holder.tv1.setText(list2.get(0).getName());
			holder.tv2.setText(list2.get(1).getName());
			holder.tv3.setText(list2.get(2).getName());
			holder.tv4.setText(list2.get(3).getName());
			holder.tv5.setText(list2.get(4).getName());
			Picasso.with(context).load(list2.get(0).getIamge()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(holder.img1);
			Picasso.with(context).load(list2.get(1).getIamge()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(holder.img2);
			Picasso.with(context).load(list2.get(2).getIamge()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(holder.img3);
			Picasso.with(context).load(list2.get(3).getIamge()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(holder.img4);
			// img5 gets entry 4's image; this is the highest slot this branch loads.
			Picasso.with(context).load(list2.get(4).getIamge()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(holder.img5);

			holder.item1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url", list.get(position).get(0).getUrl());
					intent.putExtra("id", list.get(position).get(0).getId()+ "");
                    intent.putExtra("imgurl", list.get(position).get(0).getImage());
					intent.putExtra("contentname", list.get(position).get(0).getName());
					intent.putExtra("hclickzan", list.get(position).get(0).getHclickzan());
					intent.putExtra("typelekan",list.get(position).get(0).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
			holder.item2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url", list.get(position).get(1).getUrl());
					intent.putExtra("id", list.get(position).get(1).getId()+ "");
					intent.putExtra("contentname", list.get(position).get(1).getName());
					intent.putExtra("hclickzan", list.get(position).get(1).getHclickzan());
                    intent.putExtra("imgurl", list.get(position).get(1).getImage());
					intent.putExtra("typelekan",list.get(position).get(1).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
			holder.item3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url", list.get(position).get(2).getUrl());
					intent.putExtra("id", list.get(position).get(2).getId()+ "");
					intent.putExtra("contentname", list.get(position).get(2).getName());
					intent.putExtra("hclickzan", list.get(position).get(2).getHclickzan());
                    intent.putExtra("imgurl", list.get(position).get(2).getImage());
					intent.putExtra("typelekan",list.get(position).get(2).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
			holder.item4.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url", list.get(position).get(3).getUrl());
					intent.putExtra("id", list.get(position).get(3).getId()+ "");
					intent.putExtra("contentname", list.get(position).get(3).getName());
					intent.putExtra("hclickzan", list.get(position).get(3).getHclickzan());
                    intent.putExtra("imgurl", list.get(position).get(3).getImage());
					intent.putExtra("typelekan",list.get(position).get(3).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
			// item5 opens index 4, the last entry of a five-entry group.
			holder.item5.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url", list.get(position).get(4).getUrl());
					intent.putExtra("id", list.get(position).get(4).getId()+ "");
					intent.putExtra("contentname", list.get(position).get(4).getName());
					intent.putExtra("hclickzan", list.get(position).get(4).getHclickzan());
                    intent.putExtra("imgurl", list.get(position).get(4).getImage());
					intent.putExtra("typelekan",list.get(position).get(4).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
			// Five entries: vvv6, vvv7 and item6 to item8 are hidden, while vvv2 to vvv5 stay in
			// the row.
			holder.vvv6.setVisibility(View.GONE);
			holder.vvv7.setVisibility(View.GONE);
			holder.item6.setVisibility(View.GONE);
			holder.item7.setVisibility(View.GONE);
			holder.item8.setVisibility(View.GONE);
		}else if(list2.size() == 6){
			// Six entries fill slots 1 to 6. Only slots 7 and 8 are left for hiding at the end of
			// this branch.
			holder.time.setText(list2.get(0).getTime());
			holder.tv1.setText(list2.get(0).getName());
			holder.tv2.setText(list2.get(1).getName());
			holder.tv3.setText(list2.get(2).getName());
			holder.tv4.setText(list2.get(3).getName());
			holder.tv5.setText(list2.get(4).getName());
			holder.tv6.setText(list2.get(5).getName());
			Picasso.with(context).load(list2.get(0).getIamge()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(holder.img1);
			Picasso.with(context).load(list2.get(1).getIamge()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(holder.img2);
			Picasso.with(context).load(list2.get(2).getIamge()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(holder.img3);
			Picasso.with(context).load(list2.get(3).getIamge()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(holder.img4);
			Picasso.with(context).load(list2.get(4).getIamge()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(holder.img5);
			Picasso.with(context).load(list2.get(5).getIamge()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(holder.img6);

			holder.item1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url", list.get(position).get(0).getUrl());
					intent.putExtra("id", list.get(position).get(0).getId()+ "");
                    intent.putExtra("imgurl", list.get(position).get(0).getImage());
					intent.putExtra("contentname", list.get(position).get(0).getName());
					intent.putExtra("hclickzan", list.get(position).get(0).getHclickzan());
					intent.putExtra("typelekan",list.get(position).get(0).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
			holder.item2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url", list.get(position).get(1).getUrl());
					intent.putExtra("id", list.get(position).get(1).getId()+ "");
					intent.putExtra("contentname", list.get(position).get(1).getName());
					intent.putExtra("hclickzan", list.get(position).get(1).getHclickzan());
                    intent.putExtra("imgurl", list.get(position).get(1).getImage());
					intent.putExtra("typelekan",list.get(position).get(1).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
			holder.item3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url", list.get(position).get(2).getUrl());
					intent.putExtra("id", list.get(position).get(2).getId()+ "");
					intent.putExtra("contentname", list.get(position).get(2).getName());
					intent.putExtra("hclickzan", list.get(position).get(2).getHclickzan());
                    intent.putExtra("imgurl", list.get(position).get(2).getImage());
					intent.putExtra("typelekan",list.get(position).get(2).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
			holder.item4.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url", list.get(position).get(3).getUrl());
					intent.putExtra("id", list.get(position).get(3).getId()+ "");
					intent.putExtra("contentname", list.get(position).get(3).getName());
					intent.putExtra("hclickzan", list.get(position).get(3).getHclickzan());
                    intent.putExtra("imgurl", list.get(position).get(3).getImage());
					intent.putExtra("typelekan",list.get(position).get(3).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
			holder.item5.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url", list.get(position).get(4).getUrl());
					intent.putExtra("id", list.get(position).get(4).getId()+ "");
					intent.putExtra("contentname", list.get(position).get(4).getName());
					intent.putExtra("hclickzan", list.get(position).get(4).getHclickzan());
                    intent.putExtra("imgurl", list.get(position).get(4).getImage());
					intent.putExtra("typelekan",list.get(position).get(4).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
			// item6 opens index 5, the last entry of a six-entry group.
			holder.item6.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url", list.get(position).get(5).getUrl());
					intent.putExtra("id", list.get(position).get(5).getId()+ "");
					intent.putExtra("contentname", list.get(position).get(5).getName());
					intent.putExtra("hclickzan", list.get(position).get(5).getHclickzan());
                    intent.putExtra("imgurl", list.get(position).get(5).getImage());
					intent.putExtra("typelekan",list.get(position).get(5).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
			// Six entries: only vvv7, item7 and item8 are hidden.
			holder.vvv7.setVisibility(View.GONE);
			holder.item7.setVisibility(View.GONE);
			holder.item8.setVisibility(View.GONE);
		}else if(list2.size() == 7){
			// Seven entries fill slots 1 to 7 from indexes 0 to 6.
			holder.time.setText(list2.get(0).getTime());
			holder.tv1.setText(list2.get(0).getName());
			holder.tv2.setText(list2.get(1).getName());
			holder.tv3.setText(list2.get(2).getName());
			holder.tv4.setText(list2.get(3).getName());
			holder.tv5.setText(list2.get(4).getName());
			holder.tv6.setText(list2.get(5).getName());
			holder.tv7.setText(list2.get(6).getName());
			Picasso.with(context).load(list2.get(0).getIamge()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(holder.img1);
			Picasso.with(context).load(list2.get(1).getIamge()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(holder.img2);
			Picasso.with(context).load(list2.get(2).getIamge()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(holder.img3);
			Picasso.with(context).load(list2.get(3).getIamge()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(holder.img4);
			Picasso.with(context).load(list2.get(4).getIamge()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(holder.img5);
			Picasso.with(context).load(list2.get(5).getIamge()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(holder.img6);
			Picasso.with(context).load(list2.get(6).getIamge()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(holder.img7);

			holder.item1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url", list.get(position).get(0).getUrl());
					intent.putExtra("id", list.get(position).get(0).getId()+ "");
                    intent.putExtra("imgurl", list.get(position).get(0).getImage());
					intent.putExtra("contentname", list.get(position).get(0).getName());
					intent.putExtra("hclickzan", list.get(position).get(0).getHclickzan());
					intent.putExtra("typelekan",list.get(position).get(0).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
			holder.item2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url", list.get(position).get(1).getUrl());
					intent.putExtra("id", list.get(position).get(1).getId()+ "");
					intent.putExtra("contentname", list.get(position).get(1).getName());
					intent.putExtra("hclickzan", list.get(position).get(1).getHclickzan());
                    intent.putExtra("imgurl", list.get(position).get(1).getImage());
					intent.putExtra("typelekan",list.get(position).get(1).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
			holder.item3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url", list.get(position).get(2).getUrl());
					intent.putExtra("id", list.get(position).get(2).getId()+ "");
					intent.putExtra("contentname", list.get(position).get(2).getName());
					intent.putExtra("hclickzan", list.get(position).get(2).getHclickzan());
                    intent.putExtra("imgurl", list.get(position).get(2).getImage());
					intent.putExtra("typelekan",list.get(position).get(2).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
			holder.item4.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url", list.get(position).get(3).getUrl());
					intent.putExtra("id", list.get(position).get(3).getId()+ "");
					intent.putExtra("contentname", list.get(position).get(3).getName());
					intent.putExtra("hclickzan", list.get(position).get(3).getHclickzan());
                    intent.putExtra("imgurl", list.get(position).get(3).getImage());
					intent.putExtra("typelekan",list.get(position).get(3).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
			holder.item5.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url", list.get(position).get(4).getUrl());
					intent.putExtra("id", list.get(position).get(4).getId()+ "");
					intent.putExtra("contentname", list.get(position).get(4).getName());
					intent.putExtra("hclickzan", list.get(position).get(4).getHclickzan());
                    intent.putExtra("imgurl", list.get(position).get(4).getImage());
					intent.putExtra("typelekan",list.get(position).get(4).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
			holder.item6.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url", list.get(position).get(5).getUrl());
					intent.putExtra("id", list.get(position).get(5).getId()+ "");
					intent.putExtra("contentname", list.get(position).get(5).getName());
					intent.putExtra("hclickzan", list.get(position).get(5).getHclickzan());
                    intent.putExtra("imgurl", list.get(position).get(5).getImage());
					intent.putExtra("typelekan",list.get(position).get(5).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
			// item7 opens index 6, the last entry of a seven-entry group.
			holder.item7.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url", list.get(position).get(6).getUrl());
					intent.putExtra("id", list.get(position).get(6).getId()+ "");
					intent.putExtra("contentname", list.get(position).get(6).getName());
					intent.putExtra("hclickzan", list.get(position).get(6).getHclickzan());
                    intent.putExtra("imgurl", list.get(position).get(6).getImage());
					intent.putExtra("typelekan",list.get(position).get(6).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
			// Seven entries: item8 is the only slot hidden. The holder has no vvv8, so no
			// companion view is hidden with it.
			holder.item8.setVisibility(View.GONE);
		}else if(list2.size() >= 8){
			// Eight or more entries: the first eight fill all slots, and entries from index 8 on
			// are not shown. For a group of 11, indexes 8, 9 and 10 have no slot and no listener.
			holder.time.setText(list2.get(0).getTime());
			holder.tv1.setText(list2.get(0).getName());
			holder.tv2.setText(list2.get(1).getName());
			holder.tv3.setText(list2.get(2).getName());
			holder.tv4.setText(list2.get(3).getName());
			holder.tv5.setText(list2.get(4).getName());
			holder.tv6.setText(list2.get(5).getName());
			holder.tv7.setText(list2.get(6).getName());
			holder.tv8.setText(list2.get(7).getName());
			Picasso.with(context).load(list2.get(0).getIamge()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(holder.img1);
			Picasso.with(context).load(list2.get(1).getIamge()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(holder.img2);
			Picasso.with(context).load(list2.get(2).getIamge()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(holder.img3);
			Picasso.with(context).load(list2.get(3).getIamge()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(holder.img4);
			Picasso.with(context).load(list2.get(4).getIamge()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(holder.img5);
			Picasso.with(context).load(list2.get(5).getIamge()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(holder.img6);
			Picasso.with(context).load(list2.get(6).getIamge()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(holder.img7);
			// img8 receives entry 7's image, the last image slot in the row.
			Picasso.with(context).load(list2.get(7).getIamge()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(holder.img8);

			// This branch makes no setVisibility calls, so every slot and vvv2 to vvv7 keep the
			// visibility the inflated layout gives them.
			holder.item1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url", list.get(position).get(0).getUrl());
					intent.putExtra("id", list.get(position).get(0).getId()+ "");
                    intent.putExtra("imgurl", list.get(position).get(0).getImage());
					intent.putExtra("contentname", list.get(position).get(0).getName());
					intent.putExtra("hclickzan", list.get(position).get(0).getHclickzan());
					intent.putExtra("typelekan",list.get(position).get(0).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
			holder.item2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url", list.get(position).get(1).getUrl());
					intent.putExtra("id", list.get(position).get(1).getId()+ "");
					intent.putExtra("contentname", list.get(position).get(1).getName());
					intent.putExtra("hclickzan", list.get(position).get(1).getHclickzan());
                    intent.putExtra("imgurl", list.get(position).get(1).getImage());
					intent.putExtra("typelekan",list.get(position).get(1).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
			holder.item3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url", list.get(position).get(2).getUrl());
					intent.putExtra("id", list.get(position).get(2).getId()+ "");
					intent.putExtra("contentname", list.get(position).get(2).getName());
					intent.putExtra("hclickzan", list.get(position).get(2).getHclickzan());
                    intent.putExtra("imgurl", list.get(position).get(2).getImage());
					intent.putExtra("typelekan",list.get(position).get(2).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
			holder.item4.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url", list.get(position).get(3).getUrl());
					intent.putExtra("id", list.get(position).get(3).getId()+ "");
					intent.putExtra("contentname", list.get(position).get(3).getName());
					intent.putExtra("hclickzan", list.get(position).get(3).getHclickzan());
                    intent.putExtra("imgurl", list.get(position).get(3).getImage());
					intent.putExtra("typelekan",list.get(position).get(3).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
			holder.item5.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url", list.get(position).get(4).getUrl());
					intent.putExtra("id", list.get(position).get(4).getId()+ "");
					intent.putExtra("contentname", list.get(position).get(4).getName());
					intent.putExtra("hclickzan", list.get(position).get(4).getHclickzan());
                    intent.putExtra("imgurl", list.get(position).get(4).getImage());
					intent.putExtra("typelekan",list.get(position).get(4).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
			holder.item6.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url", list.get(position).get(5).getUrl());
					intent.putExtra("id", list.get(position).get(5).getId()+ "");
					intent.putExtra("contentname", list.get(position).get(5).getName());
					intent.putExtra("hclickzan", list.get(position).get(5).getHclickzan());
                    intent.putExtra("imgurl", list.get(position).get(5).getImage());
					intent.putExtra("typelekan",list.get(position).get(5).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
			holder.item7.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url", list.get(position).get(6).getUrl());
					intent.putExtra("id", list.get(position).get(6).getId()+ "");
					intent.putExtra("contentname", list.get(position).get(6).getName());
					intent.putExtra("hclickzan", list.get(position).get(6).getHclickzan());
                    intent.putExtra("imgurl", list.get(position).get(6).getImage());
					intent.putExtra("typelekan",list.get(position).get(6).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
			// item8 opens index 7, the highest index any slot can reach.
			holder.item8.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, LeKanJokeWebViewActivity.class);
					intent.putExtra("url", list.get(position).get(7).getUrl());
					intent.putExtra("id", list.get(position).get(7).getId()+ "");
					intent.putExtra("contentname", list.get(position).get(7).getName());
					intent.putExtra("hclickzan", list.get(position).get(7).getHclickzan());
                    intent.putExtra("imgurl", list.get(position).get(7).getImage());
					intent.putExtra("typelekan",list.get(position).get(7).getTypelekan());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
		}
		// Returns the newly inflated row in every case, including an empty group where only the
		// toast was shown.
		return view;
	}
	/**
	 * Groups one row's child views, filled once right after inflation. Its fields are
	 * package-private, so getView sets and reads them directly. As a non-static inner class, each
	 * instance also keeps a reference to the enclosing adapter.
	 */
	class ViewHolder{

		/**
		 * Slot n writes its entry name to tvn; time is shared by the whole row.
		 */
		TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,time;
		/**
		 * imgn is the Picasso target for slot n.
		 */
		ImageView img1,img2,img3,img4,img5,img6,img7,img8;
		/**
		 * The first slot is the only RelativeLayout and is never hidden.
		 */
		RelativeLayout item1;
		/**
		 * item2 to item8 are the slots that can be hidden by visibility, depending on the group's
		 * size.
		 */
		LinearLayout item2,item3,item4,item5,item6,item7,item8;
		/**
		 * These views are hidden together with the slot of the same number: vvv2 with item2, up to
		 * vvv7 with item7.
		 */
		View vvv2,vvv3,vvv4,vvv5,vvv6,vvv7;
	}
}
