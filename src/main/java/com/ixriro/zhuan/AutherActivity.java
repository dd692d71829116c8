/*
 * Shows the signed-in user's profile screen: the avatar, buttons that open related screens, and
 * two lists (cards and groups) fetched from a server for the stored user name. setContentView
 * reads the name and avatar path from preferences, initViews and initListeners wire the widgets,
 * and initData binds adapters and starts two threads. Each thread builds a URL and enqueues an
 * HTTP request. Its callback parses the body with Gson into AutherList, stores the list in
 * contentList or groupList, and posts a message to mHandler. The handler then refreshes the
 * adapter-backed list and the count label.
 */
package com.ixriro.zhuan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixriro.zhuan.adapter.AutherCardAdapter;
import com.ixriro.zhuan.adapter.AutherGroupAdapter;
import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.entity.AutherList;
import com.ixriro.zhuan.entity.GoodContent;
import com.ixriro.zhuan.entity.Group;
import com.ixriro.zhuan.util.ImageLoader;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.view.CircleImageView;
import com.ixriro.zhuan.view.WrapHeightListView;
import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AutherActivity extends BaseActivity implements OnClickListener {
	private LinearLayout back, myNote, myGroup;
	private TextView collection, reg, gold, concern, cards, groups;
	private CircleImageView img;
	private WrapHeightListView lvc, lvg;
	private String name,tximg;
	private AutherCardAdapter adapter1;
	/**
	 * list1 and list2 are the same instances the adapters hold, so they are cleared and refilled
	 * in place rather than replaced, keeping the adapters in sync.
	 */
	private List<GoodContent> list1 = new ArrayList<GoodContent>();
	private List<Group> list2 = new ArrayList<Group>();
	private AutherGroupAdapter adapter2;
	/**
	 * Written by the network callbacks just before they post to mHandler; the handler copies them
	 * into list1 or list2.
	 */
	private List<GoodContent> contentList;
	private List<Group> groupList;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_auther);
		// Both request URLs are built from this name, with an empty default when none is stored,
		// so it has to be read before initData starts the threads.
		name = SharePerUtils.getString(this, "userName", "");
		tximg = SharePerUtils.getString(getBaseContext(), "tximg", "");

	}

	@Override
	public void initViews() {
		back = (LinearLayout) findViewById(R.id.auther_back);
		img = (CircleImageView) findViewById(R.id.auther_img);
		collection = (TextView) findViewById(R.id.auther_collection);
		reg = (TextView) findViewById(R.id.auther_reg);
		gold = (TextView) findViewById(R.id.auther_gold);
		concern = (TextView) findViewById(R.id.auther_concern);
		cards = (TextView) findViewById(R.id.auther_cardSum);
		groups = (TextView) findViewById(R.id.auther_groupSum);
		lvc = (WrapHeightListView) findViewById(R.id.auther_lvc);
		lvg = (WrapHeightListView) findViewById(R.id.auther_lvg);
		myNote = (LinearLayout) findViewById(R.id.auther_myNote);
		myGroup = (LinearLayout) findViewById(R.id.auther_myGroup);

	}

	@Override
	public void initListeners() {
		back.setOnClickListener(this);
		collection.setOnClickListener(this);
		reg.setOnClickListener(this);
		gold.setOnClickListener(this);
		concern.setOnClickListener(this);
		myNote.setOnClickListener(this);
		myGroup.setOnClickListener(this);
	}

	@Override
	public void initData() {
		ImageLoader.loadImage(this, tximg, img);

		adapter1 = new AutherCardAdapter(this, list1);
		adapter2 = new AutherGroupAdapter(this, list2);
		lvc.setAdapter(adapter1);
		lvg.setAdapter(adapter2);

		lvc.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes list1 directly, which matches the rows because list1 is the
				// list adapter1 displays.
				GoodContent goodContent = list1.get(position);
				Intent intent = new Intent();
				intent.setClass(AutherActivity.this, CardActivity.class);
				intent.putExtra("time", goodContent.getTime());
				intent.putExtra("title", goodContent.getName());
				intent.putExtra("url", goodContent.getUrl());
				intent.putExtra("name", goodContent.getUsername());
				intent.putExtra("img", goodContent.getImage());
				intent.putExtra("id", goodContent.getId());
				// type is passed as the int 1 here, while the group click passes a String under
				// the same key.
				intent.putExtra("type", 1);
				startActivity(intent);
			}

		});
		lvg.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Group group = list2.get(position);
				Intent intent = new Intent();
				intent.setClass(AutherActivity.this, ChatActivity.class);
				// The group id travels under the "uname" key, with type "offline" and an empty
				// image.
				intent.putExtra("uname", group.getGroupid());
				intent.putExtra("type", "offline");
				intent.putExtra("uimg", "");
				startActivity(intent);
			}

		});

		// The two threads run independently, so either list may arrive first; each thread only
		// builds its URL and enqueues, and the responses come back through callbacks.
		CardThread cardThread = new CardThread();
		GroupThread groupThread = new GroupThread();
		Thread thread = new Thread(groupThread);
		Thread thread1 = new Thread(cardThread);
		thread.start();
		thread1.start();

	}

	// what 1: card list loaded, what 2: group list loaded
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				// A refresh happens only when both the adapter and the parsed list are non-null;
				// otherwise the message is dropped and the screen keeps its previous rows.
				if (adapter1 != null) {
					if (contentList != null) {
						list1.clear();
						list1.addAll(contentList);
						adapter1.notifyDataSetChanged();
						AutherList list = (AutherList) msg.obj;
						// The label shows the server's count field from AutherList, not
						// list1.size(), so the number can differ from the rows shown.
						int count=list.getCount();
						cards.setText(String.valueOf(count));

					}
				}

			}
				break;

			case 2: {
				if (adapter2 != null) {
					if (groupList != null) {
						list2.clear();
						list2.addAll(groupList);
						adapter2.notifyDataSetChanged();
						AutherList list = (AutherList) msg.obj;
						int count=list.getCount();
						groups.setText(String.valueOf(count));

					}
				}

			}
				break;

			default:
				break;

			}
		}

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.auther_back:
			finish();
			break;
		case R.id.auther_reg:
			// 申请认证
			startActivity(new Intent(this, RegistAutherActivity.class));
			break;
		case R.id.auther_collection:
			// 我的收藏
			startActivity(new Intent(this,MyCollectionActivity.class));
			break;
		case R.id.auther_concern:
			// 我的粉丝
			startActivity(new Intent(this,MyFansActivity.class));
			break;
		case R.id.auther_gold:
			// 关注的人
			startActivity(new Intent(this,ConcernPeopActivity.class));
			break;
		case R.id.auther_myNote:
			startActivity(new Intent(this,MyCardActivity.class));
			break;
		case R.id.auther_myGroup:
			startActivity(new Intent(this,GroupActivity.class));
			break;
		}
	}

	/**
	 * Enqueues a request and returns at once. Only a successful response is parsed, and
	 * contentList is assigned before the message is sent, so the handler reads the new list.
	 * Unsuccessful responses and onFailure send nothing, leaving the list and count unchanged.
	 */
	void getCard(String url) throws IOException {
		// 申明请求
		Request request = new Request.Builder().url(url).build();
		// 获取返回的状态
		OkHttpUtil.enqueue(request, new Callback() {
			@SuppressWarnings("unchecked")
			@Override
			public void onResponse(Response response) throws IOException {
				Gson gson = new Gson();
				try {
				if (response.isSuccessful()) {
					AutherList autherList = gson.fromJson(response.body().charStream(),
							AutherList.class);
					contentList = autherList.getFind_contents1();
					Message msg = mHandler.obtainMessage();
					msg.obj = autherList;
					msg.what = 1;
					mHandler.sendMessage(msg);
				}
				} finally {
					// Closes the body whether or not parsing ran or succeeded.
					response.body().close();
				}
			}

			@Override
			public void onFailure(Request request, IOException e) {
			}
		});
	}

	/**
	 * Same flow as getCard, but it stores find_shequ_group1 into groupList and posts what 2.
	 */
	void getGroup(String url) throws IOException {
		// 申明请求
		Request request = new Request.Builder().url(url).build();
		// 获取返回的状态
		OkHttpUtil.enqueue(request, new Callback() {
			@Override
			public void onResponse(Response response) throws IOException {
				Gson gson = new Gson();
				try {
				if (response.isSuccessful()) {
					AutherList autherList = gson.fromJson(response.body().charStream(),
							AutherList.class);
					groupList = autherList.getFind_shequ_group1();
					Message msg = mHandler.obtainMessage();
					msg.obj = autherList;
					msg.what = 2;
					mHandler.sendMessage(msg);
				}
				} finally {
					response.body().close();
				}
			}

			@Override
			public void onFailure(Request request, IOException e) {
			}
		});
	}

	class CardThread implements Runnable {

		@Override
		public void run() {
			// Uri.encode percent-escapes the name so spaces and non-ASCII characters form a valid
			// query; for example, "a b" becomes "a%20b".
			String url1 = "http://www.service-host.example/shequController/find_contents1?username="
					+ Uri.encode(name);
			try {
				getCard(url1);
			} catch (IOException e) {
				// An IOException from getCard is only printed, and no message reaches the handler.
				e.printStackTrace();
			}

		}

	}

	class GroupThread implements Runnable {

		@Override
		public void run() {
			String url2 = "http://www.service-host.example/shequController/find_shequ_group1?username=" + Uri.encode(name);
			try {
				getGroup(url2);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

}
