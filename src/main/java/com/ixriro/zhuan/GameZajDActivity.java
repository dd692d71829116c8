/*
 * Runs a daily egg-smashing draw. Each round hides one winning egg among nine, or none, and a
 * click shows a win or a loss. Any result then disables the eggs until the restart button rolls a
 * new round. A worker thread started in onCreate asks the server whether today's reward can still
 * be claimed and leaves the answer in st_status. A winning click waits for that answer before
 * getscore posts a 100-point claim. Shared preferences hold today's click count, the date of the
 * last click and the date of the last reward, and the handler turns result codes from any thread
 * into toasts on the main thread.
 */
package com.ixriro.zhuan;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adver.wall.plaque.PlaqueSDK;
import com.adver.wall.sdk.YjfSDK;
import com.adver.wall.sdk.widget.UpdateScordNotifier;
import com.ixriro.zhuan.comment.BaseActivity;
import com.ixriro.zhuan.http.HttpAddress;
import com.ixriro.zhuan.http.HttpParse;
import com.ixriro.zhuan.util.ToastView;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

//碎金蛋进入的页面
public class GameZajDActivity extends BaseActivity implements View.OnClickListener, UpdateScordNotifier{
	
	/**
	 * The nine egg views; the order here gives each egg the index 0 to 8 that isRight compares
	 * with zhongjiang.
	 */
	private ImageView image1;
	private ImageView image2;
	private ImageView image3;
	private ImageView image4;
	private ImageView image5;
	private ImageView image6;
	private ImageView image7;
	private ImageView image8;
	private ImageView image9;
	/**
	 * Assigned in inta; start() later replaces its anonymous listener with this activity, whose
	 * onClick also finishes on R.id.end.
	 */
	private Button btn_end;//返回和退出
	private Button btn_restart;
	private TextView  scoreView;
	/**
	 * Index of the winning egg for the current round, 0 to 8, or 10 when the round has no winner;
	 * rolled by init2.
	 */
	int zhongjiang;
	/**
	 * Clicks made today, loaded from the zajidan preferences in init2 and raised and saved by
	 * getflag on every egg click.
	 */
	int flag=0;
	/**
	 * Server answer from getji, where 1 lets a win claim the reward. It is written on jiThread and
	 * read only after jiThread.join(), which makes the write visible to the reading thread.
	 */
	int st_status;
	/**
	 * Started once in inta; a winning click joins it so st_status is never read before the request
	 * has finished.
	 */
	private Thread jiThread;
	/**
	 * Account name, taken from the stored name only with no userName fallback, and device id, both
	 * captured in onCreate for Utils.getAD.
	 */
	String namecha,imischa;
	/**
	 * Created on the main thread while the activity is built, so messages sent from worker threads
	 * run on the UI thread. Codes 3 to 7 end the round through setBtnListener. Code 7 shows
	 * nothing because getscore's thread later posts 3 or 4 with its own toast. Codes 1 and 2 only
	 * show a toast.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				ToastView.makeText(GameZajDActivity.this, "今天的次数已经用完！");	
				break;
			case 2:
				ToastView.makeText(GameZajDActivity.this, "本局游戏结束！");
				break;
			case 3:
				ToastView.makeText(GameZajDActivity.this, "恭喜获得100e币！");
				setBtnListener();
				break;
			case 4:
				ToastView.makeText(GameZajDActivity.this, "十分钟以内不能连续点击！");
				setBtnListener();			
				break;
			case 5:
				ToastView.makeText(GameZajDActivity.this, "幸运星还未砸到你，继续努力！");
				setBtnListener();
				break;
			case 6:
				ToastView.makeText(GameZajDActivity.this,"点击游戏中的广告，赢了之后有机会获得积分！") ;
				setBtnListener();
				break;
			case 7:
				
				setBtnListener();
				break;
			default:
				break;
			}
		};
	};
	
	// 用于网络请求
		Runnable getji = new Runnable() {
			// Uses the stored name when it is non-empty, else the userName preference, then
			// queries the zajidan reward status for that account and device and leaves it in
			// st_status.
			public void run() {
				Looper.prepare();
				//判断登录账号
				SharedPreferences spname = getSharedPreferences("zz",
						Context.MODE_PRIVATE + Context.MODE_APPEND);
				String ename = spname.getString("name", "");
				String yname = "";
				if (!ename.equals("") && ename != null) {
					yname = ename;
				} else {
					String edname = SharePerUtils.getString(GameZajDActivity.this, "userName", "");
					yname = edname;
				}
				String imis = Utils.getImei(GameZajDActivity.this);
				// 判断是否可以领取今天的积分
				String path = HttpAddress.urlgetsore(yname, imis,"zajidan");
				HttpParse hu = new HttpParse(GameZajDActivity.this);
				st_status = hu.getjifei(path);
				
			};
		};
	
	/**
	 * Fills the liner36 container through Utils.webview each time the activity becomes visible.
	 */
	@Override
	protected void onStart() {
		LinearLayout li = (LinearLayout)this.findViewById(R.id.liner36);
		Utils.webview(GameZajDActivity.this,li);
		super.onStart();
	}
	//记录今天的日期
	private void getPH() {//使用sharedpreferences
		// Today's date under phdatajd marks the reward as taken; isRight sends every later pick on
		// the same date down the losing branch.
		SharedPreferences spdata_c = getSharedPreferences("youpianjd",
				Context.MODE_PRIVATE + Context.MODE_APPEND);
		Date dsp = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String dateNowStr = sdf.format(dsp);
		SharedPreferences.Editor ed = spdata_c.edit();
		ed.putString("phdatajd", dateNowStr);
		ed.commit();
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_jingdan);
		CookieSyncManager.createInstance(this);
		SharedPreferences spname = getSharedPreferences("zz", Context.MODE_PRIVATE + Context.MODE_APPEND); 
		
		// namecha reads only the stored name, so it stays empty when the account exists only in
		// the userName preference.
		namecha  = spname.getString("name", "");
		imischa = Utils.getImei(GameZajDActivity.this);
		//积分墙 
		 YjfSDK.getInstance(this, null).initInstance("YOUR_APP_ID", "YOUR_APP_KEY", "YOUR_DEV_ID", "yijifen");
		 PlaqueSDK.getInstance(this, this).preloadingPlaque(3);
		 TextView title = (TextView) findViewById(R.id.title);
		 title.setText("砸金蛋");
		 // Reports entry to the game on a background thread; the reply is not used here.
		 TelMessage();
			// inta must run before init2. init2 calls start(), which sets a listener on
			// btn_restart, a field that only inta assigns. inta also starts jiThread, which a
			// winning click later joins.
			inta();
		 init2();
		 Utils.showe(GameZajDActivity.this);
	}
	
	
	/**
	 * Called from onCreate and by the restart button; it redraws all eggs unbroken and re-attaches
	 * listeners through start() unless today's clicks are used up.
	 */
	private void init2() {
		// rs is 0 to 99, so rs < 30 gives a winner in 30 of 100 rolls. For example, rs = 17 and a
		// second random of 0.55 give zhongjiang = (int)(0.55 * 9) = 4, the fifth egg. Otherwise
		// zhongjiang is 10, which no egg index matches.
		int rs = (int) (Math.random() * 100);
		if (rs < 30) {
			zhongjiang = (int) (Math.random() * 9);
		} else {
			zhongjiang = 10;
		}
		image1 = (ImageView) findViewById(R.id.image_j1);
		image2 = (ImageView) findViewById(R.id.image_j2);
		image3 = (ImageView) findViewById(R.id.image_j3);
		image4 = (ImageView) findViewById(R.id.image_j4);
		image5 = (ImageView) findViewById(R.id.image_j5);
		image6 = (ImageView) findViewById(R.id.image_j6);
		image7 = (ImageView) findViewById(R.id.image_j7);
		image8 = (ImageView) findViewById(R.id.image_j8);
		image9 = (ImageView) findViewById(R.id.image_j9);
		reset();
		// 判断游戏次数
		SharedPreferences spflag = getSharedPreferences("zajidan",
				Context.MODE_PRIVATE + Context.MODE_APPEND);
		int cs = spflag.getInt("zaflag", 0);
		flag = cs;
		// 判断日期
		Date d = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String dateNowStr = sdf.format(d);
		// 从sharedpreferences中获取值
		SharedPreferences spda = getSharedPreferences("sapdza", Context.MODE_PRIVATE);
		String dayq = spda.getString("dd_ji", "");
		// A stored last-click date from an earlier day starts a fresh count; flag is reset only in
		// memory and reaches the preferences with the next getflag. An empty date means no click
		// was ever saved, so the stored count decides.
		if (!dateNowStr.equals(dayq) && !dayq.equals("")) {
			flag = 0;
			start();
		} else {
			// More than 10 saved clicks ends the day: start() is skipped and message 1 is shown.
			if (cs > 10) {
				handler.obtainMessage(1).sendToTarget();
			} else {
				start();
			}
		}
	}

	/**
	 * Starts the reward-status request and wires the exit button. It runs once per activity, so
	 * later rounds reuse the same st_status.
	 */
	public void inta() {
		jiThread = new Thread(getji);
		jiThread.start();
		btn_end = (Button) super.findViewById(R.id.end);
		btn_restart = (Button) super.findViewById(R.id.start);
		btn_end.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				GameZajDActivity.this.finish();
			}
		});

	}

	/**
	 * Makes this activity the click listener of all nine eggs and both buttons.
	 */
	public void start() {
		
		image1.setOnClickListener(this);
		image2.setOnClickListener(this);
		image3.setOnClickListener(this);
		image4.setOnClickListener(this);
		image5.setOnClickListener(this);
		image6.setOnClickListener(this);
		image7.setOnClickListener(this);
		image8.setOnClickListener(this);
		image9.setOnClickListener(this);
		btn_restart.setOnClickListener(this);       
		btn_end.setOnClickListener(this);  
	}

	/**
	 * Removes only the egg listeners, so after any result the player can still restart or exit but
	 * cannot pick a second egg in the same round.
	 */
	public void setBtnListener() {
		image1.setOnClickListener(null);
		image2.setOnClickListener(null);
		image3.setOnClickListener(null);
		image4.setOnClickListener(null);
		image5.setOnClickListener(null);
		image6.setOnClickListener(null);
		image7.setOnClickListener(null);
		image8.setOnClickListener(null);
		image9.setOnClickListener(null);
	}

	/**
	 * Shows the unbroken egg image on all nine views.
	 */
	public void reset() {
		image1.setImageResource(R.drawable.game_jdan1);
		image2.setImageResource(R.drawable.game_jdan1);
		image3.setImageResource(R.drawable.game_jdan1);
		image4.setImageResource(R.drawable.game_jdan1);
		image5.setImageResource(R.drawable.game_jdan1);
		image6.setImageResource(R.drawable.game_jdan1);
		image7.setImageResource(R.drawable.game_jdan1);
		image8.setImageResource(R.drawable.game_jdan1);
		image9.setImageResource(R.drawable.game_jdan1);
	}

	/**
	 * Every egg click first counts against today's total through getflag, even when it is then
	 * refused. With flag loaded as 10, the next click makes it 11 and only shows the game-over
	 * toast, so the judged picks are those that bring flag to 1 through 10.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.end:
			GameZajDActivity.this.finish();
			break;

		case R.id.start:
			init2();
			break;
			
		case R.id.image_j1:
			getflag();
			if (flag > 10) {		
				handler.obtainMessage(2).sendToTarget();
			} else {
				isRight(v, 0);
			}
			break;

		case R.id.image_j2:
			getflag();
			if (flag > 10) {		
				handler.obtainMessage(2).sendToTarget();
			} else {
				isRight(v, 1);
			}
			break;

		case R.id.image_j3:
			getflag();
			if (flag > 10) {		
				handler.obtainMessage(2).sendToTarget();
			} else {
				isRight(v, 2);
			}
			break;

		case R.id.image_j4:
			getflag();
			if (flag > 10) {								
				handler.obtainMessage(2).sendToTarget();
			} else {
				isRight(v, 3);
			}
			break;

		case R.id.image_j5:
			getflag();
			if (flag > 10) {								
				handler.obtainMessage(2).sendToTarget();
			} else {
				isRight(v, 4);
			}
			break;

		case R.id.image_j6:
			getflag();
			if (flag > 10) {		
				handler.obtainMessage(2).sendToTarget();
			} else {
				isRight(v, 5);
			}
			break;
		case R.id.image_j7:
			getflag();
			if (flag > 10) {								
				handler.obtainMessage(2).sendToTarget();
			} else {
				isRight(v, 6);
			}
			break;
		
		case R.id.image_j8:
			getflag();
			if (flag > 10) {							
				handler.obtainMessage(2).sendToTarget();
			} else {
				isRight(v, 7);
			}
			break;
		case R.id.image_j9:
			getflag();
			if (flag > 10) {								
				handler.obtainMessage(2).sendToTarget();
			} else {
				isRight(v, 8);
			}
			break;
		}
	}

	/**
	 * Judges a pick and swaps the clicked egg's image. A reward date equal to today forces the
	 * losing image and message 5 even on the winning index, and skips the advert call.
	 */
	private void isRight(View v, int index) {
		// 判断日期是否相等
		Date d = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String dateNowStr = sdf.format(d);
		SharedPreferences spdata = getSharedPreferences("youpianjd",
				Context.MODE_PRIVATE + Context.MODE_APPEND);
		String nalao = spdata.getString("phdatajd", "");
		// No reward recorded today, so the pick is compared with zhongjiang.
		if (!dateNowStr.equals(nalao)) {

			
			if (index == zhongjiang) {
				if (index == 0) {
					image1.setImageResource(R.drawable.game_jdanluck);
				} else if (index == 1) {
					image2.setImageResource(R.drawable.game_jdanluck);
				} else if (index == 2) {
					image3.setImageResource(R.drawable.game_jdanluck);
				} else if (index == 3) {
					image4.setImageResource(R.drawable.game_jdanluck);
				} else if (index == 4) {
					image5.setImageResource(R.drawable.game_jdanluck);
				} else if (index == 5) {
					image6.setImageResource(R.drawable.game_jdanluck);
				} else if (index == 6) {
					image7.setImageResource(R.drawable.game_jdanluck);
				} else if (index == 7) {
					image8.setImageResource(R.drawable.game_jdanluck);
				}else if (index == 8) {
					image9.setImageResource(R.drawable.game_jdanluck);
				}
				
				// The wait for jiThread runs on a new thread so the UI thread is not blocked.
				// st_status == 1 claims the reward, and any other value shows the advert hint
				// through message 6.
				new Thread() {
					public void run() {
						try {
							jiThread.join();
						} catch (InterruptedException e) {
						}
						if (st_status == 1) {
							getscore();
							handler.obtainMessage(7).sendToTarget();
						} else {
							handler.obtainMessage(6).sendToTarget();
						}
					}
				}.start();
				
				
			} else {
				if (index == 0) {
					image1.setImageResource(R.drawable.game_jdannoluck);
				} else if (index == 1) {
					image2.setImageResource(R.drawable.game_jdannoluck);
				} else if (index == 2) {
					image3.setImageResource(R.drawable.game_jdannoluck);
				} else if (index == 3) {
					image4.setImageResource(R.drawable.game_jdannoluck);
				} else if (index == 4) {
					image5.setImageResource(R.drawable.game_jdannoluck);
				} else if (index == 5) {
					image6.setImageResource(R.drawable.game_jdannoluck);
				} else if (index == 6) {
					image7.setImageResource(R.drawable.game_jdannoluck);
				} else if (index == 7) {
					image8.setImageResource(R.drawable.game_jdannoluck);
				}else if (index == 8) {
					image9.setImageResource(R.drawable.game_jdannoluck);
				}
				
				handler.obtainMessage(5).sendToTarget();
			}
			// Reached after both winning and losing picks, but only while no reward is recorded
			// for today.
			Utils.getAD(this, GameZajDActivity.this,namecha,imischa);
		} else {
			if (index == 0) {
				image1.setImageResource(R.drawable.game_jdannoluck);
			} else if (index == 1) {
				image2.setImageResource(R.drawable.game_jdannoluck);
			} else if (index == 2) {
				image3.setImageResource(R.drawable.game_jdannoluck);
			} else if (index == 3) {
				image4.setImageResource(R.drawable.game_jdannoluck);
			} else if (index == 4) {
				image5.setImageResource(R.drawable.game_jdannoluck);
			} else if (index == 5) {
				image6.setImageResource(R.drawable.game_jdannoluck);
			} else if (index == 6) {
				image7.setImageResource(R.drawable.game_jdannoluck);
			} else if (index == 7) {
				image8.setImageResource(R.drawable.game_jdannoluck);
			}else if (index == 8) {
				image9.setImageResource(R.drawable.game_jdannoluck);
			}

			
			handler.obtainMessage(5).sendToTarget();	
		}

	}
	
	/**
	 * Sends the 100-point claim for the current account on a worker thread, using the same name
	 * fallback as getji.
	 */
	private void getscore() {
		// 访问链接获取积分
		// 判断登录账号
			SharedPreferences spname = getSharedPreferences("zz",
					Context.MODE_PRIVATE + Context.MODE_APPEND);
			String ename = spname.getString("name", "");
			String yname = "";
			if (!ename.equals("") && ename != null) {
				yname = ename;
			} else {
				String edname = SharePerUtils.getString(GameZajDActivity.this, "userName", "");
				yname = edname;
			}
			// Copied to a final local so the anonymous thread can read it.
			final String s= yname;
			 new Thread() {
					public void run() {
						Looper.prepare();
						HttpParse hu = new HttpParse(GameZajDActivity.this);
						// 判断是否成功添加
						int ststus = hu.Addjifyouxi((100), "zajidan",s); 						
						// The reward date is stored before the status is checked, so whatever the
						// server answers, the rest of today's picks lose in isRight.
						GameZajDActivity.this.getPH();
						// Status 1 shows the reward toast and 0 or 2 the ten-minute toast. Any
						// other status shows nothing, though the eggs already stay disabled by
						// message 7.
						if (ststus == 1) {
							handler.obtainMessage(3).sendToTarget();		
						}else if(ststus == 0 ||ststus ==2){
							handler.obtainMessage(4).sendToTarget();
						}
						Utils.getAD(GameZajDActivity.this, GameZajDActivity.this,namecha,imischa);
					};
				}.start();
	}
	
	/**
	 * Raises the in-memory count, stamps today as the last-click date that init2 compares against,
	 * and saves the count. commit() writes each preference file synchronously on the UI thread.
	 */
	public void getflag(){
		flag++;
		Date dsp = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String dateNowStr = sdf.format(dsp);
		SharedPreferences dd_riqi = getSharedPreferences("sapdza", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = dd_riqi.edit();
		ed.putString("dd_ji", dateNowStr);
		ed.commit();
		//游戏次数
		SharedPreferences spflag_c = getSharedPreferences("zajidan", Context.MODE_PRIVATE + Context.MODE_APPEND);
		SharedPreferences.Editor ed1 = spflag_c.edit();
		ed1.putInt("zaflag", flag);
		ed1.commit();
	}
	@Override
	public void onMessage(Message msg) {
		

	}

	@Override
	protected void init() {
		

	}

	/**
	 * The score-notifier callbacks do nothing, so score updates from that SDK leave this screen
	 * unchanged.
	 */
	@Override
	public void updateScoreFailed(int arg0, int arg1, String arg2) {
	

	}

	@Override
	public void updateScoreSuccess(int arg0, int arg1, int arg2, String arg3) {
		
	}

	
	/**
	 * Reports entry to the game for the resolved account and device on a worker thread; the result
	 * of sharerr is ignored.
	 */
	private void TelMessage() {
		new Thread() {
			public void run() {
				Looper.prepare();
				SharedPreferences spname = getSharedPreferences("zz",
						Context.MODE_PRIVATE + Context.MODE_APPEND);
				String ename = spname.getString("name", "");
				String yname = "";
				if (!ename.equals("") && ename != null) {
					yname = ename;
				} else {
					String edname = SharePerUtils.getString(GameZajDActivity.this, "userName", "");
					yname = edname;
				}
				
				String imis = Utils.getImei(GameZajDActivity.this);
				HttpParse hu = new HttpParse(GameZajDActivity.this);
				String url = HttpAddress.urlcomegame(yname, imis);
				hu.sharerr(url);
			};
		}.start();
	}
	
}
