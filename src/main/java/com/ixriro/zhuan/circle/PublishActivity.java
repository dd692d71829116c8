package com.ixriro.zhuan.circle;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixriro.zhuan.R;
import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.entity.IntStatue;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.util.TitleBuilder;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 发表私密圈动态：文字加最多三张图片
 */
public class PublishActivity extends BaseActivity {
	private static final int MAX_IMG = 3;
	private static final int PICK_IMG = 1;
	private EditText et;
	private GridView gv;
	private PictureAdapter adapter;
	/** 选中的图片，复制到缓存目录后的文件 */
	private List<File> files = new ArrayList<File>();
	private String name;
	private boolean isSending = false;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_publish);
		name = SharePerUtils.getString(this, "userName", "");
	}

	@Override
	public void initViews() {
		new TitleBuilder(this).setTitleText("发表动态").setLeftImage(R.drawable.leftarrow)
				.setLeftOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				}).setRightText("发送").setRightOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						publish();
					}
				}).build();
		et = (EditText) findViewById(R.id.publish_et);
		gv = (GridView) findViewById(R.id.publish_gv);
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initData() {
		adapter = new PictureAdapter();
		gv.setAdapter(adapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position == files.size()) {
					// 最后一格是添加按钮
					Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
					intent.setType("image/*");
					startActivityForResult(intent, PICK_IMG);
				} else {
					// 点击已选图片则去掉它
					files.remove(position);
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PICK_IMG && resultCode == RESULT_OK && data != null && data.getData() != null) {
			File file = copyToCache(data.getData());
			if (file != null) {
				files.add(file);
				adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	private File copyToCache(Uri uri) {
		File file = new File(getCacheDir(), "publish_" + System.currentTimeMillis() + ".jpg");
		InputStream in = null;
		FileOutputStream out = null;
		try {
			in = getContentResolver().openInputStream(uri);
			out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			in.close();
			out.close();
			return file;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			closeQuietly(in);
			closeQuietly(out);
		}
	}

	private static void closeQuietly(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (Exception ignored) {
			}
		}
	}

	private void publish() {
		String content = et.getText().toString().trim();
		if (TextUtils.isEmpty(content) && files.size() == 0) {
			Toast.makeText(this, "内容不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (isSending) {
			return;
		}
		isSending = true;
		RequestParams params = new RequestParams();
		params.addBodyParameter("username", name);
		params.addBodyParameter("content", content);
		for (int i = 0; i < files.size(); i++) {
			params.addBodyParameter("img" + (i + 1), files.get(i));
		}
		new HttpUtils().send(HttpRequest.HttpMethod.POST, "http://www.app-server.example/shequController/add_simi",
				params, new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						isSending = false;
						IntStatue statue = null;
						try {
							statue = new Gson().fromJson(responseInfo.result, IntStatue.class);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (statue != null && statue.getStatue() == 1) {
							Toast.makeText(PublishActivity.this, "发表成功", Toast.LENGTH_SHORT).show();
							finish();
						} else {
							Toast.makeText(PublishActivity.this, "发表失败", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						isSending = false;
						Toast.makeText(PublishActivity.this, "发表失败，请检查网络", Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * 已选图片，加上未满三张时的添加按钮
	 */
	private class PictureAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return files.size() < MAX_IMG ? files.size() + 1 : files.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(PublishActivity.this, R.layout.item_published_grida, null);
			}
			ImageView img = (ImageView) convertView.findViewById(R.id.item_grida_image);
			if (position == files.size()) {
				img.setImageResource(R.drawable.publish_addpicture);
			} else {
				img.setImageBitmap(BitmapFactory.decodeFile(files.get(position).getPath()));
			}
			return convertView;
		}
	}
}
