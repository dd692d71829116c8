/*
 * Draws a pointer bitmap rotated by a changing angle and spins it on a background thread, stopping
 * it at one of six 60° sectors. The constructor loads the bitmap and starts run(), which every 50
 * ms adds 10° or 15° to Angel while stopRoter is false and calls postInvalidate so onDraw redraws.
 * stopRoter starts true, so the pointer stays still until a caller sets it false. setStopPlace
 * computes a target angle, and run() halts the spin once it is reached. Prize requests go through
 * setStopRoter with places 1–6 or through gethhjif; their worker threads post a result code to the
 * handler, which shows the matching toast.
 */
package com.ixriro.zhuan.util;

import com.dallefen.zkalljar.util.Md5Util;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixriro.zhuan.R;
import com.ixriro.zhuan.entity.CircleBean;
import com.ixriro.zhuan.http.HttpParse;
import com.ixriro.zhuan.view.BSToast;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Circleview extends ImageView implements Runnable {

	private Bitmap mHourBitmap;
	private boolean bInitComplete;
	String imischa;
	String namecha;
	String yname;

	private BSToast bsToast;

	Context context;

	public Circleview(Context context, int width) {
		super(context);
		bInitComplete = false;
		screnWidth = width;
		this.context=context;
		// Read once at construction and sent with both kinds of request.
		yname = SharePerUtils.getString(context, "userName", "");
		bsToast = BSToast.createToastConfig();
		init(); 
		roterThread = new Thread(this);
		// The spin thread starts in the constructor; onAttachedToWindow only starts another after
		// a detach has cleared the field.
		roterThread.start(); 
	}

	private Thread roterThread;

	/**
	 * Volatile because callers and the spin thread both write it and the spin thread reads it on
	 * every pass.
	 */
	private volatile boolean stopRoter = true;

	/**
	 * Accumulates without wrapping; getCurrentRoter reduces it to one turn.
	 */
	float Angel = 0f;// 图片旋转的角度
	Matrix matx = new Matrix();// 转动矩阵
	/**
	 * 0 means no target is set, so the wheel spins until stopped from outside.
	 */
	float maxAngel = 0f;// 最終角度
	int screnWidth = 0;// 屏幕宽度
	
	/**
	 * The prize codes 100–10000 match the scores sent by requestZp; 10 means no tries left, 0
	 * means no prize, and -1 means a network failure.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 10000:
				bsToast.ToastShow(context, "恭喜您获得10000e币");
				break;
			case 1000:
				bsToast.ToastShow(context, "恭喜您获得1000e币");
				break;
			case 500:
				bsToast.ToastShow(context, "恭喜您获得500e币");
				break;
			case 300:
				bsToast.ToastShow(context, "恭喜您获得300e币");
				break;
			case 100:
				bsToast.ToastShow(context, "恭喜您获得100e币");
				break;
			case 10:
				Toast.makeText(context, "您的次数已用光！", Toast.LENGTH_SHORT).show();
				break;
			case 0:
				bsToast.ToastNoShow(context, "很遗憾，请再接再厉！");
				break;
			case -1:
				Toast.makeText(context, "网络异常，请稍后再试！", Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};

	public void init() {
		
		mHourBitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.zhuanp_z);
		bInitComplete = true;
	}

	public void setRotate_degree(float degree) {
		this.Angel = degree;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (roterThread == null) {
			roterThread = new Thread(this);
			roterThread.start();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (roterThread != null) {
			// Interrupting makes the next Thread.sleep throw, and because the catch sits outside
			// the loop, run() ends.
			roterThread.interrupt();
			roterThread = null;
		}
		super.onDetachedFromWindow();
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		matx.reset();
		canvas.drawColor(Color.TRANSPARENT);
		Paint localPaint = null;
		if (bInitComplete) {
			localPaint = new Paint();
			localPaint.setAntiAlias(true);
			localPaint.setFilterBitmap(true);
			// Centres the bitmap horizontally, e.g. screnWidth 1080 and a 200 px bitmap give x =
			// 440, and places its bottom 20 dp below half of a 225 dp height.
			matx.setTranslate(screnWidth / 2 - mHourBitmap.getWidth() / 2,
					(DpUtils.dip2px(getContext(), 225)) / 2
							- mHourBitmap.getHeight()
							+ DpUtils.dip2px(getContext(), 20));
			// The pivot sits at the horizontal centre and 4/5 down the bitmap, e.g. (100, 200) for
			// a 200×250 bitmap.
			matx.preRotate(Angel, mHourBitmap.getWidth() / 2,
					mHourBitmap.getHeight() * 4 / 5);
			canvas.drawBitmap(mHourBitmap, matx, localPaint);
		}
	}

	@Override
	public void run() {
		try {
			while (true) {
				if (!isStopRoter()) {
					if (maxAngel != 0f) {
						// On reaching the target the spin stops with place 0, which sends no
						// request, and the target is cleared.
						if (Angel >= maxAngel) {
							setStopRoter(true, 0);
							maxAngel = 0f;
							continue;
						}
					}
					// Within the last 360° before the target the step is 10°, otherwise 15°, so
					// the pointer stops less than 10° past the target; with no target the
					// difference is at most 0, so the step is 10°.
					if (maxAngel - Angel < 360f) {
						setRotate_degree(Angel += 10);
					} else {
						setRotate_degree(Angel += 15);
					}

					postInvalidate();
				}
				Thread.sleep(50);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

	public void setStopPlace(int place) {
		getRoterByPlace(place);
	}

	/**
	 * The target adds three turns and corrects for the current offset so it ends on the sector
	 * angle; e.g. Angel 400 (40 within a turn) and place 3 (120) give dif -80 and target 400 +
	 * 1080 + 80 = 1560, which is 120 within a turn.
	 */
	void getRoterByPlace(int place) {
		float roter = getRoteCenter(place);
		float currentRoter = getCurrentRoter();
		float difRoter = currentRoter - roter;
		maxAngel = Angel + 720 + 360 - difRoter;
	}

	/**
	 * 设置当前游戏日期
	 * */
	private void getPH() {
		// Today's date as yyyy-MM-dd is stored under "phdatac"; gethhjif calls this after its
		// server call.
		SharedPreferences prefs = context.getSharedPreferences("youpianc",
				Context.MODE_APPEND);
		Date date = new Date();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String dateNowStr = sdf.format(date); // 当期日期
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("phdatac", dateNowStr);
		editor.commit();
	}

	/**
	 * Sectors lie 60° apart; any place outside 1–6 returns 0, the same as place 1.
	 */
	float getRoteCenter(int place) {
		float roter = 0f;
		switch (place) {
		case 1:
			roter = 0f;
			break;
		case 2:
			roter = 60f;
			break;
		case 3:
			roter = 120f;
			break;
		case 4:
			roter = 180f;
			break;
		case 5:
			roter = 240f;
			break;
		case 6:
			roter = 300f;
			break;
		}
		return roter;
	}

	/**
	 * For a non-negative Angel this is Angel modulo 360, e.g. 750 gives 750 - 2*360 = 30; values
	 * under 360 are returned as they are.
	 */
	float getCurrentRoter() {
		int current = (int) Angel / 360;
		if (current == 0) {
			return Angel;
		} else {
			return (Angel - current * 360);
		}
	}

	public boolean isStopRoter() {
		return stopRoter;
	}

	/**
	 * Places 1–6 also send a prize request, with place 6 sending score 0; other places, including
	 * the 0 used by the spin thread, only set the flag.
	 */
	public void setStopRoter(boolean stopRoter, int place) {
		this.stopRoter = stopRoter;
		if (place == 1) {
			requestZp(100);
		} else if (place == 2) {
			requestZp(300);
		} else if (place == 3) {
			requestZp(500);
		} else if (place == 4) {
			requestZp(1000);
		} else if (place == 5) {
			requestZp(10000);
		} else if (place == 6) {
			requestZp(0);
		}
	}

	/**
	 * 网络请求
	 * */
	private void requestZp(final int score) {
		new Thread() {
			public void run() {
				long accOffset = Utils.getAcc();
				// The timestamp is shifted by Utils.getAcc() and sent as "lo", and zkg is the MD5
				// of the IMEI, a fixed string and that same timestamp.
				long timeStamp = System.currentTimeMillis() + accOffset;
				String imei = Utils.getImei(context);
				StringBuilder builder = new StringBuilder();
				builder.append(imei).append("zkgame")
						.append(timeStamp);
				String seed = builder.toString();
				String md5 = Md5Util.md5(seed);

				HttpUtils utils = new HttpUtils();
				// A cache expiry of 0 stops repeated GETs from reusing a stored response.
				utils.configCurrentHttpCacheExpiry(0L);
				
					utils.send(HttpRequest.HttpMethod.GET,
							"http://www.rewards.example/game/zhuanpan?name="
									+ Uri.encode(yname) + "&score=" + score+"&zkg="+md5+"&lo="+timeStamp,
							new RequestCallBack<String>() {

								@Override
								public void onFailure(HttpException arg0,
										String arg1) {
									handler.obtainMessage(-1).sendToTarget();
								}

		

								@Override
								public void onSuccess(
										ResponseInfo<String> arg0) {
									Gson gson=new Gson();
									CircleBean circleBean=gson.fromJson(arg0.result, CircleBean.class);
									int status= circleBean.getStatus();
									// Status 1 maps to code 10 (no tries left), status 2 to code 0
									// (no prize), and any other status to the requested score.
									if (status==1) {
										handler.obtainMessage(10).sendToTarget();//次数已用光
									} else if(status==2){
										handler.obtainMessage(0).sendToTarget();
									}else {
										handler.obtainMessage(score)
										.sendToTarget();
									}
									
								}

							});
				
				
			};

		}.start();
	}

	/**
	 * 增加游戏分数
	 **/
	public void gethhjif(final int score) {
	
		// Addjifyouxi runs synchronously on this worker thread; its result is only logged, and the
		// score's toast is posted whatever it returns.
		new Thread(new Runnable() {

			@Override
			public void run() {
				Looper.prepare();
				HttpParse httpParse = new HttpParse(context);
				int stati = httpParse
						.Addjifyouxi(score, "quanquan", yname);
				getPH();
				Log.w("info", "stati" + stati);
				handler.obtainMessage(score).sendToTarget();
			}
		}) {
		}.start();

	}

}
