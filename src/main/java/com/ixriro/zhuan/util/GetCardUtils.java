/*
 * Schedules one attempt to award a card after a random delay of 11–30 seconds, capped by a per-day
 * counter kept in SharePerUtils. excuteMethod creates a Timer whose single CardTask calls getCard.
 * getCard resets the counter when the stored date is not today, then by a chance tied to the
 * counter either starts GetCardThread or posts Utils.showe to the caller's handler. GetCardThread
 * requests the card through OkHttpUtil, and a successful response with statue 1 increments
 * "getNum" and sends message 5 to the handler. stopMethod cancels the pending timer.
 */
package com.ixriro.zhuan.util;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.ixriro.zhuan.entity.IntStatue;
import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Date;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class GetCardUtils {
	private Timer timer;
	private Context context;
	/**
	 * Twenty delays from 11 to 30 seconds; nextInt(20) picks index 0–19, e.g. index 4 gives 15,
	 * scheduled as 15000 ms.
	 */
	private int[] cardDelays = { 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21,
			22, 23, 24, 25, 26, 27, 28, 29, 30 };
	private Handler handler;
	private String name;
	private int getCardNum;

	public GetCardUtils(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		name = SharePerUtils.getString(context, "userName", "");
	}

	public void excuteMethod() {
		timer = new Timer();
		int position = new Random().nextInt(20);
		int curNum = cardDelays[position];
		timer.schedule(new CardTask(), curNum * 1000);
	}

	public void stopMethod() {
		if (timer != null)
			timer.cancel();
	}

	class CardTask extends TimerTask {
		@Override
		public void run() {
			// Runs on the Timer's own thread, which is why UI work in getCard goes through
			// handler.post.
			getCard();
		}
	}

	public void getCard() {
		// 判断系统日期时是否已经隔天
		String data = Utils.formatData(new Date(System.currentTimeMillis()));
		String cardTime = SharePerUtils.getString(context, "cardTime", "");
		// A stored date other than today resets the count, so the caps apply per calendar day.
		if(!data.equals(cardTime)){
			//如果不相同,则清零
			SharePerUtils.putInt(context, "getNum", 0);
			SharePerUtils.putString(context, "cardTime", data);
		}	
		// 获取当前已经抽到的时长卡数目
		getCardNum = SharePerUtils.getInt(context, "getNum", 0);
		
		// Values 0–9: under 30 cards the five even values win, a chance of 5/10; from 30 to 49
		// only 2, 4, 6 and 8 win, a chance of 4/10; from 50 on no request is made.
		int nextInt = new Random().nextInt(10);
		// 如果获得的时长卡数在0-29之间
		if (getCardNum >= 0 && getCardNum < 30) {
			// 以一半的概率使用随机数
			if (nextInt % 2 == 0) {
				// 发送请求
				GetCardThread cardThread = new GetCardThread();
				Thread thread = new Thread(cardThread);
				thread.start();
			} else
			{
				handler.post(new Runnable() {

					@Override
					public void run() {
						Utils.showe(context);
					}					
				});
				}		
		}
		// 如果获得的时长卡数在30-49之间
		else if (getCardNum >= 30 && getCardNum < 50) {
			// 用10里面的4个数作随机数,概率2/5
			if (nextInt == 2 || nextInt == 4 || nextInt == 6 || nextInt == 8) {
				GetCardThread cardThread = new GetCardThread();
				Thread thread = new Thread(cardThread);
				thread.start();
			}
			else
			handler.post(new Runnable() {

				@Override
				public void run() {
					Utils.showe(context);
				}					
			});
		} else
		handler.post(new Runnable() {

			@Override
			public void run() {
				Utils.showe(context);
			}
		});
		// 今日已经抽满50次
	}

	class GetCardThread implements Runnable {

		@Override
		public void run() {
			String url = "http://www.rewards.example/treasureController/timesp?username="
					+ Uri.encode(name);
			try {
				getCardInfo(url);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	void getCardInfo(String url) throws IOException {
		Request request = new Request.Builder().url(url).build();
		Callback callback = new Callback() {

			@Override
			public void onResponse(Response arg0) throws IOException {
				if (arg0.isSuccessful()) {
					Gson gson = new Gson();
					IntStatue statue = gson.fromJson(arg0.body().charStream(),
							IntStatue.class);
					if (statue.getStatue() == 1) {
						// The new count is the value read in getCard plus one.
						SharePerUtils.putInt(context, "getNum", getCardNum + 1);
						Message msg = handler.obtainMessage();
						msg.what = 5;
						handler.sendMessage(msg);
					}
				}
			}

			@Override
			public void onFailure(Request arg0, IOException arg1) {
				
			}

		};
		OkHttpUtil.enqueue(request, callback);

	}

}
