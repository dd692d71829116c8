package com.ixriro.zhuan;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixriro.zhuan.adapter.CardAdapter;
import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.entity.GcComment;
import com.ixriro.zhuan.entity.GcCommentList;
import com.ixriro.zhuan.entity.IntStatue;
import com.ixriro.zhuan.entity.Replyfloor;
import com.ixriro.zhuan.util.HandShareUtils;
import com.ixriro.zhuan.util.ImageLoader;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.util.TitleBuilder;
import com.ixriro.zhuan.util.UMshareUtil;
import com.ixriro.zhuan.view.CircleImageView;
import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情：正文、评论楼层、楼层回复、点赞、收藏和分享
 * extras: time, title, url, name（作者）, img（作者头像）, id（帖子id）, type（频道）
 */
public class CardActivity extends BaseActivity implements View.OnClickListener, CardAdapter.OnCardClickListener {
	private static final String HOST = "http://www.app-server.example/shequController/";
	private ListView lv;
	private EditText et;
	private TextView send;
	private CardAdapter adapter;
	private List<GcComment> list = new ArrayList<GcComment>();
	private List<GcComment> date;
	private String name, time, title, url, author, img;
	private int id, type;
	/** 0 评论帖子，1 回复楼层，2 回复楼层里的回复 */
	private int commentType = 0;
	private int commentPosition, floorPosition;
	private InputMethodManager imm;
	private PopupWindow sharePopu;
	private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (date != null) {
					list.clear();
					list.addAll(date);
					adapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_card);
		name = SharePerUtils.getString(this, "userName", "");
		Intent intent = getIntent();
		time = intent.getStringExtra("time");
		title = intent.getStringExtra("title");
		url = intent.getStringExtra("url");
		author = intent.getStringExtra("name");
		img = intent.getStringExtra("img");
		id = intent.getIntExtra("id", 0);
		type = intent.getIntExtra("type", 0);
	}

	@Override
	public void initViews() {
		new TitleBuilder(this).setTitleText("帖子详情").setLeftImage(R.drawable.leftarrow)
				.setLeftOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				}).setRightImage(R.drawable.card_right_share)
				.setRightOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openShare(v);
					}
				}).build();
		lv = (ListView) findViewById(R.id.card_lv);
		et = (EditText) findViewById(R.id.card_et);
		send = (TextView) findViewById(R.id.card_send);
		// 帖子正文作为列表头
		View head = View.inflate(this, R.layout.item_card, null);
		((TextView) head.findViewById(R.id.card_title)).setText(title);
		((TextView) head.findViewById(R.id.card_name)).setText(author);
		((TextView) head.findViewById(R.id.card_time)).setText(time);
		CircleImageView headImg = (CircleImageView) head.findViewById(R.id.card_img);
		ImageLoader.loadImage(this, img, headImg);
		headImg.setOnClickListener(this);
		WebView webView = (WebView) head.findViewById(R.id.card_web);
		webView.setWebViewClient(new WebViewClient());
		if (url != null) {
			webView.loadUrl(url);
		}
		head.findViewById(R.id.card_comment).setOnClickListener(this);
		lv.addHeaderView(head);
	}

	@Override
	public void initListeners() {
		send.setOnClickListener(this);
	}

	@Override
	public void initData() {
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		adapter = new CardAdapter(this, this, list);
		lv.setAdapter(adapter);
		UMshareUtil.share(this, title, img, url);
		loadComments();
	}

	/**
	 * 评论列表
	 */
	private void loadComments() {
		get(HOST + "find_reply?updcontentid=" + id + "&username=" + Uri.encode(name), new Callback() {
			@Override
			public void onFailure(Request request, IOException e) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(CardActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void onResponse(Response response) throws IOException {
				try {
					if (response.isSuccessful()) {
						GcCommentList commentList = new Gson().fromJson(response.body().charStream(), GcCommentList.class);
						date = commentList.getDate();
						mHandler.sendEmptyMessage(1);
					}
				} finally {
					response.body().close();
				}
			}
		});
	}

	private void get(String url, Callback callback) {
		Request request = new Request.Builder().url(url).build();
		OkHttpUtil.enqueue(request, callback);
	}

	/**
	 * 请求结果为 {"statue":n}，在主线程交给 onStatue
	 */
	private void getStatue(String url, final StatueListener listener) {
		get(url, new Callback() {
			@Override
			public void onFailure(Request request, IOException e) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(CardActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void onResponse(Response response) throws IOException {
				try {
					if (response.isSuccessful()) {
						final IntStatue intStatue = new Gson().fromJson(response.body().charStream(), IntStatue.class);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								listener.onStatue(intStatue.getStatue());
							}
						});
					} else {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(CardActivity.this, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
							}
						});
					}
				} finally {
					response.body().close();
				}
			}
		});
	}

	interface StatueListener {
		void onStatue(int statue);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.card_send:
			comment();
			commentType = 0;
			imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
			break;
		case R.id.card_comment:
			commentType = 0;
			showInput("评论楼主");
			break;
		case R.id.card_img:
			Intent intent = new Intent(this, UserInfoActivity.class);
			intent.putExtra("otherName", author);
			startActivity(intent);
			break;
		case R.id.card_p_circle:
		case R.id.card_p_wx:
			new HandShareUtils(this, 1, img, url, title).openShare();
			sharePopu.dismiss();
			break;
		case R.id.card_p_qq:
			mController.postShare(this, SHARE_MEDIA.QQ, mShareListener);
			sharePopu.dismiss();
			break;
		case R.id.card_p_qqzone:
			mController.postShare(this, SHARE_MEDIA.QZONE, mShareListener);
			sharePopu.dismiss();
			break;
		case R.id.card_p_collect:
			collect();
			sharePopu.dismiss();
			break;
		case R.id.card_p_cancel:
			sharePopu.dismiss();
			break;
		default:
			break;
		}
	}

	private void showInput(String hint) {
		et.setHint(hint);
		et.requestFocus();
		imm.showSoftInput(et, 0);
	}

	private void comment() {
		final String msg = et.getText().toString().trim();
		if (TextUtils.isEmpty(msg)) {
			Toast.makeText(this, "评论内容不能为空！", Toast.LENGTH_SHORT).show();
		} else if (commentType == 0) {
			String url = HOST + "add_reply?updcontentid=" + id + "&username=" + name + "&content=" + Uri.encode(msg);
			getStatue(url, new StatueListener() {
				@Override
				public void onStatue(int statue) {
					if (statue == 1) {
						et.setText("");
						Toast.makeText(CardActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
						loadComments();
					} else {
						Toast.makeText(CardActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
					}
				}
			});
		} else {
			final GcComment comment = list.get(commentPosition);
			final String reply = commentType == 1 ? comment.getUsername()
					: comment.getReplyfloor().get(floorPosition).getUsername();
			String url = HOST + "add_replyfloor?updcomtentid=" + id + "&floor=" + (commentPosition + 1)
					+ "&username=" + name + "&reply=" + reply + "&content=" + Uri.encode(msg);
			getStatue(url, new StatueListener() {
				@Override
				public void onStatue(int statue) {
					if (statue == 1) {
						Replyfloor rf = new Replyfloor();
						rf.setUsername(name);
						rf.setReply(reply);
						rf.setContent(msg);
						if (comment.getReplyfloor() == null) {
							loadComments();
						} else {
							comment.getReplyfloor().add(rf);
							adapter.notifyDataSetChanged();
						}
						et.setText("");
					} else {
						Toast.makeText(CardActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
	}

	private void collect() {
		String url = HOST + "add_collection?username=" + Uri.encode(name) + "&updcontentid=" + id + "&type=" + type;
		getStatue(url, new StatueListener() {
			@Override
			public void onStatue(int statue) {
				Toast.makeText(CardActivity.this, statue == 1 ? "收藏成功" : "已经收藏过了", Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void openShare(View anchor) {
		if (sharePopu == null) {
			View view = View.inflate(this, R.layout.popu_cardshare, null);
			int[] ids = { R.id.card_p_circle, R.id.card_p_wx, R.id.card_p_qq, R.id.card_p_qqzone,
					R.id.card_p_collect, R.id.card_p_cancel };
			for (int i : ids) {
				view.findViewById(i).setOnClickListener(this);
			}
			sharePopu = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, true);
			sharePopu.setBackgroundDrawable(new ColorDrawable(0xffffffff));
			sharePopu.setOutsideTouchable(true);
		}
		sharePopu.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onComment(int position) {
		commentPosition = position;
		commentType = 1;
		showInput("回复" + list.get(position).getUsername());
	}

	@Override
	public void onItmeComment(int position, int cposition) {
		commentPosition = position;
		floorPosition = cposition;
		commentType = 2;
		showInput("回复" + list.get(position).getReplyfloor().get(cposition).getUsername());
	}

	@Override
	public void onZan(final ImageView zan, final int position) {
		final GcComment comment = list.get(position);
		if (comment.getFlag() == 1) {
			Toast.makeText(this, "您已经点过赞了", Toast.LENGTH_SHORT).show();
			return;
		}
		String url = HOST + "add_reply_clickzan?id=" + comment.getId() + "&username=" + Uri.encode(name);
		getStatue(url, new StatueListener() {
			@Override
			public void onStatue(int statue) {
				if (statue == 1) {
					comment.setFlag(1);
					zan.setImageResource(R.drawable.card_zanb);
				} else {
					Toast.makeText(CardActivity.this, "您已经点过赞了", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	public void onImgClick(int position) {
		Intent intent = new Intent(this, UserInfoActivity.class);
		intent.putExtra("otherName", list.get(position).getUsername());
		startActivity(intent);
	}

	private SocializeListeners.SnsPostListener mShareListener = new SocializeListeners.SnsPostListener() {
		@Override
		public void onStart() {
		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
			if (stCode == 200) {
				Toast.makeText(CardActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
			}
		}
	};
}
