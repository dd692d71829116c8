/*
 * Static entry points a host app calls into the SDK. initialize starts a background setup task.
 * Most other entry points first ask MiCha_Initialize_State for a state code and go on only when it
 * is "999". That code is read from the "micha_initialize_state" preferences, and a stored "999" is
 * re-confirmed by checkStates, which probes the SIM, emulator and network. Gated calls read the
 * appid, user id and score server type from "micha_BaseData", then either start an AsyncTask on
 * the thread pool executor or send a broadcast. showOffers instead opens a status page keyed by
 * the code when the state is not "999".
 */
package com.sellevan.michajifen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.sellevan.biz.Micha_customVariables_biz;
import com.sellevan.biz.Micha_getmsg_biz;
import com.sellevan.biz.Micha_initialize_biz;
import com.sellevan.biz.Micha_operation_integral_biz;
import com.sellevan.utils.Micha_Constant;
import com.sellevan.utils.Micha_check;

import micha_interface.CustomVariablesListener;
import micha_interface.OperationIntegralListtener;

/**
 * 接入接口方法与服务器交互类
 * 
 * 
 */
public class MiCha extends Object {
	/**
	 * Latest probe results, overwritten by checkStates (networkConnected also by initialize);
	 * being static, they are shared by every caller and hold only the most recent check.
	 */
	private static boolean networkConnected;// 网络
	private static boolean hasSimCard; // SIM卡
	private static boolean isVirtualMachine;// 虚拟机

	/**
	 * 插屏广告方法
	 * 
	 * @param context
	 */
	public static void Interstitial(Context context) {
		String initialize_state = MiCha_Initialize_State(context);
		// Any code other than "999" only logs the code and sends no request. Examples are "" when
		// no state has been stored yet, or "2" when there is no SIM.
		if (initialize_state.equals("999")) {
			SharedPreferences sp = context.getSharedPreferences(
					"micha_BaseData", Context.MODE_PRIVATE);
			String appid = sp.getString("appid", "");// 获取appid
			Micha_getmsg_biz showmsg_biz = new Micha_getmsg_biz(context,
					appid, "Interstitial");
			// Runs on the shared thread pool, so the request can overlap other SDK tasks instead
			// of waiting behind them on the serial default executor.
			showmsg_biz.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			Log.i("TAG", "state" + initialize_state);
		}
	}

	/**
	 * 判断初始化状态
	 * 
	 * @param context
	 * @return
	 */
	@SuppressWarnings("static-access")
	public static String MiCha_Initialize_State(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"micha_initialize_state", context.MODE_PRIVATE);
		// Defaults to "" when nothing is stored; that value matches no caller's "999" check, so
		// all gated calls do nothing.
		String state = sp.getString("state",""); // 读取初始化状态
		// Only a stored "999" is re-checked. If the device changed since (SIM removed, network
		// lost), this call gets the new code, but the stored value is not rewritten. Any other
		// stored code is returned as is.
		if (state.equals("999")) {
			state = checkStates(context);
		}
		return state;
	}

	/**
	 * 托管模式 设置广告牌自定义积分数(正整数)的方法
	 * 
	 * @param context
	 * @param integral
	 */
	public static void TrusteeshipSetIntegral(Context context, int integral) {
		String initialize_state = MiCha_Initialize_State(context);
		if (initialize_state.equals("999")) {
			// The cast requires the host app's Application class to be MichaAplication; any other
			// class throws ClassCastException here.
			MichaAplication michaAplication = (MichaAplication) context.getApplicationContext();
			SharedPreferences sp = context.getSharedPreferences("micha_BaseData", Context.MODE_PRIVATE);
			String score_servertype = sp.getString("score_servertype", "");// 获取服务器类型

			// Server type "1" refuses the local score with a toast; only the other modes store it.
			if (score_servertype.equals("1")) {
				// 托管模式
				Toast.makeText(context, "托管模式不能设置积分", Toast.LENGTH_SHORT).show();
			} else {

				// The score is kept as a string in memory on the application object. The broadcast
				// below carries no extras, so the new value is available only through
				// MichaAplication.getIntegral.
				michaAplication.setIntegral(integral + "");

				Intent intent = new Intent();
				intent.setAction("action.upIntegral");
				context.sendBroadcast(intent);
			}

		} else {
			Log.i("TAG", "state" + initialize_state);
		}
	}

	/**
	 * 返回初始化状态
	 * @param context
	 * @return
	 */
	public static String checkStates(Context context) {
		// Checks run in a fixed priority: SIM first, then emulator, then network. Only the first
		// failure shows its toast; for example, no SIM and no network returns "2" with the SIM
		// toast only.
		networkConnected = Micha_check.isNetworkConnected(context);
		hasSimCard = Micha_check.hasSimCard(context);
		isVirtualMachine = Micha_check.CheckisXuNiJi(context);

		String state = "0";

		if (hasSimCard == false) {
			Toast.makeText(context, "请插入SIM卡", Toast.LENGTH_SHORT).show();
			state = "2";
		} else if (isVirtualMachine == true) {
			Toast.makeText(context, "请不要在虚拟机上运行", Toast.LENGTH_SHORT).show();
			state = "2";
		} else if (networkConnected != true) {
			Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
			// A network failure gives "0", distinct from the "2" used for device problems, so
			// showOffers opens a different status page for each.
			state = "0";
		} else {
			state = "999";
		}

		return state;
	}

	/**
	 * 自定义变量
	 * 
	 * @param context
	 * @param s
	 * @param listener
	 */
	public static void customVariables(Context context, String s,
			CustomVariablesListener listener) {
		String initialize_state = MiCha_Initialize_State(context);
		// If the state is not "999", the listener is never called back at all.
		if (initialize_state.equals("999")) {
			SharedPreferences sp = context.getSharedPreferences(
					"micha_BaseData", Context.MODE_PRIVATE);
			String appid = sp.getString("appid", "");// 获取appid
			Micha_customVariables_biz customVariables = new Micha_customVariables_biz(
					appid, s, listener);
			customVariables.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			Log.i("TAG", "state" + initialize_state);
		}
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 * @param appid
	 * @param developerid
	 */
	public static void initialize(Context context, String appid,
			String developerid) {
		// Only the network is checked here, not the SIM or emulator; on failure the task is not
		// started and only a toast is shown.
		networkConnected = Micha_check.isNetworkConnected(context);
		if (networkConnected != true) {
			Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
		} else {
			Micha_initialize_biz initialize_biz = new Micha_initialize_biz(
					context, appid, developerid);
			initialize_biz.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}

	}

	/**
	 * 托管模式加积分(正整数)
	 * 
	 * @param context
	 * @param ad_id
	 * @param integre
	 * @param listener
	 */
	@SuppressWarnings("static-access")
	public static void optIntegral(final Context context, String ad_id,
			int integre, final OperationIntegralListtener listener) {

		String initialize_state = MiCha_Initialize_State(context);

		// As in customVariables, a state other than "999" returns without calling the listener.
		if (initialize_state.equals("999")) {
			SharedPreferences sp1 = context.getSharedPreferences(
					"micha_BaseData", context.MODE_PRIVATE);
			String score_servertype = sp1.getString(
					"score_servertype", "");// SCORE_SERVERTYPE
			String appid = sp1.getString("appid", "");
			// This is "" unless setUserId has stored an id.
			String userid = sp1.getString("userid", "");
			// Only with server type "1" is the change sent to the server. The request carries the
			// device id from "phonecharacteristic", the amount as a string and a fixed
			// "MainActivity" label.
			if (score_servertype.equals("1")) {

				SharedPreferences sp = context.getSharedPreferences(
						"phonecharacteristic", context.MODE_PRIVATE);

				String deviceid = sp.getString(
						"deviceid", "");
				Micha_operation_integral_biz olb = new Micha_operation_integral_biz(
						context, ad_id, appid, userid, deviceid, integre + "",
						"MainActivity", listener);
				olb.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				// In any other mode, Failed is called synchronously on the calling thread, before
				// this method returns.
				listener.Failed("当前模式是非托管模式，不能操作积分");

				Log.i("TAG", "非托管模式不能加积分");
			}

		} else {
			Log.i("TAG", "state" + initialize_state);
		}

	}

	/**
	 * 设置userid的方法
	 * 
	 * @param context
	 * @param id
	 */
	@SuppressWarnings("static-access")
	public static void setUserId(Context context, String id) {
		// Not gated on the initialization state. commit writes synchronously, so a later read of
		// "userid" sees the new id at once.
		SharedPreferences sp = context.getSharedPreferences(
				"micha_BaseData", context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("userid", id);
		edit.commit();
	}

	/**
	 * 显示广告体验页面
	 * 
	 * @param context
	 */
	public static void showOffers(Context context) {
		String initialize_state = MiCha_Initialize_State(context);

		// Codes "0" to "3" each open the status page with their own code, and "999" requests the
		// offers message. Any other code, including "" when no state is stored, falls through to
		// the page with code "4".
		if (initialize_state.equals("0")) {
			startHTML(context, initialize_state);
		} else if (initialize_state.equals("1")) {
			startHTML(context, initialize_state);
		} else if (initialize_state.equals("2")) {
			startHTML(context, initialize_state);
		} else if (initialize_state.equals("3")) {
			startHTML(context, initialize_state);
		} else if (initialize_state.equals("999")) {
			SharedPreferences sp = context.getSharedPreferences(
					"micha_BaseData", Context.MODE_PRIVATE);
			String appid = sp.getString("appid", "");// 获取appid
			Micha_getmsg_biz showmsg_biz = new Micha_getmsg_biz(context,
					appid, "showOffers");
			showmsg_biz.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			startHTML(context, "4");
		}

	}

	/**
	 * 打开状态说明页面
	 * 
	 * @param context
	 * @param state
	 */
	public static void startHTML(Context context, String state) {
		Intent h5intent = new Intent(context, Micha_Activity_introduce.class);
		// The state becomes a query parameter; for example, state "2" gives URL +
		// "/sdk/msg.html?code=2".
		String path = Micha_Constant.URL + "/sdk/msg.html?code=" + state;

		h5intent.putExtra("url", path);
		context.startActivity(h5intent);
	}

}
