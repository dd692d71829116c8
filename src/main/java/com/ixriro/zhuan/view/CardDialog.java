/*
 * Shows the result of combining cards. When statue is 1, type picks the image and message: type 1
 * is a zodiac card chosen by xzType 1 to 12, types 2 to 5 are season cards, 6 is a make-up sign-in
 * card and 7 a treasure, and any other type shows a data-error message. Any other statue shows a
 * failure message in red. The get button closes the dialog and shows an image-less toast that
 * matches the outcome.
 */
package com.ixriro.zhuan.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixriro.zhuan.R;

public class CardDialog extends Dialog implements OnClickListener{

	private Context context;
	private int type;
	private int xzType;
	private int statue;
	private BSToast bsToast;
	/**
	 * This delegates to the theme constructor, stores the fields, and only then inflates the view,
	 * because initView reads type, xzType and statue.
	 */
	public CardDialog(Context context, int type,int xzType,int statue) {
		this(context, R.style.zk_AlertDialogStyle);
		
		this.context = context;
		this.type = type;
		this.xzType = xzType;
		this.statue = statue;
		bsToast = BSToast.createToastConfig();
		initDialogView();
	}
	
	private void initDialogView(){
		View view = View.inflate(context, R.layout.dialog_compcard, null);
		setContentView(view);
		
		initView(view);
	}
	
	private void initView(View view){
		ImageView img = (ImageView) view.findViewById(R.id.dl_comp_img);
		TextView content = (TextView) view.findViewById(R.id.dl_comp_content);
		TextView get = (TextView) view.findViewById(R.id.dl_comp_get);
		get.setOnClickListener(this);
		if(statue==1){
			if(type==1){
				// An xzType outside 1 to 12 sets neither image nor text, so the layout's defaults
				// stay visible.
				switch (xzType) {
				case 1:
					img.setImageResource(R.drawable.tr_sy);
					content.setText("恭喜您获得一张双鱼卡");
					break;
				case 2:
					img.setImageResource(R.drawable.tr_by);
					content.setText("恭喜您获得一张白羊卡");
					break;
				case 3:
					img.setImageResource(R.drawable.tr_jn);
					content.setText("恭喜您获得一张金牛卡");
					break;
				case 4:
					img.setImageResource(R.drawable.tr_szz);
					content.setText("恭喜您获得一张双子卡");
					break;
				case 5:
					img.setImageResource(R.drawable.tr_jx);
					content.setText("恭喜您获得一张巨蟹卡");
					break;
				case 6:
					img.setImageResource(R.drawable.tr_sz);
					content.setText("恭喜您获得一张狮子卡");
					break;
				case 7:
					img.setImageResource(R.drawable.tr_cn);
					content.setText("恭喜您获得一张处女卡");
					break;
				case 8:
					img.setImageResource(R.drawable.tr_tp);
					content.setText("恭喜您获得一张天秤卡");
					break;
				case 9:
					img.setImageResource(R.drawable.tr_tx);
					content.setText("恭喜您获得一张天蝎卡");
					break;
				case 10:
					img.setImageResource(R.drawable.tr_ss);
					content.setText("恭喜您获得一张射手卡");
					break;
				case 11:
					img.setImageResource(R.drawable.tr_mj);
					content.setText("恭喜您获得一张摩羯卡");
					break;
				case 12:
					img.setImageResource(R.drawable.tr_sp);
					content.setText("恭喜您获得一张水瓶卡");
					break;
				}
			}else if(type==2){
				img.setImageResource(R.drawable.tr_c);
				content.setText("恭喜您获得一张春季卡");
			}else if(type==3){
				img.setImageResource(R.drawable.tr_x);
				content.setText("恭喜您获得一张夏季卡");
			}else if(type==4){
				img.setImageResource(R.drawable.tr_q);
				content.setText("恭喜您获得一张秋季卡");
			}else if(type==5){
				img.setImageResource(R.drawable.tr_d);
				content.setText("恭喜您获得一张冬季卡");
			}else if(type==6){
				img.setImageResource(R.drawable.tr_bq);
				content.setText("恭喜您获得一张补签卡");
			}else if(type==7){
				img.setImageResource(R.drawable.tr_tr);
				content.setText("恭喜您获得一个大宝藏");
			}else{
				img.setImageResource(R.drawable.comp_rsj);
				content.setText("Sorry，数据出错了");
			}
		}else{
			// Failure ignores type entirely and also turns the message text red.
			img.setImageResource(R.drawable.tr_sb);
			content.setTextColor(content.getResources().getColor(R.color.red));
			content.setText("很遗憾,合成失败了");
		}
		
		
	}
	
	/**
	 * This constructor only applies the theme and stores the context; it inflates no content and
	 * leaves statue at 0.
	 */
	public CardDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dl_comp_get:
			// The toast uses the stored context, so it still shows after the dialog is gone.
			dismiss();
			if(statue==1){
				bsToast.ToastNoShow(context, "领取成功，请到我的宝库中查看");
			}else{
				bsToast.ToastNoShow(context, "很遗憾，您合成失败了");
			}
			break;

		default:
			break;
		}
	}
}
