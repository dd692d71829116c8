/*
 * Shows a list of games and opens a details screen for the tapped one. On view creation it fetches
 * fresh data when the stored "wgTime" differs from today's formatted date, or when no cached
 * response exists; otherwise it parses the cached JSON. A successful fetch stores the date and
 * caches the body before parsing. parsJson reports the outcome to mHandler, which copies the
 * parsed games into the list the adapter holds and refreshes it, or shows an error toast.
 */
package com.ixriro.zhuan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.ixriro.zhuan.GamewDetailsActivity;
import com.ixriro.zhuan.R;
import com.ixriro.zhuan.adapter.GameCenterAdapter;
import com.ixriro.zhuan.entity.GameListBean;
import com.ixriro.zhuan.entity.NewGameBean;
import com.ixriro.zhuan.util.ACache;
import com.ixriro.zhuan.util.Base64Encoder;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.util.Utils;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WeekGameFragment extends Fragment {
	private List<NewGameBean> gamelist;
	private ListView edgame_lv;
	private View view;
	private static final int GAME_SUCEESS = 1;
	private static final int GAME_FAIL = 2;
	private List<NewGameBean> games = new ArrayList<NewGameBean>();
	private GameCenterAdapter adapter;
	private String encode;
	Gson gson;
	ACache aCache;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = View.inflate(getActivity(), R.layout.fragemt_edgame, null);
		String name = SharePerUtils.getString(getActivity(), "userName", "");
		// The user name plus a fixed suffix, Base64-encoded, is appended to each game URL as the
		// zkg parameter.
		encode = Base64Encoder.encode(name + "YOUR_SALT");
		gson = new Gson();
		// Kept in a field so the network callback can still write the cache after the fragment
		// loses its activity.
		aCache = ACache.get(getActivity());
		initView();
		return view;
	}

	private void initView() {
		edgame_lv = (ListView) view.findViewById(R.id.edgame_lv);
		// The adapter keeps a reference to games, so later refreshes only need
		// notifyDataSetChanged.
		adapter = new GameCenterAdapter(getActivity(), games);
		edgame_lv.setAdapter(adapter);
		String cTime = Utils.formatData(new Date());
		String wgTime = SharePerUtils.getString(getActivity(), "wgTime", "");
		// On first run the stored value is "", which never equals a formatted date, so a fetch
		// always happens; later the fetch happens at most once per formatted date unless the cache
		// is missing.
		if (!wgTime.equals(cTime)) { // 刷新
			EDGameThread gameThread = new EDGameThread();
			Thread thread = new Thread(gameThread);
			thread.start();
		} else {
			String gamegameCache = aCache.getAsString("wgameCache");
			// The cache lifetime set on write can expire before the date changes; the null check
			// covers that case.
			if (gamegameCache != null) { // 有缓存
				parsJson(gamegameCache);
			} else { // 无缓存
				EDGameThread gameThread = new EDGameThread();
				Thread thread = new Thread(gameThread);
				thread.start();
			}
		}

		edgame_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position maps straight into games, the same list handed to the adapter.
				NewGameBean gameBean = games.get(position);
				Intent intent = new Intent();
				intent.putExtra("game_name", gameBean.getGamename());
				intent.putExtra("game_des", gameBean.getGamedec());
				// The encoded user value travels with the game link so the target page receives
				// it.
				intent.putExtra("game_address", gameBean.getUrl() + "?zkg="
						+ encode);
				intent.putExtra("game_icon", gameBean.getGameimg());
				intent.putExtra("game_bg", gameBean.getGamebaking());
				intent.putExtra("game_id", gameBean.getId());
				intent.putExtra("time", gameBean.getTime());
				// A gold count of zero is passed as an explicit 0 award; any other count is passed
				// unchanged.
				if (gameBean.getGoldnum() == 0) {
					intent.putExtra("award", 0);
				} else {
					intent.putExtra("award", gameBean.getGoldnum());
				}
				intent.setClass(getActivity(), GamewDetailsActivity.class);
				startActivity(intent);
			}
		});
	}

	public void getEDGame(String url) throws IOException {

		Request request = new Request.Builder().url(url).build();
		OkHttpUtil.enqueue(request, new com.squareup.okhttp.Callback() {

			@Override
			public void onFailure(Request request, IOException e) {
				Message msg = mHandler.obtainMessage();
				msg.what = GAME_FAIL;
				mHandler.sendMessage(msg);
			}

			@Override
			public void onResponse(Response response) throws IOException {
				if (response.isSuccessful()) {
					try {
						String result = response.body().string();
						String wgTime = Utils.formatData(new Date());
						// The response may arrive after the fragment is detached, when getActivity
						// returns null.
						if (getActivity() != null) {
							SharePerUtils.putString(getActivity(), "wgTime", wgTime);
						}
						// Cached before parsing, so a body that fails to parse is still stored and
						// will be reparsed on the next same-day view.
						aCache.put("wgameCache", result, 600);
						parsJson(result);
					} catch (Exception e) {
						Message msg = mHandler.obtainMessage();
						msg.what = GAME_FAIL;
						mHandler.sendMessage(msg);
					}
				} else {
					Message msg = mHandler.obtainMessage();
					msg.what = GAME_FAIL;
					mHandler.sendMessage(msg);
				}

			}
		});

	}

	private void parsJson(String result) {
		try {
			// A null result or a mismatched shape throws here and is reported as GAME_FAIL.
			GameListBean listAll = gson.fromJson(result, GameListBean.class);
			// Written before the message is sent, so the handler reads this list once it runs.
			gamelist = listAll.getGamelist();
			Message msg = mHandler.obtainMessage();
			msg.what = GAME_SUCEESS;
			mHandler.sendMessage(msg);
		} catch (Exception e) {
			Message msg = mHandler.obtainMessage();
			msg.what = GAME_FAIL;
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * Lets the fetch start from a plain thread; a thrown IOException is only printed, with no
	 * failure message sent.
	 */
	class EDGameThread implements Runnable {
		@Override
		public void run() {
			String url = "http://www.app-server.example/game/getgameList?type=1";
			try {
				getEDGame(url);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case GAME_SUCEESS:
				// Replacing the contents in place keeps the adapter's reference valid.
				games.clear();
				games.addAll(gamelist);
				adapter.notifyDataSetChanged();
				break;
			case GAME_FAIL:
				// The toast needs an attached activity, so a failure after detaching is silently
				// dropped.
				if (getActivity() != null) {
					Toast.makeText(getActivity(), "服务器异常！", Toast.LENGTH_SHORT)
							.show();
				}
				break;
			default:
				break;
			}
		}
	};
}
