/*
 * Shows a list of entries for the stored user and lets the user compose a card from an eligible
 * one. onStart runs CompThread, whose parsed result goes into trlist and reaches handler as
 * what=1, replacing the adapter's list. Tapping an entry whose statue is 1 opens a confirmation
 * dialog; confirming runs CompCardThread, which sends curPostion as the id and posts the parsed
 * CompCard as what=2. The handler then shows a CardDialog, reloads the list and sends the
 * "ezhuan.update.imui" broadcast.
 */
package com.ixriro.zhuan.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixriro.zhuan.R;
import com.ixriro.zhuan.adapter.CompAdapter;
import com.ixriro.zhuan.entity.CompCard;
import com.ixriro.zhuan.entity.IntStatue;
import com.ixriro.zhuan.entity.ListBean;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.view.BSToast;
import com.ixriro.zhuan.view.CardDialog;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CompuseFragment extends Fragment {

	private View view;
	private ListView lv;
	/**
	 * Backing list of the adapter. It is changed only in handler case 1, on the main thread.
	 */
	private List<IntStatue> list=new ArrayList<IntStatue>();
	private CompAdapter adapter;
	/**
	 * Last list fetched by getCompInfo. It is written on the network callback thread and copied
	 * into list by the handler.
	 */
	private List<IntStatue> trlist;
	private String name;
	/**
	 * One-based id of the last tapped row. CompCardThread reads it when it builds the compose
	 * request.
	 */
	private int curPostion = 0;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = View.inflate(getActivity(), R.layout.frag_comp, null);
		name =  SharePerUtils.getString(getActivity(),"userName" ,"");
		initView();
		initData();
		return view;
		
	}
	
	private void initView() {
		lv= (ListView) view.findViewById(R.id.comp_lv);
	}
	
	private void initData() {
		adapter = new CompAdapter(getActivity(), list);
		lv.setAdapter(adapter);
		adapter.setOnCompClickListener(new CompAdapter.OnCompClickListener() {
			@Override
			public void OnCompClick(int position) {
				// Tapping position 0 sets curPostion to 1, so the id sent to the server is the row
				// index plus one.
				curPostion = position+1;
				// Shows the same refusal toast both for an empty list and for any statue other
				// than 1.
				if (list.size() != 0) {
					IntStatue intStatue = list.get(position);
					int statue = intStatue.getStatue();
					if (statue == 1) {
						openDialog();
					} else {
						BSToast config = BSToast.createToastConfig();
						config.ToastShow(getActivity() ,"对不起，未满足合成条件");
					}
				} else {
					BSToast config = BSToast.createToastConfig();
					config.ToastShow(getActivity() ,"对不起，未满足合成条件");
				}
				
			}
		});
	}
	
	
	
	@Override
	public void onStart() {
		super.onStart();
		// The list is fetched again each time the fragment starts, not only on creation.
		CompThread compThread = new CompThread();
		Thread thread = new Thread(compThread);
		thread.start();
	}
	
	
	/**
	 * Reuses the dialog_findtr layout: the single acknowledge button is hidden and the yes/no pair
	 * is shown. Only "yes" starts the compose request.
	 */
	public void openDialog() {
		Dialog dialog = new Dialog(getActivity(),R.style.alert_dialog);
		dialog.setContentView(R.layout.dialog_findtr);
		TextView know = (TextView) dialog.findViewById(R.id.tr_konw);
		TextView content = (TextView) dialog.findViewById(R.id.dlall_content);
		TextView yes = (TextView) dialog.findViewById(R.id.dlall_yes);
		TextView no = (TextView) dialog.findViewById(R.id.dlall_no);
		know.setVisibility(View.GONE);
		yes.setVisibility(View.VISIBLE);
		no.setVisibility(View.VISIBLE);
		content.setText("合成有风险，炼卡需谨慎");
		no.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CompCardThread cardThread = new CompCardThread();
				Thread thread = new Thread(cardThread);
				thread.start();
				// The dialog closes right after the thread starts; the result appears later
				// through handler case 2.
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	

	
	class CompThread implements Runnable{
		@Override
		public void run() {
			String url="http://www.cardhub.example/treasureController/find_comp?username="+Uri.encode(name);
			try {
				getCompInfo(url);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
	}
	class CompCardThread implements Runnable{
		@Override
		public void run() {
			// name is URL-encoded here, and curPostion is read when the thread runs.
			String url="http://www.cardhub.example/treasureController/compose?username="+ Uri.encode(name)+"&id="+curPostion;
			try {
				getCompCardInfo(url);
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
		
	}
	/**
	 * 合成一张卡片
	 * @param url
	 * @throws IOException
	 */
	void getCompCardInfo(String url) throws IOException {

		// Enqueues the compose request. A parsed CompCard goes to handler as what=2 with the card
		// in obj. A parse error or a transport failure sends what=2 with no obj. A non-successful
		// status sends nothing.
		Request request = new Request.Builder().url(url).build();
		OkHttpUtil.enqueue(request, new com.squareup.okhttp.Callback() {

			@Override
			public void onResponse(Response response) throws IOException {
				Gson gson = new Gson();
				if (response.isSuccessful()) {
					try {
						CompCard card = gson.fromJson(response.body().charStream(),
								CompCard.class);
						Message msg = handler.obtainMessage();
						msg.obj = card;
						msg.what =2;
						handler.sendMessage(msg);
					} catch (Exception e) {
						// obj stays null here. In case 2 the cast then yields null and
						// card.getStatue throws, which the catch turns into the fallback
						// CardDialog.
						handler.sendEmptyMessage(2);
					}

				} 

			}

			@Override
			public void onFailure(Request request, IOException e) {
				handler.sendEmptyMessage(2);
			}
		});
	}
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (trlist != null && adapter != null) {
					list.clear();
					list.addAll(trlist);
					adapter.notifyDataSetChanged();
				}
				break;
			case 2:
				try {
					CompCard card = (CompCard) msg.obj;
					int statue = card.getStatue();
					int id = card.getId();
					int xzType = card.getXzType();
					// The last CardDialog argument is 1 when statue is 1 and 0 otherwise. Both
					// branches reload the list and send the same broadcast.
					if (statue == 1) {
						CardDialog dialog=new CardDialog(getActivity(),id,xzType,1);
						dialog.setCanceledOnTouchOutside(true);
						dialog.show();
						CompThread compThread = new CompThread();
						Thread thread = new Thread(compThread);
						thread.start();
						Intent intent = new Intent("ezhuan.update.imui");
						getActivity().sendBroadcast(intent);
					} else {
						CardDialog dialog=new CardDialog(getActivity(),id,xzType,0);
						dialog.setCanceledOnTouchOutside(true);
						dialog.show();
						CompThread compThread = new CompThread();
						Thread thread = new Thread(compThread);
						thread.start();
						Intent intent = new Intent("ezhuan.update.imui");
						getActivity().sendBroadcast(intent);
					}
				} catch (Exception e) {
					// Fallback for a missing or unreadable card. Unlike the branches above, it
					// neither reloads the list nor sends the broadcast.
					CardDialog dialog=new CardDialog(getActivity(),1,2,0);
					dialog.setCanceledOnTouchOutside(true);
					dialog.show();
				}
				break;

			default:
				break;
			}
		}
	};
	

	
	
	
	/**
	 * Only a successful response updates trlist and posts what=1. onFailure does nothing, so the
	 * current list stays as it is.
	 */
	void getCompInfo(String url) throws IOException {

		Request request = new Request.Builder().url(url).build();
		OkHttpUtil.enqueue(request, new com.squareup.okhttp.Callback() {
			@Override
			public void onResponse(Response response) throws IOException {
				Gson gson = new Gson();
				if (response.isSuccessful()) {
					ListBean listBean = gson.fromJson(response.body().charStream(),
							ListBean.class);
					trlist = listBean.getComplist();
					Message msg = handler.obtainMessage();
					msg.what =1;
					handler.sendMessage(msg);

				} 

			}

			@Override
			public void onFailure(Request request, IOException e) {
				
			}
		});

	}
	
	
}
