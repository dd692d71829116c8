/*
 * Exchange screen with a grid of exchange options and a list of past exchange records. Each option
 * sets the title and a flag, then opens DuihuanDatil with them as "tt" and "flag". Every onResume
 * starts DuiThread, which builds the record URL from the stored imei and a key, and getDui sends
 * it. The OkHttp callback stores the record list and posts a RESULT_ code to mHandler, which
 * refills ff, shared with the adapter, and toggles the empty-state image. Pressing back twice
 * within two seconds finishes the activity.
 */
package com.ixriro.zhuan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixriro.zhuan.adapter.DuihuanJluAdapter;
import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.entity.JiluEntity;
import com.ixriro.zhuan.entity.ListBean;
import com.ixriro.zhuan.http.HttpAddress;
import com.ixriro.zhuan.util.LogUtil;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.util.Utils;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class Duihuan extends BaseActivity implements View.OnClickListener {
	LinearLayout imgzhi,imgq,imghuaf,duihuan_weixin,duihuan_huiyuan;
	private LinearLayout duihuan_qzhuan;
	ListView listview;
	TextView tit, cc;
	/**
	 * Flag sent to DuihuanDatil: 1 for img1, 2 for img2, 0 for img3 and 4 for duihuan_huiyuan.
	 */
	int flag = 0;
	/**
	 * Status of the most recently tapped record.
	 */
	int stat;
	String ti;
	private DuihuanJluAdapter adapter;
	long pp;
	/**
	 * Time of the last back press in milliseconds; it starts at 0, so the first press always shows
	 * the toast.
	 */
	private long mExitTime;
	private ImageView duihuan_none;
	/**
	 * The three message codes mHandler handles for the record request.
	 */
	private static final int RESULT_NONULL= 1;// 结果有记录
	private static final int RESULT_NULL = 2; // 请求的数据集为空
	private static final int RESULT_FAIL = 3; // 结果返回失败
	private String imei;
	@Override
	public void setContentView() {
		setContentView(R.layout.duihuan1);
		
		// Stored device imei, or empty if none is saved; it identifies whose records are fetched.
		imei=SharePerUtils.getString(this, "imei", "");
	}

	@Override
	public void initViews() {
		tit = (TextView)findViewById(R.id.title);
		tit.setText("兑换");
		
		duihuan_qzhuan = (LinearLayout)findViewById(R.id.duihuan_qzhuan);
		duihuan_qzhuan.setOnClickListener(this);
		
		imgzhi = (LinearLayout)findViewById(R.id.img1);
		imgzhi.setOnClickListener(this);
		
		imgq = (LinearLayout)findViewById(R.id.img2);
		imgq.setOnClickListener(this);
		
		imghuaf = (LinearLayout)findViewById(R.id.img3);
		imghuaf.setOnClickListener(this);
		
		duihuan_weixin = (LinearLayout)findViewById(R.id.duihuan_weixin);
		duihuan_weixin.setOnClickListener(this);			
		duihuan_huiyuan = (LinearLayout)findViewById(R.id.duihuan_huiyuan);
		duihuan_huiyuan.setOnClickListener(this);
		
		// 初始化兑换记录
		listview = (ListView) findViewById(R.id.jilu_listview);
		duihuan_none = (ImageView)findViewById(R.id.duihuan_none);
		// The adapter is built over ff, the list mHandler refills, so notifyDataSetChanged shows
		// the new records.
		adapter=new DuihuanJluAdapter(this, ti, ff);
		listview.setAdapter(adapter);	
listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		try {
			//判断状态：兑换成功或失败
			stat = ff.get(position).getStatus();
			// Status 2 is treated as a failed exchange and tells the user to contact support.
			if (stat==2) {
				Toast.makeText(Duihuan.this, "本次兑换失败，请联系客服！", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
});
	
}
	/**
	 * Set on the OkHttp callback thread and copied into ff on the main thread by mHandler.
	 */
	private List<JiluEntity> record;
	ArrayList<JiluEntity> ff=new ArrayList<JiluEntity>();
	private Handler mHandler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case RESULT_NONULL:
			    // Clearing before addAll replaces the records instead of appending, so reloading
			    // on every onResume does not duplicate rows.
			    ff.clear();
				ff.addAll(record);
				adapter.notifyDataSetChanged();
				LogUtil.e("appLog", "ff的size："+ff.size());
				// A non-null but empty record list still arrives as RESULT_NONULL, so emptiness is
				// checked here as well.
				if (ff.size() == 0) {
					duihuan_none.setVisibility(View.VISIBLE);
				} else {
					duihuan_none.setVisibility(View.GONE);
				}		
				break;
			case RESULT_NULL:
				LogUtil.e("appLog", "请求的数据集合为空");
				// When the record is null, ff keeps its previous contents and only the empty image
				// is shown.
				duihuan_none.setVisibility(View.VISIBLE);
				break;
			
			case RESULT_FAIL:
				// obj carries the exception text set by getDui.
				String error=(String)msg.obj;
				LogUtil.e("appLog", error);
				break;
			
			
			default:
				break;
			}
		}
		
	};
	class DuiThread implements Runnable{

		@Override
		public void run() {
		// A fresh key is fetched for each request and passed with the imei to build the URL.
		String app_key = Utils.getkey();
		String url=HttpAddress.urljilu(imei, app_key);
		try {
			getDui(url);
		} catch (IOException e) {
			e.printStackTrace();
		}
			
		}
	
}
	@Override
	public void initListeners() {
		
	}

	@Override
	public void initData() {	
	}
	@Override
	protected void onResume() {
		// 给服务器发送请求
	DuiThread	duiThread = new DuiThread();
	Thread thread = new Thread(duiThread);
		thread.start();

		super.onResume();
	}
	@Override
	public void onClick(View v) {
	
			// Each exchange option updates the title, sets flag and passes both to DuihuanDatil,
			// which reads "tt" and "flag".
			switch (v.getId()) {
			case R.id.img1:
				String tt1 = "兑换支付宝";
				tit.setText(tt1);
				flag = 1;
				
				Intent in1 = new Intent(this,DuihuanDatil.class);
				in1.putExtra("tt", tt1);
				in1.putExtra("flag", flag);
				startActivity(in1);
				break;
			case R.id.img2:
				String tt2 = "兑换Q币";
				tit.setText(tt2);
				flag = 2;
				
				Intent in2 = new Intent(this,DuihuanDatil.class);
				in2.putExtra("tt", tt2);
				in2.putExtra("flag", flag);
				startActivity(in2);
				break;
			case R.id.img3:
				String tt3 = "兑换话费";
				tit.setText(tt3);
				flag = 0;
				
				Intent in3 = new Intent(this,DuihuanDatil.class);
				in3.putExtra("tt", tt3);
				in3.putExtra("flag", flag);
				startActivity(in3);
				break;
			case R.id.duihuan_weixin:
				// The duihuan_weixin option only shows a not-yet-available toast.
				Toast.makeText(Duihuan.this, "暂未开放，敬请期待", Toast.LENGTH_SHORT).show();
				break;
			case R.id.duihuan_qzhuan:
				startActivity(new Intent(Duihuan.this,QzhuanActivity.class)); 
				break;
			case R.id.duihuan_huiyuan:
				String tt = "兑换会员";
				tit.setText(tt);
				flag = 4;
				
				Intent in = new Intent(this,DuihuanDatil.class);
				in.putExtra("tt", tt);
				in.putExtra("flag", flag);
				startActivity(in);
				break;
			default:
				break;
			}
		
		
	}
	/**
	 * Enqueues the record request; both callbacks report back to the main thread only through
	 * mHandler messages.
	 */
	void getDui(String url) throws IOException{
		 Request request = new Request.Builder().url(url).build();
			OkHttpUtil.enqueue(request, new com.squareup.okhttp.Callback() {
				@Override
				public void onFailure(Request request, IOException e) {
					Message msg=mHandler.obtainMessage();
					msg.what=RESULT_FAIL;
					msg.obj=e.getMessage();
					mHandler.sendMessage(msg);
				}

				@Override
				public void onResponse(Response arg0) throws IOException {
					// Parsing is wrapped in a try block, so malformed JSON or a null bean is
					// reported as RESULT_FAIL instead of escaping the callback.
					try {
					Gson gson = new Gson();
		        
					if (arg0.isSuccessful()) { 
					ListBean  bean= gson.fromJson(arg0.body().charStream(),ListBean.class);
					record=bean.getRecord();		
					if(record!=null){
						Message msg=mHandler.obtainMessage();
						msg.what=RESULT_NONULL;
						mHandler.sendMessage(msg);
					}else{
						Message msg=mHandler.obtainMessage();
						msg.what=RESULT_NULL;
						mHandler.sendMessage(msg);
					}
				}else{
					// An unsuccessful response's body is never read, so it is closed here.
					arg0.body().close();
					Message msg=mHandler.obtainMessage();
					msg.what=RESULT_FAIL;
					mHandler.sendMessage(msg);
				}
		
					} catch (Exception e) {
						e.printStackTrace();
						Message msg=mHandler.obtainMessage();
						msg.what=RESULT_FAIL;
						msg.obj=e.toString();
						mHandler.sendMessage(msg);
					}	
				}
			});
				
		 
	   }
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Example: a press at 10000 ms stores 10000; a second press at 11500 ms differs by
			// 1500, which is 2000 or less, so the activity finishes; a press at 12500 ms would
			// show the toast again.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();

			} else {

				finish();
			}

			// Returning true consumes the back key, so the default back action never runs.
			return true;

		}

		return super.onKeyDown(keyCode, event);

	}
	}
