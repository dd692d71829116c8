/*
 * A dialog for buying (type 1) or selling (any other type) a count of one card. The plus, minus
 * and max buttons keep num between 0 and maxNum and show the total num*cardPrice. Confirm starts a
 * worker thread that builds a buy GET or a sale form POST and queues it through OkHttpUtil. The
 * reply is parsed into IntStatue, its status is turned into a message code, and the handler shows
 * a toast for it. The worker thread, the callback and the handler all read num and cardPrice after
 * the dialog has closed.
 */
package com.ixriro.zhuan.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixriro.zhuan.R;
import com.ixriro.zhuan.entity.IntStatue;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class BSDialog extends Dialog implements OnClickListener{
	private Context context;
	private int type;
	/**
	 * maxNum is the upper bound for num, and num is the chosen count, which starts at 0.
	 */
	private int maxNum = 0;
	private int cardPrice = 0;
	private int haveNum = 0;
	private int num = 0;
	private int id;
	/**
	 * The user name comes from shared preferences key "userName" (empty if absent) and is sent as
	 * the username parameter.
	 */
	private String name;
	private ImageView jia,jian;
	private TextView number,all,price;
	private BSToast bsToast;
	private int clickNum = 0;
	
	public BSDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * All fields must be set before setDialogView, because initView reads num, maxNum, haveNum,
	 * cardPrice and type to fill in the labels.
	 */
	public BSDialog(Context context,int type,int maxNum,int cardPrice,int haveNum,int id){
		this(context,R.style.zk_AlertDialogStyle);
		this.context = context;
		this.cardPrice = cardPrice;
		this.type = type;
		this.maxNum = maxNum;
		this.haveNum = haveNum;
		this.id = id;
		bsToast = BSToast.createToastConfig();
		name = SharePerUtils.getString(context, "userName", "");
		setDialogView();
	}
	
	//设置dialog
	private void setDialogView(){
		View view = View.inflate(context, R.layout.dialog_buyandsale, null);
		setContentView(view);
		//得到按钮
		initView(view);
		
	}
	
	//得到按钮
	private void initView(View view){
		ImageView close = (ImageView) view.findViewById(R.id.dl_tr_close);
		jia = (ImageView)view.findViewById(R.id.dl_tr_jia);
		jian = (ImageView)view.findViewById(R.id.dl_tr_jian);
		TextView buy = (TextView) findViewById(R.id.dl_tr_buy);
		TextView max = (TextView) findViewById(R.id.dl_tr_max);
		TextView own = (TextView) findViewById(R.id.dl_tr_own);
		TextView left = (TextView) findViewById(R.id.dl_tr_left);
		 all = (TextView) findViewById(R.id.dl_tr_all);
		 price = (TextView) findViewById(R.id.dl_tr_price);
		 number = (TextView) findViewById(R.id.dl_tr_num);
		
		//给按钮注册监听
		close.setOnClickListener(this);
		max.setOnClickListener(this);
		jia.setOnClickListener(this);
		jian.setOnClickListener(this);
		buy.setOnClickListener(this);
		
		// The counter shows as "chosen/max", e.g. "0/5" when the dialog opens with maxNum 5.
		number.setText(num+"/"+maxNum);
		own.setText("当前卡片拥有"+haveNum+"张");
		price.setText(cardPrice+"e币");
		//对按钮赋值
		if(type==1){
			buy.setText("确认购买");
			left.setText("购买单价：");
		}else{
			left.setText("出售单价：");
			buy.setText("确认出售");
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Decrement first, then clamp. At 0 a tap makes num -1, it is reset to 0, and the views
		// are left as they are. Reaching 0 swaps the minus icon to tr_jian, and any other value
		// gives both buttons their "on" icons.
		case R.id.dl_tr_jian:
			num--;
			if(num<0){
				num=0;
			}else{
				number.setText(num+"/"+maxNum);
				// The total is num times the unit price, e.g. 3 cards at 200 show "600".
				all.setText(String.valueOf(num*cardPrice));
				if(num==0){
					jian.setImageResource(R.drawable.tr_jian);
				}else{
					jian.setImageResource(R.drawable.tr_onjian);
					jia.setImageResource(R.drawable.tr_onjia);
				}
			}
			break;
		// Increment first, then clamp. With maxNum 5, a tap at 5 makes 6 and is reset to 5 with no
		// redraw. If maxNum is 0, num can never rise above 0.
		case R.id.dl_tr_jia:
			num++;
			if(num>maxNum){
				num = maxNum;
			}else{
				number.setText(num+"/"+maxNum);
				all.setText(String.valueOf(num*cardPrice));
				if(num == maxNum){
					jia.setImageResource(R.drawable.tr_jia);
				}else{
					jia.setImageResource(R.drawable.tr_onjia);
					jian.setImageResource(R.drawable.tr_onjian);
				}
			}
			
			break;
		// Jumps straight to maxNum. The plus icon shows as used up and minus as active.
		case R.id.dl_tr_max:
			num = maxNum;
			number.setText(num+"/"+maxNum);
			all.setText(String.valueOf(num*cardPrice));
			jia.setImageResource(R.drawable.tr_jia);
			jian.setImageResource(R.drawable.tr_onjian);
			break;
		// A count of 0 only closes the dialog. Otherwise the request runs on a new thread, the
		// dialog closes at once, and the outcome arrives later as a toast.
		case R.id.dl_tr_buy:
			if(clickNum==0){
				if(num==0){
					dismiss();
				}else{
					if(type==1){
						BuyThread buyThread = new BuyThread();
						Thread thread = new Thread(buyThread);
						thread.start();
						dismiss();
					}else{
						SaleThread salseThread = new SaleThread();
						Thread thread = new Thread(salseThread);
						thread.start();
						dismiss();
					}
				}
			}
			break;
		case R.id.dl_tr_close:
			dismiss();
			break;
		}
		
	}
	
	/**
	 * Sends the purchase as GET query parameters, with names exactly as written. Only username is
	 * URI-encoded, and takeMoney is num*cardPrice.
	 */
	class BuyThread implements Runnable{
		@Override
		public void run() {
			String url = "http://api.cardshop.example/treasureController/buy?"
					+"username="+Uri.encode(name)+"&id="+id+"&nuySum="+num+"&takeMoney="+String.valueOf(num*cardPrice);
		try {
				getBuy(url);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * This handler is tied to the looper of the thread that builds the dialog, so toasts run there
	 * rather than on the HTTP callback thread. Codes 1, 2, 3, 6 and 8 come from buys, and 4, 5 and
	 * 7 from sales. The amounts shown are recomputed from num*cardPrice when the message is
	 * handled.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				bsToast.ToastShow(context, "购买成功,共花费"+num*cardPrice+"e币");
				break;
			case 2:
				bsToast.ToastShow(context, "购买失败,卡片剩余量不足");
				break;
			case 3:
				bsToast.ToastShow(context, "购买失败");
				break;
			case 4:
				bsToast.ToastShow(context, "出售成功,共获得"+num*cardPrice+"e币");
				break;
			case 5:
				bsToast.ToastShow(context, "出售失败");
				break;
			case 6:
				bsToast.ToastShow(context, "超出购买数量,请重新购买");
				break;
			case 7:
				bsToast.ToastShow(context, "无法出售的卡片类型");
				break;
			case 8:
				bsToast.ToastShow(context, "购买失败，您的资产不足十万");
				break;
			}
		}
	};

	/**
	 * The request is queued asynchronously. Only successful HTTP responses are parsed, so an error
	 * status shows no toast. The server status is mapped as 1→1, 2→2, 3→8, 4→6, and anything else
	 * →3.
	 */
	void getBuy(String url) throws UnsupportedEncodingException, IOException {
		Request request = new Request.Builder().url(url).build();
		com.squareup.okhttp.Callback callback = new com.squareup.okhttp.Callback() {
			@Override
			public void onResponse(Response response) throws IOException {
				Gson gson = new Gson();
				if (response.isSuccessful()) {
					IntStatue intStatue = gson.fromJson(response.body().charStream(),
								IntStatue.class);
					int statue = intStatue.getStatue();
					Message msg = handler.obtainMessage();
					if(statue==1){
						msg.what = 1;
					}else if(statue==2){
						msg.what = 2;
					}else if(statue == 3){
						msg.what = 8;
					}else if(statue == 4){
						msg.what = 6;
					}else{
						msg.what = 3;
					}
					handler.sendMessage(msg);
				}
			}

			@Override
			public void onFailure(Request arg0, IOException arg1) {
				clickNum=0;
			}
		};
		OkHttpUtil.enqueue(request,callback);
	}
	
	/**
	 * Sends the sale as a form-encoded POST. getMoney is num*cardPrice, and the URL carries no
	 * query despite its trailing "?".
	 */
	class SaleThread implements Runnable{
		@Override
		public void run() {
			String url = "http://api.cardshop.example/treasureController/sale?";
			RequestBody body = new FormEncodingBuilder()
					.add("username", name)
					.add("id", String.valueOf(id))
					.add("saleSum", String.valueOf(num))
					.add("getMoney", String.valueOf(num*cardPrice))
					.build();
		try {
				getSale(url,body);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
	}
	
	/**
	 * The sale status is mapped as 1→4 and 3→7, and any other value →5. A failed call or an
	 * unsuccessful response shows nothing.
	 */
	void getSale(String url,RequestBody body) throws UnsupportedEncodingException, IOException {
		Request request = new Request.Builder().url(url).post(body).build();
		com.squareup.okhttp.Callback callback = new com.squareup.okhttp.Callback() {
			@Override
			public void onResponse(Response response) throws IOException {
				Gson gson = new Gson();
				if (response.isSuccessful()) {
					IntStatue intStatue = gson.fromJson(response.body().charStream(),
								IntStatue.class);
					int statue = intStatue.getStatue();
					Message msg = handler.obtainMessage();
					if(statue==1){
						msg.what = 4;
					}else if(statue==3){
						msg.what = 7;
					}else{
						msg.what = 5;
					}
					handler.sendMessage(msg);
					
				}
			}

			@Override
			public void onFailure(Request arg0, IOException arg1) {
				clickNum=0;
			}
		};
		
		OkHttpUtil.enqueue(request, callback);
	}
}
