/*
 * Shows the reward from opening a treasure: type 0 is a time-fragment card, and types 1 to 4 are
 * bags worth 50000, 100000, 150000 and 200000 e币. Touches outside do not close it. The get button
 * closes it and shows a matching toast. A type outside 0 to 4 leaves the layout's defaults and
 * shows no toast on click.
 */
package com.ixriro.zhuan.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixriro.zhuan.R;

public class SJCardDialog extends Dialog implements OnClickListener{

	private Context context;
	private int type;
	private BSToast bsToast;
	private String content;
	public SJCardDialog(Context context,String content, int type) {
		this(context, R.style.zk_AlertDialogStyle);
		
		this.context = context;
		this.type = type;
		this.content = content;
		bsToast = BSToast.createToastConfig();
		initDialogView();
	}
	
	private void initDialogView(){
		View view = View.inflate(context, R.layout.dialog_compcard, null);
		setContentView(view);
		// Outside taps are ignored, so the dialog closes through the get button or the back key.
		setCanceledOnTouchOutside(false);
		initView(view);
	}
	
	private void initView(View view){
		ImageView img = (ImageView) view.findViewById(R.id.dl_comp_img);
		TextView content = (TextView) view.findViewById(R.id.dl_comp_content);
		TextView get = (TextView) view.findViewById(R.id.dl_comp_get);
		
		content.setGravity(Gravity.CENTER);
		get.setOnClickListener(this);
		
		if(type==0){
			img.setImageResource(R.drawable.tr_spp);
			content.setText("哇哦，捡到了一张时间碎片卡片");
		}else if(type==1){
			img.setImageResource(R.drawable.opentr1);
			content.setText("恭喜您获得一袋金币，价值50000e币");
		}else if(type==2){
			img.setImageResource(R.drawable.opentr2);
			content.setText("恭喜您获得一袋蓝宝石，价值100000e币");
		}else if(type==3){
			img.setImageResource(R.drawable.opentr3);
			content.setText("恭喜您获得一袋红宝石，价值150000e币");
		}else if(type==4){
			img.setImageResource(R.drawable.opentr4);
			content.setText("恭喜您获得一袋绿宝石，价值200000e币");
		}
		
	}
	
	public SJCardDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dl_comp_get:
			dismiss();
			// The card reward uses the image-less toast, while the bags of 1 to 4 use the toast
			// with the image, naming the same amounts as points.
			if(type==0){
				bsToast.ToastNoShow(context, "领取成功，请到我的宝库中查看");
			}else if(type==1){
				bsToast.ToastShow(context, "领取成功，成功获得50000积分");
			}else if(type==2){
				bsToast.ToastShow(context, "领取成功，成功获得100000积分");
			}else if(type==3){
				bsToast.ToastShow(context, "领取成功，成功获得150000积分");
			}else if(type==4){
				bsToast.ToastShow(context, "领取成功，成功获得200000积分");
			}
			break;

		default:
			break;
		}
	}
}
