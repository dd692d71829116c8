/*
 * Binds each Circle post to a recycled item_circle row showing the avatar, name, text, comment
 * count, up to three pictures and a nested list of replies. getView gets the row's child views
 * from a ViewHolder kept in the view tag. It then picks a picture layout from the number of usable
 * image strings, and creates a new CircleImgAdapter for the grid and a new CircleCommentAdapter
 * for the replies on each bind. Taps on the avatar, the single picture, the picture grid, the
 * comment count and a reply are passed, with the row position, to the one OnCircleListener set
 * through setOnCircleListener.
 */
package com.ixriro.zhuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixriro.zhuan.R;
import com.ixriro.zhuan.entity.Circle;
import com.ixriro.zhuan.entity.Replyfloor;
import com.ixriro.zhuan.util.ImageLoader;
import com.ixriro.zhuan.view.CircleImageView;
import com.ixriro.zhuan.view.WrapHeightGridView;
import com.ixriro.zhuan.view.WrapHeightListView;

import java.util.ArrayList;
import java.util.List;

public class CircleAdapter extends BaseAdapter {

	private Context context;
	private List<Circle> list;
	/**
	 * The row listeners read this field when a tap happens, not when the row is bound, so setting
	 * it after rows are drawn still takes effect.
	 */
	private OnCircleListener circleListener;
	
	public void setOnCircleListener(OnCircleListener circleListener) {
		this.circleListener = circleListener;
	}

	public CircleAdapter(Context context, List<Circle> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	class ViewHolder {
		public WrapHeightGridView gv;
		public WrapHeightListView lv;
		public TextView name;
		public TextView content;
		public LinearLayout comment;
		public TextView commentNum;
		public ImageView picture;
		public CircleImageView img;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;
		// Only a newly inflated row looks up its child views; a recycled row gets them back from
		// its tag, so every view state set below has to be set again on each bind.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_circle, null);
			holder = new ViewHolder();
			holder.gv = (WrapHeightGridView) convertView
					.findViewById(R.id.item_circle_gv);
			holder.lv = (WrapHeightListView) convertView
					.findViewById(R.id.item_circle_lv);
			holder.name = (TextView) convertView
					.findViewById(R.id.item_circle_name);
			holder.content = (TextView) convertView
					.findViewById(R.id.item_circle_content);
			holder.comment = (LinearLayout) convertView
					.findViewById(R.id.item_circle_comment);
			holder.commentNum = (TextView) convertView
					.findViewById(R.id.item_circle_commentSum);
			holder.picture = (ImageView) convertView.findViewById(R.id.item_circle_bimg);
			holder.img = (CircleImageView) convertView.findViewById(R.id.item_cicrle_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Circle item = list.get(position);
		List<String> imgList = new ArrayList<String>();
		String img1 = item.getImg1();
		String img2 = item.getImg2();
		String img3 = item.getImg3();
		
		// An image slot counts only if it is non-null, is not the literal text "null" and is not
		// empty; for example img1="a.jpg", img2="null" and img3="" give a list of size 1.
		if(img1!=null && !img1.equals("null") && !img1.equals(""))
			imgList.add(img1);
		if(img2!=null && !img2.equals("null") && !img2.equals(""))
			imgList.add(img2);
		if(img3!=null && !img3.equals("null") && !img3.equals(""))
			imgList.add(img3);
		System.out.println("imgList.size():"+imgList.size());
		CircleImgAdapter imgAdapter = null;
		// Zero pictures hide both image views, one picture uses the large single ImageView, and
		// two or three fill the grid; imgAdapter stays null unless the grid branch runs.
		if(imgList.size() == 0){
			holder.gv.setVisibility(View.GONE);
			holder.picture.setVisibility(View.GONE);
		}else if(imgList.size() == 1){
			holder.gv.setVisibility(View.GONE);
			holder.picture.setVisibility(View.VISIBLE);
			ImageLoader.loadImage(context, imgList.get(0), holder.picture);
		}else{
			holder.gv.setVisibility(View.VISIBLE);
			holder.picture.setVisibility(View.GONE);
			imgAdapter = new CircleImgAdapter(context, imgList);
			holder.gv.setAdapter(imgAdapter);
		}
		
		// This listener is attached on every bind, even when the picture is hidden, so a recycled
		// row always reports its current position.
		holder.picture.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(circleListener!=null)
					circleListener.onImg1Click(position);
			}
		});
		// Grid taps report only the post position, not which picture in the grid was tapped.
		if(imgAdapter != null){
			holder.gv.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View arg1,
						int arg2, long arg3) {
					if(circleListener != null)
						circleListener.onImgListClick(position);;
				}
			});
		}
		
		ImageLoader.loadImage(context, item.getImg(), holder.img);
		
		// getReply has to return a non-null list, because size() is called on it directly; an
		// empty list hides the whole comment block.
		List<Replyfloor> replys = item.getReply();
		if (replys.size() == 0) {
			holder.comment.setVisibility(View.GONE);
		} else {
			holder.comment.setVisibility(View.VISIBLE);
			// The post author's name is passed so the reply rows can leave out the reply target
			// when a reply is aimed at the author.
			CircleCommentAdapter adapter = new CircleCommentAdapter(context,
					replys, item.getUsername());
			holder.lv.setAdapter(adapter);
			holder.lv.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View arg1,
						int cposition, long arg3) {
					// Reports both the post position and the index of the tapped reply within that
					// post.
					circleListener.onItemComment(position, cposition);
				}
			});
		}
		holder.img.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(circleListener != null)
					circleListener.onImgClick(position);
			}
		});
		holder.content.setText(item.getContent());
		holder.name.setText(item.getUsername());
		// Concatenating with an empty string turns the count into a String before it reaches
		// setText.
		holder.commentNum.setText(item.getCommentnum()+"");
		holder.commentNum.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				circleListener.onComment(position);
			}
		});

		return convertView;
	}

	/**
	 * Callbacks for row taps; each one receives the adapter position of the post.
	 */
	public interface OnCircleListener {
		/**
		 * 点击回复
		 * @param fposition 单条动态的位置
		 * @param cposition 回复的位置
		 */
		public void onItemComment(int fposition, int cposition);

		/**
		 * 点击评论
		 */
		public void onComment(int position);
		
		/**
		 * Fired by the round avatar image.
		 */
		public void onImgClick(int position);
		
		/**
		 * Fired by the single large picture, which is shown only when a post has exactly one
		 * usable image.
		 */
		public void onImg1Click(int position);
		
		/**
		 * Fired by a tap anywhere in the picture grid, which is shown for two or three images.
		 */
		public void onImgListClick(int position);
	}
}
