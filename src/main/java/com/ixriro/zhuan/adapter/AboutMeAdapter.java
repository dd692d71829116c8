package com.ixriro.zhuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixriro.zhuan.R;
import com.ixriro.zhuan.entity.DtMessage;
import com.ixriro.zhuan.util.ImageLoader;
import com.ixriro.zhuan.view.CircleImageView;

import java.util.List;

public class AboutMeAdapter extends BaseAdapter {
    private List<DtMessage> list;
    private Context context;
    private OnAboutMeListener aboutMeListener;
    private OnReplyListener onReplyListener;

    public AboutMeAdapter(Context context, List<DtMessage> list) {
        this.context = context;
        this.list = list;
    }


    public void setOnAboutMeListener(OnAboutMeListener aboutMeListener) {
        this.aboutMeListener = aboutMeListener;
    }

    public void setOnReplyListener(OnReplyListener onReplyListener) {
        this.onReplyListener = onReplyListener;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_aboutme, null);
            holder = new ViewHolder();
            holder.img = (CircleImageView) convertView.findViewById(R.id.item_am_img);
            holder.name = (TextView) convertView.findViewById(R.id.item_am_name);
            holder.time = (TextView) convertView.findViewById(R.id.item_am_time);
            holder.content = (TextView) convertView.findViewById(R.id.item_am_content);
            holder.chat = (TextView) convertView.findViewById(R.id.item_am_chat);
            holder.title = (TextView) convertView.findViewById(R.id.item_am_title);
            holder.innerContent = (TextView) convertView.findViewById(R.id.item_am_innercontent);
            holder.comment = (TextView) convertView.findViewById(R.id.item_am_comment);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DtMessage message = list.get(position);
        ImageLoader.loadImage(context, message.getImg(), holder.img);
        holder.name.setText(message.getUsername());
        holder.time.setText(message.getTime());
        holder.content.setText(message.getContent());
        holder.title.setText("原帖：" + message.getUpdcomtentname());
        holder.innerContent.setVisibility(View.GONE);
        holder.chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (aboutMeListener != null) {
                    aboutMeListener.onAboutMe(position);
                }
            }
        });
        holder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReplyListener != null) {
                    onReplyListener.onReply(position);
                }

            }
        });
        return convertView;
    }

    class ViewHolder {
        public CircleImageView img;
        public TextView name;
        public TextView time;
        public TextView content;
        public TextView chat;
        public TextView title;
        public TextView innerContent;
        public TextView comment;
    }

    public interface OnAboutMeListener {
        void onAboutMe(int position);
    }

    public interface OnReplyListener {
        void onReply(int position);
    }
}
