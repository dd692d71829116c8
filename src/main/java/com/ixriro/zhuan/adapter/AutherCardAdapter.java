package com.ixriro.zhuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixriro.zhuan.R;
import com.ixriro.zhuan.entity.GoodContent;
import com.ixriro.zhuan.util.ImageLoader;

import java.util.List;

public class AutherCardAdapter extends BaseAdapter {
    private List<GoodContent> list;
    private Context context;

    public AutherCardAdapter(Context context, List<GoodContent> list) {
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
        View view = View.inflate(context, R.layout.item_authercard, null);
        TextView name = (TextView) view.findViewById(R.id.item_au_name);
        TextView content = (TextView) view.findViewById(R.id.item_au_content);
        ImageView img = (ImageView) view.findViewById(R.id.item_au_img);
        GoodContent goodContent = list.get(position);
        String image1 = goodContent.getImage1();
        if(image1==null||image1.equals("")||image1.equals("null")){
            img.setVisibility(View.GONE);
        }else{
            ImageLoader.loadImage(context,goodContent.getImage1(), img);
        }
        name.setText(goodContent.getName());
        content.setVisibility(View.GONE);
        return view;
    }
}
