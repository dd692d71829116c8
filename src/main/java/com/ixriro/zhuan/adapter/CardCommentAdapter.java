package com.ixriro.zhuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixriro.zhuan.R;
import com.ixriro.zhuan.entity.Replyfloor;
import com.ixriro.zhuan.util.SharePerUtils;

import java.util.List;

public class CardCommentAdapter extends BaseAdapter {
    private List<Replyfloor> list;
    private Context context;
    /**
     * 用户姓名
     */
    private String name;

    public CardCommentAdapter(Context context, List<Replyfloor> list) {
        this.context = context;
        this.list = list;
        name = SharePerUtils.getString(context, "userName", "");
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
        View view = View.inflate(context, R.layout.item_circlecomment, null);
        TextView tv = (TextView) view.findViewById(R.id.item_circlecomment1);
        Replyfloor replyfloor = list.get(position);
        String replyName = replyfloor.getReply();
        if (replyfloor.getUsername().equals(replyfloor.getReply())) {
            tv.setText(replyfloor.getUsername() + "：" + replyfloor.getContent());
        } else {
            if (name.equals(replyName)) {
                tv.setText(replyfloor.getUsername() + "：" + replyfloor.getContent());
            } else {
                tv.setText(replyfloor.getUsername() + "回复" + replyfloor.getReply() + "：" + replyfloor.getContent());
            }
        }
        return view;
    }
}
