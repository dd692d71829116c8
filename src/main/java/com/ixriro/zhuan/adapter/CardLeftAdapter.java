package com.ixriro.zhuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixriro.zhuan.R;
import com.ixriro.zhuan.entity.GoodContent;
import com.ixriro.zhuan.util.ImageLoader;
import com.ixriro.zhuan.view.CircleImageView;

import java.util.List;

public class CardLeftAdapter extends BaseAdapter {
    private List<GoodContent> list;
    private Context context;

    public CardLeftAdapter(Context context, List<GoodContent> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_goodcontent, null);
            holder = new ViewHolder();
            holder.img = (CircleImageView) convertView.findViewById(R.id.item_gc_img);
            holder.name = (TextView) convertView.findViewById(R.id.item_gc_name);
            holder.title = (TextView) convertView.findViewById(R.id.item_gc_title);
            holder.content = (TextView) convertView.findViewById(R.id.item_gc_content);
            holder.comSum = (TextView) convertView.findViewById(R.id.item_gc_comSum);
            holder.channel = (TextView) convertView.findViewById(R.id.item_gc_channel);
            holder.time = (TextView) convertView.findViewById(R.id.item_gc_time);
            holder.rl = (RelativeLayout) convertView.findViewById(R.id.item_gc_rl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.rl.setVisibility(View.GONE);
        holder.time.setVisibility(View.VISIBLE);
        holder.channel.setVisibility(View.VISIBLE);
        GoodContent goodContent = list.get(position);
        ImageLoader.loadImage(context, goodContent.getImage(), holder.img);
        holder.name.setText(goodContent.getUsername());
        holder.title.setText(goodContent.getName());
        holder.content.setVisibility(View.GONE);
        holder.comSum.setText(goodContent.getCommentnum()+"");
        holder.time.setText(goodContent.getTime());
        int typeLekan = goodContent.getTypelekan();
        if (typeLekan == 0) {
            holder.channel.setText("开心一刻");
        } else if (typeLekan == 1) {
            holder.channel.setText("心灵鸡汤");
        } else {
            holder.channel.setText("e赚相关");
        }
        return convertView;
    }

    class ViewHolder {
        public CircleImageView img;
        public TextView name;
        public TextView title;
        public TextView content;
        public TextView comSum;
        public TextView channel;
        public TextView time;
        public RelativeLayout rl;
    }
}
