/*
 * Shows the user's own items in a grid and opens a detail screen for a tapped cell. Every onStart
 * triggers a background fetch. An IMUpdateUtil listener starts another fetch each time it fires,
 * and onStop tears it down. Fetched items land in trlist and are copied into the adapter's list by
 * the handler's message 1.
 */
package com.ixriro.zhuan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ixriro.zhuan.R;
import com.ixriro.zhuan.TrDetailActivity;
import com.ixriro.zhuan.adapter.TrAdapter;
import com.ixriro.zhuan.entity.ListBean;
import com.ixriro.zhuan.entity.Treasure;
import com.ixriro.zhuan.util.IMUpdateUtil;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyTrFragment extends Fragment {

    private GridView gv;
    private TrAdapter adapter;
    /**
     * Backing list for the grid. Only the handler refills it.
     */
    private List<Treasure> list = new ArrayList<Treasure>();
    /**
     * Items parsed by the fetch callback, waiting for the handler to copy them in.
     */
    private List<Treasure> trlist;
    private View view;
    /**
     * User name from shared preferences, empty if absent. It is URL-encoded into the fetch URL.
     */
    private String name;
    /**
     * Created in onStart and released in onStop. The null check there covers a stop before any
     * start.
     */
    private IMUpdateUtil imUpdateUtil;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so container is not used.
        view = View.inflate(getActivity(), R.layout.frag_tr, null);
        name = SharePerUtils.getString(getActivity(), "userName", "");
        initView();
        initData();
        return view;
    }

    private void initView() {
        gv = (GridView) view.findViewById(R.id.tr_gv);
    }

    private void initData() {
        adapter = new TrAdapter(getActivity(), list);
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Before any data has loaded the grid may still be tappable. In that case only
                // cardType is sent, so TrDetailActivity gets no counts or prices.
                if (list.size() != 0) {

                    Intent intent = new Intent(getActivity(), TrDetailActivity.class);

                    // cardType is the 1-based grid position. For example, tapping the first cell
                    // sends 1 and the third cell sends 3.
                    intent.putExtra("cardType", position + 1);
                    intent.putExtra("haveNum", list.get(position).getHaveNum());
                    intent.putExtra("buyPrice", list.get(position).getBuyPrice());
                    intent.putExtra("salePrice", list.get(position).getSalePrice());
                    intent.putExtra("maxNum", list.get(position).getMaxNum());

                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), TrDetailActivity.class);

                    intent.putExtra("cardType", position + 1);

                    startActivity(intent);
                }
            }
        });
    }

    /**
     * A no-argument Handler that runs on the creating thread's looper. It only handles message 1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A reply without a list leaves trlist null, so the grid keeps its old
                    // contents.
                    if (trlist != null && adapter != null) {
                        list.clear();
                        list.addAll(trlist);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();

        // Each start refetches, so returning to the fragment refreshes the grid.
        TrThread trThread = new TrThread();
        Thread thread = new Thread(trThread);
        thread.start();

        //通知的更新
        imUpdateUtil = new IMUpdateUtil(getActivity());
        // Each update notification starts a new fetch on its own thread. Overlapping fetches all
        // end in message 1, and the last one to arrive wins.
        imUpdateUtil.setOnIMUpdateListener(new IMUpdateUtil.OnIMUpdateListener() {
            @Override
            public void onUpdate() {
                TrThread trThread = new TrThread();
                Thread thread = new Thread(trThread);
                thread.start();
            }
        });
    }

    class TrThread implements Runnable {
        @Override
        public void run() {
            String url = "http://www.app-service.example/treasureController/find_mytre?username=" + android.net.Uri.encode(name);
            try {
                getTrInfo(url);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    void getTrInfo(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        OkHttpUtil.enqueue(request, new Callback() {
            @Override
            public void onFailure(final Request request, final IOException e) {
            }
            @Override
            public void onResponse(Response response) throws IOException {
                Gson gson = new Gson();
                if (response.isSuccessful()) {
                    // Gson streams the body into ListBean, and getTrlist() supplies the items.
                    ListBean listBean = gson.fromJson(response.body().charStream(), ListBean.class);
                    trlist = listBean.getTrlist();
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    handler.sendMessage(msg);
                } else {
                    // The body is closed only in this non-2xx branch.
                    response.body().close();
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        if (imUpdateUtil != null) {
            // Called on every stop, so the next onStart builds a fresh IMUpdateUtil and listener.
            imUpdateUtil.destoryReceiver();
        }
    }
}
