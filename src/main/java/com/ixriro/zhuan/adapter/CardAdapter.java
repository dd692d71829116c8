package com.ixriro.zhuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixriro.zhuan.R;
import com.ixriro.zhuan.entity.GcComment;
import com.ixriro.zhuan.util.ImageLoader;
import com.ixriro.zhuan.view.CircleImageView;
import com.ixriro.zhuan.view.WrapHeightListView;

import java.util.List;

public class CardAdapter extends BaseAdapter {
    private List<GcComment> cards;
    private Context context;
    private OnCardClickListener cardClickListener;

    public CardAdapter(Context context, OnCardClickListener clickListener, List<GcComment> cards) {
        this.context = context;
        this.cardClickListener = clickListener;
        this.cards = cards;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_cardbottom, null);
            holder = new ViewHolder();
            holder.cardbImg = (CircleImageView) convertView.findViewById(R.id.item_cardb_img);
            holder.cardbName = (TextView) convertView.findViewById(R.id.item_cardb_name);
            holder.cardbtime = (TextView) convertView.findViewById(R.id.item_cardb_time);
            holder.cardbFloor = (TextView) convertView.findViewById(R.id.item_cardb_floor);
            holder.cardbContent = (TextView) convertView.findViewById(R.id.item_cardb_content);
            holder.cardbComment = (ImageView) convertView.findViewById(R.id.item_cardb_comment);
            holder.cardbZan = (ImageView) convertView.findViewById(R.id.item_cardb_zan);
            holder.cardbLv = (WrapHeightListView) convertView.findViewById(R.id.item_cardb_lv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //回复楼层隐藏
        GcComment card = cards.get(position);
        if(card.getReplyfloor()!=null){
            if (card.getReplyfloor().size() == 0) {
                holder.cardbLv.setVisibility(View.GONE);
                System.out.println("隐藏 ："+position);
            }
            else {
                holder.cardbLv.setVisibility(View.VISIBLE);
                System.out.println("未隐藏 ："+position);
                CardCommentAdapter adapter = new CardCommentAdapter(context, card.getReplyfloor());
                holder.cardbLv.setAdapter(adapter);
                holder.cardbLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int cposition, long id) {
                        cardClickListener.onItmeComment(position,cposition);
                    }
                });
            }
        } else {
            holder.cardbLv.setVisibility(View.GONE);
        }

        if (card.getFlag() == 1) {
            holder.cardbZan.setImageResource(R.drawable.card_zanb);
        } else {
            holder.cardbZan.setImageResource(R.drawable.card_zan);
        }
        ImageLoader.loadImage(context, card.getImg(), holder.cardbImg);
        holder.cardbName.setText(card.getUsername());
        holder.cardbFloor.setText((position + 1) + "楼");
        holder.cardbtime.setText(card.getJltime());
        holder.cardbContent.setText(card.getContent());
        clickZan(holder.cardbZan, position);
        holder.cardbComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardClickListener.onComment(position);
            }
        });
        holder.cardbImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardClickListener != null) {
                    cardClickListener.onImgClick(position);
                }
            }
        });
        return convertView;
    }

    private void clickZan(final ImageView view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardClickListener.onZan(view, position);
            }
        });
    }

    class ViewHolder {
        public CircleImageView cardbImg;
        public TextView cardbName;
        public TextView cardbtime;
        public TextView cardbFloor;
        public TextView cardbContent;
        public ImageView cardbComment;
        public ImageView cardbZan;
        public WrapHeightListView cardbLv;

    }

    public interface OnCardClickListener {
        public void onComment(int position);
        public void onItmeComment(int position,int cposition);
        public void onZan(ImageView zan, int position);
        public void onImgClick(int position);
    }
}
