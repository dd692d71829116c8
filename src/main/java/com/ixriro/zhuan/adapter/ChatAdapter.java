package com.ixriro.zhuan.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixriro.zhuan.R;
import com.ixriro.zhuan.entity.MsgBean;
import com.ixriro.zhuan.receiver.MsgDb;
import com.ixriro.zhuan.util.ImageLoader;
import com.ixriro.zhuan.view.CircleImageView;

import java.util.List;

public class ChatAdapter extends BaseAdapter {
    private List<MsgBean> list;
    private Context context;

    public ChatAdapter(Context context, List<MsgBean> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_chat, null);
            holder = new ViewHolder();
            holder.img = (CircleImageView) convertView.findViewById(R.id.item_chat_img);
            holder.name = (TextView) convertView.findViewById(R.id.item_chat_name);
            holder.content = (TextView) convertView.findViewById(R.id.item_chat_content);
            holder.time = (TextView) convertView.findViewById(R.id.item_chat_time);
            holder.noRead = (TextView) convertView.findViewById(R.id.item_chat_noread);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MsgBean bean = list.get(position);
        holder.content.setText(bean.getMsg());
        setSum(bean.getSessionid(), holder.noRead);
        String sessionId = bean.getSessionid();
        if (sessionId.equals("gg8010157010")) {
            holder.name.setText("棒打疯猫群");
            ImageLoader.loadImage(context, "http://www.app-server.example/gameicon/game_bdfm.png", holder.img);
        } else if (sessionId.equals("gg8010157011")) {
            holder.name.setText("2048群");
            ImageLoader.loadImage(context, "http://www.app-server.example/gameicon/game_20481.png", holder.img);
        } else if (sessionId.equals("gg8010157012")) {
            holder.name.setText("消消乐群");
            ImageLoader.loadImage(context, "http://www.app-server.example/gameicon/kaixinlian1.png", holder.img);
        } else if (sessionId.equals("gg8010157013")) {
            holder.name.setText("十滴水群");
            ImageLoader.loadImage(context, "http://www.app-server.example/gameicon/game_shui.png", holder.img);
        } else if (sessionId.equals("gg8010157014")) {
            holder.name.setText("消灭星星群");
            ImageLoader.loadImage(context, "http://www.app-server.example/gameicon/xiaomie1.png", holder.img);
        } else if (sessionId.equals("gg8010157015")) {
            holder.name.setText("动物消除群");
            ImageLoader.loadImage(context, "http://www.app-server.example/gameicon/xiaoxiaole1.png", holder.img);
        } else if (sessionId.equals("gg8010157016")) {
            holder.name.setText("放飞蒲公英群");
            ImageLoader.loadImage(context, "http://www.app-server.example/gameicon/game_npgy.png", holder.img);
        } else {
            holder.name.setText(sessionId);
            ImageLoader.loadImage(context, bean.getTximg(), holder.img);
        }
        return convertView;
    }

    private void setSum(String sender, TextView tv) {
        new QuerySum(sender, tv).execute();
    }

    class ViewHolder {
        public CircleImageView img;
        public TextView name;
        public TextView content;
        public TextView time;
        public TextView noRead;
    }

    class QuerySum extends AsyncTask<String, Void, Integer> {
        private String sender;
        private TextView tv;

        public QuerySum(String sender, TextView tv) {
            this.sender = sender;
            this.tv = tv;
        }

        @Override
        protected Integer doInBackground(String... params) {
            MsgDb db = new MsgDb(context);
            int sum = db.getIsReadSum(sender);
            return sum;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (result != 0) {
                tv.setVisibility(View.VISIBLE);
                tv.setText(result + "");
            } else {
                tv.setVisibility(View.INVISIBLE);
            }
        }
    }
}
