package com.ixriro.zhuan;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.http.HttpUrl;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.TitleBuilder;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 系统消息详情：显示标题、时间、内容，并告诉服务器这条消息已看过
 */
public class MessageDetailActivity extends BaseActivity {
	private TextView title, time, content;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_msgdetail);
	}

	@Override
	public void initViews() {
		new TitleBuilder(this).setTitleText("消息详情").setLeftImage(R.drawable.leftarrow)
				.setLeftOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				}).build();
		title = (TextView) findViewById(R.id.msgd_title);
		time = (TextView) findViewById(R.id.msgd_time);
		content = (TextView) findViewById(R.id.msgd_content);
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initData() {
		title.setText(getIntent().getStringExtra("title"));
		time.setText(getIntent().getStringExtra("time"));
		content.setText(getIntent().getStringExtra("content"));
		// 标为已读
		String name = getIntent().getStringExtra("name");
		String url = HttpUrl.TUISONG_STATUE + "?name=" + Uri.encode(name == null ? "" : name) + "&id="
				+ getIntent().getIntExtra("id", 0) + "&flag=" + getIntent().getIntExtra("flag", 0);
		OkHttpUtil.enqueue(new Request.Builder().url(url).build(), new Callback() {
			@Override
			public void onFailure(Request request, IOException e) {
			}

			@Override
			public void onResponse(Response response) throws IOException {
				response.body().close();
			}
		});
	}
}
