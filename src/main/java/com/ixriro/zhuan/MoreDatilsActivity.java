/*
 * Shows a profile editing screen that loads saved nickname, QQ, Alipay, phone, bind flag and real
 * name from SharePerUtils, fills the form, and on save either forwards the entered values to
 * BindPhoneActivity or sends an update request from a background thread. It also runs an avatar
 * flow: the popup offers camera or gallery, and the picked image is written to a file and cropped
 * by the system crop intent. The crop is saved into cameraFile and uploaded by multipart POST,
 * after which requestTouXiang fetches the new image address and stores it under "tximg". Network
 * callbacks never touch views directly; they post numbered messages to mHandler, which shows
 * toasts, reloads the avatar or finishes the activity on the UI thread.
 */
package com.ixriro.zhuan;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.entity.TouXiangBean;
import com.ixriro.zhuan.entity.UserInfoBean;
import com.ixriro.zhuan.http.HttpAddress;
import com.ixriro.zhuan.util.CommonUtil;
import com.ixriro.zhuan.util.LogUtil;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.util.Utils;
import com.ixriro.zhuan.view.CircleImageView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 更多详细资料
 * 
 */
public class MoreDatilsActivity extends BaseActivity implements
		OnClickListener {

	/**
	 * Request codes passed to startActivityForResult; onActivityResult uses them to tell camera,
	 * gallery and crop results apart.
	 */
	private static final int INTENT_CAMERA = 1;
	/** 引用已有照片 */
	private static final int INTENT_PICTURE = 2;
	/** 图片剪切 */
	private static final int INTENT_CROP = 3;
	
	/**
	 * Appended as text into the camera file name built in showPopu.
	 */
	String name ;
	
	/**
	 * Passed to getExternalFilesDir, where null selects the app's root external files directory.
	 */
	private static String IMAGE_FILE_LOCATION = null;

	/**
	 * Popup views are created fresh by each showPopu call, so the pz, confirmButton and
	 * cancleButton branches of onClick rely on showPopu having run first.
	 */
	private PopupWindow popupWindow;
	private View popupWindowView;
	private Button confirmButton;
	private Button cancleButton;
	private Context mContext;
	private EditText etphone;//手机号
	private EditText etninch;//呢称
	private EditText etqq;//qq
	private EditText etzhifbao;//支付宝账号
	private EditText zfbName;//支付宝名称
	private CircleImageView photo1;//头像显示

	/**
	 * Saved values read in onCreate; the save handler compares the new input with eqq, alipay and
	 * ephone to decide whether phone binding is needed.
	 */
	private String nickName; 
	/**
	 * phone, nin, qq, zhif and zfbname2 hold the trimmed form text captured on each save click,
	 * and UpdateThread and the OkHttp callback read them later from other threads.
	 */
	String phone;//手机号
	private String eqq;
	private String alipay;	
	private String ephone;
	String nin;
	String eamil ;
	private String imim;
	String qq;
	/**
	 * Replaced by every showPopu call; the cropped bitmap is written into it and that file is
	 * uploaded.
	 */
	private File cameraFile;
	private String yname;
	private RelativeLayout changePhoto;
	private String zfbname2;
	/**
	 * Compared with "1" in the save handler, which per its comment means no phone is bound yet.
	 */
	private String isBind;
	private String realName;//支付宝真实姓名
	String zhif;
	int status;
	/**
	 * Holds only the latest dialog from showDialog; closeDialog dismisses whatever this field
	 * refers to when its delay ends.
	 */
	private Dialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Preferences are read before inviewwansh because it fills the form from these fields; a
		// missing key yields "".
		super.onCreate(savedInstanceState);
		mContext = this;
		yname = SharePerUtils.getString(this, "userName", "");
		nickName = SharePerUtils.getString(this, "nickName", "");
		eqq = SharePerUtils.getString(this, "qq", "");
		ephone = SharePerUtils.getString(this, "phone", "");
		alipay = SharePerUtils.getString(this, "alipay", "");
		isBind = SharePerUtils.getString(this, "isBind", "");
		realName = SharePerUtils.getString(this, "realName", "");
		inviewwansh();
	}

	@Override
	protected void onStart() {
		// Runs each time the screen becomes visible, so the avatar is reloaded from the stored
		// "tximg" address; Picasso shows the default picture while loading and if loading fails.
		super.onStart();
		String tximg = SharePerUtils.getString(getBaseContext(), "tximg", "");
		LogUtil.e("ezhuan", "头像地址：" + tximg);
		if (tximg != null && !"".equals(tximg)) {
			Picasso.with(this).load(tximg).placeholder(R.drawable.touxiang1).error(R.drawable.touxiang1).into(photo1);
		} else {
			photo1.setImageResource(R.drawable.touxiang1);
		}
	}
	
	private void closeDialog(){
		// Dismisses the dialog 2000 ms later on the main thread through mHandler; it must follow
		// showDialog, which sets the dialog field.
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				dialog.dismiss();
				
			}
		}, 2000);
	}
	
	private void showDialog(String data){
		 // Builds a title-less dialog from the popuwindowmoney layout, hides its image and shows
		 // the message in white; touching outside also cancels it.
		 dialog=new Dialog(MoreDatilsActivity.this,R.style.dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View v =View.inflate(MoreDatilsActivity.this, R.layout.popuwindowmoney, null);
		dialog.setContentView(v);
		TextView pp_money = (TextView) v.findViewById(R.id.pp_money);
		ImageView jb = (ImageView) v.findViewById(R.id.pp_jb);
		jb.setVisibility(View.GONE);
		pp_money.setTextColor(Color.WHITE);
		pp_money.setText(data);
		dialog.setCanceledOnTouchOutside(true);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
        dialogWindow.setAttributes(p);
        
		dialog.show();
	}
	
	// 头像请求
	private void requestTouXiang() {
		HttpUtils utils = new HttpUtils();
		utils.configCurrentHttpCacheExpiry(3);
		// GET request carrying the user name; it is called after a successful upload to learn
		// where the new avatar is stored.
		utils.send(HttpRequest.HttpMethod.GET,
				"http://www.appserver.example/user/obtainimg?name=" + yname,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtil.e("ezhuan", "请求头像失败" + error.getMessage());
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						System.out.println(responseInfo.result);
						Gson gson = new Gson();
						// The address is written to "tximg" before message 4 is sent, so the
						// handler reads the new value when it reloads the picture.
						TouXiangBean xiangBean = gson.fromJson(responseInfo.result,
								TouXiangBean.class);
						SharePerUtils.putString(MoreDatilsActivity.this, "tximg",
								xiangBean.getImg());
						mHandler.obtainMessage(4).sendToTarget();
					}
				});
	}

	/**
	 * 更多资料 点击完善后显示
	 */
	@SuppressLint("ResourceAsColor")
	private void inviewwansh() {
		// Inflates the layout and binds every view and listener; message 3 calls it again, which
		// rebuilds the form from the fields loaded in onCreate rather than from what was typed.
		setContentView(R.layout.more_datils);
		TextView tit3 = (TextView) findViewById(R.id.title);
		LinearLayout layout = (LinearLayout) findViewById(R.id.liner7);
		tit3.setText("修改资料");
		changePhoto = (RelativeLayout) findViewById(R.id.changePhoto);
		changePhoto.setOnClickListener(this);
		photo1 = (CircleImageView) findViewById(R.id.photo1);// 显示头像
		etphone = (EditText) findViewById(R.id.et_more_name);
		etninch = (EditText) findViewById(R.id.et_ninch);
		zfbName = (EditText) findViewById(R.id.et_zhifbaoName);
		LinearLayout setting_back = (LinearLayout) findViewById(R.id.setting_back);
		setting_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		etqq = (EditText) findViewById(R.id.et_qq);
		etzhifbao = (EditText) findViewById(R.id.et_zhifbao);
		LinearLayout btnsave = (LinearLayout) findViewById(R.id.btn_save);

		btnsave.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Captured on each click so the background update uses exactly the text present at
				// save time.
				phone = etphone.getText().toString().trim();//手机号码
				nin = etninch.getText().toString().trim();
				qq = etqq.getText().toString().trim();
				zhif = etzhifbao.getText().toString().trim();//支付宝账号
				zfbname2= zfbName.getText().toString().trim();//支付宝名称

				SharePerUtils.getString(getBaseContext(), "tximg", "");// 获取保存的头像图片

				// For an unbound account, an Alipay entry containing any Chinese character is
				// rejected. Otherwise a non-empty phone is required, and all five values go to
				// BindPhoneActivity under the extras "qq", "nice", "alipay", "phone" and
				// "realName", after which this screen closes.
				if(isBind.equals("1")){//未绑定手机号码
					isChinese(zhif);
					if(isChinese(zhif)){
						Toast.makeText(MoreDatilsActivity.this, "请填写正确的支付宝帐号",Toast.LENGTH_SHORT).show();
					}else{
						if(phone.equals("")||phone==null){
							Toast.makeText(MoreDatilsActivity.this, "请将手机号等信息完善",Toast.LENGTH_SHORT).show();
							
						}else{
							Intent intent = new Intent();
							intent.putExtra("qq", qq);
							intent.putExtra("nice", nin);
							intent.putExtra("alipay", zhif);
							intent.putExtra("phone", phone);
							intent.putExtra("realName", zfbname2);
							intent.setClass(MoreDatilsActivity.this, BindPhoneActivity.class);
							startActivity(intent);
							finish();
						}
					}
					
				}else{
					isChinese(zhif);
					if(isChinese(zhif)){
						Toast.makeText(MoreDatilsActivity.this, "请填写正确的支付宝帐号",Toast.LENGTH_SHORT).show();
					}else{
						// A direct update is sent only when QQ, Alipay and phone all equal their
						// saved values; changing only the nickname or real name never needs
						// binding. Example: saved QQ "123" and typed "456" makes eqq.equals(qq)
						// false, so the values go to BindPhoneActivity.
						if(eqq.equals(qq)&&alipay.equals(zhif)&&ephone.equals(phone)){
							if(phone.equals("")||nin.equals("")){
								// Empty phone or nickname shows a message dialog that closes
								// itself after two seconds.
								showDialog("请完善手机等信息后在提交");
								closeDialog();
							}else{
								// The request is started off the main thread through UpdateThread.
								UpdateThread ut = new UpdateThread();
								Thread thread = new Thread(ut);
								thread.start();
							}
							
						}else{
							if(phone.equals("")||phone==null){
								Toast.makeText(MoreDatilsActivity.this, "请将手机号等信息完善",Toast.LENGTH_SHORT).show();
								
							}else{
								Intent intent = new Intent();
								intent.putExtra("qq", qq);
								intent.putExtra("nice", nin);
								intent.putExtra("alipay", zhif);
								intent.putExtra("phone", phone);
								intent.putExtra("realName", zfbname2);
								intent.setClass(MoreDatilsActivity.this, BindPhoneActivity.class);
								startActivity(intent);
								finish();
							}
						}
						
					}
					
					
				}
				

			}
		});

		// The literal text "null" is treated like an empty value; an empty nickname falls back to
		// the user name.
		if(!nickName.equals("null")&&!"".equals(nickName)){
			etninch.setText(nickName);//昵称
		}else{
			etninch.setText(yname);//昵称和用户名相同
		}
		if(!eqq.equals("null")&&!"".equals(eqq)){
			etqq.setText(eqq);//qq号
		}else{
			etqq.setText("");//qq号
		}
		if(!alipay.equals("null")&&!"".equals(alipay)){
			etzhifbao.setText(alipay);//支付宝账号
		}else{
			etzhifbao.setText("");//支付宝账号
		}
		if(!ephone.equals("null")&&!"".equals(ephone)){
			etphone.setText(ephone);//手机号
		}else{
			etphone.setText("");//手机号
		}
		if(!ephone.equals("null")&&!"".equals(ephone)){
			etphone.setText(ephone);//手机号
		}else{
			etphone.setText("");//手机号
		}
		
		if(!realName.equals("null")&&!"".equals(realName)){
			zfbName.setText(realName);
		}else{
			zfbName.setText("");
		}

	}
	
	/**
	 * Returns true as soon as one character falls in the matched CJK ideograph range, so "abc中" is
	 * true at index 3, while "" and pure ASCII give false. The pattern is compiled again for each
	 * character.
	 */
	private boolean isChinese(String txt){
		boolean isch = false;
		char[] cc = txt.toCharArray();
		for(int i = 0; i < cc.length; i++ ){
		//2、将这个字符的值转换成字符串类型
		char cd = cc[i];
		String str = String.valueOf(cd);
		//3、通过正则表达式的形式判断这个字符串是否为中文汉字
		String regex = "[\u4e00-\u9fa5]";
		//4、声明一个pattern对象。并对正则表达式进行编译。
		Pattern p = Pattern.compile(regex);
		//5、通过pattern对象获取match匹配对象
		Matcher m = p.matcher(str);
		//6.通过匹配结果 判断字符是不是中文。
		if(m.matches()){
			
			isch = true;
			break;
		}
		}
		
		return isch;
	}

	/**
	 * Created on the main thread, so messages posted from network threads run here on the UI
	 * thread. Codes: 1 saved (opens TabRadioBActivity when "isWsmm" is true), 2 update succeeded,
	 * 3 rebuild the form with a network toast, 4 reload the uploaded avatar, 5 upload failed, 6
	 * update failed.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				Toast.makeText(MoreDatilsActivity.this, "保存完成", Toast.LENGTH_SHORT).show();
				boolean isWsmm = SharePerUtils.getBoolean(mContext, "isWsmm",
						false);
				if (isWsmm) {
					startActivity(new Intent(MoreDatilsActivity.this,
							TabRadioBActivity.class));
					finish();
				} else {
					finish();

				}

				break;
			case 2:
				Toast.makeText(MoreDatilsActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
				finish();
				break;
			case 3:
				inviewwansh();
				Toast.makeText(MoreDatilsActivity.this, "请检查您的网络！！", Toast.LENGTH_SHORT).show();

				break;
			case 4:
				Toast.makeText(MoreDatilsActivity.this, "头像上传成功", Toast.LENGTH_SHORT).show();
				String tximg = SharePerUtils.getString(getBaseContext(), "tximg",
						"");
				Picasso.with(MoreDatilsActivity.this).load(tximg).placeholder(R.drawable.touxiang1).error(R.drawable.touxiang1).into(photo1);
				break;
			case 5:
				Toast.makeText(MoreDatilsActivity.this, "上传头像失败", Toast.LENGTH_SHORT).show();
				break;
			case 6:
				Toast.makeText(MoreDatilsActivity.this, "修改信息失败", Toast.LENGTH_SHORT).show();
				finish();
				break;
			}

		}

	};
	int flag = 0;

	/**
	 * Runs on a plain thread because it reads the IMEI; urlwansh receives yname as both the first
	 * and third argument, and their order must match that method's parameters.
	 */
	class UpdateThread implements Runnable {

		@Override
		public void run() {
			imim = Utils.getImei(MoreDatilsActivity.this);
			String url = HttpAddress.urlwansh(yname, imim, yname, nin,
					zhif, qq, eamil, phone,zfbname2);
			try {
				getUpdateInfo(url);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Enqueues the request on OkHttp, so both callbacks run off the UI thread and only write
	 * preferences and post messages. Success needs an HTTP success code and a status of "1"; only
	 * then are nickName, qq, alipay and phone saved and message 2 posted. Every other outcome
	 * posts 6, which also finishes the screen.
	 */
	void getUpdateInfo(String url) throws IOException {
		Request request = new Request.Builder().url(url).build();
		OkHttpUtil.enqueue(request, new Callback() {

			@Override
			public void onResponse(Response response) throws IOException {
				Gson gson = new Gson();
				if (response.isSuccessful()) {
					UserInfoBean userInfoBean = gson.fromJson(response.body()
							.charStream(), UserInfoBean.class);
					if (userInfoBean.getStutas().equals("1")) {

						SharePerUtils.putString(MoreDatilsActivity.this,
								"nickName", nin);
						SharePerUtils.putString(MoreDatilsActivity.this, "qq",
								qq);
						SharePerUtils.putString(MoreDatilsActivity.this,
								"alipay", zhif);
						SharePerUtils.putString(MoreDatilsActivity.this,
								"phone", phone);

						Message msg = mHandler.obtainMessage();
						msg.what = 2;
						mHandler.sendMessage(msg);

					} else {

						Message msg = mHandler.obtainMessage();
						msg.what = 6;
						mHandler.sendMessage(msg);

					}

				} else {
					Message msg = mHandler.obtainMessage();
					msg.what = 6;
					mHandler.sendMessage(msg);
				}

			}

			@Override
			public void onFailure(Request request, IOException e) {

				Message msg = mHandler.obtainMessage();
				msg.what = 6;
				mHandler.sendMessage(msg);

			}
		});
	}

	/**
	 * 显示PopuWindow 用于上传头像
	 */
	private void showPopu() {
		// Without external storage the avatar cannot change; otherwise a new target file is named
		// from a random number below 20000, name, the current time and ".jpg".
		if (!CommonUtil.isExitsSdcard()) {
			Toast.makeText(this, "SD卡不存在，不能更改头像", Toast.LENGTH_SHORT).show();
		} else {
			int i = new Random().nextInt(20000);

			cameraFile = new File(this.getExternalFilesDir(IMAGE_FILE_LOCATION),i + name + System.currentTimeMillis() + ".jpg");
			if (cameraFile == null && !cameraFile.exists()) {
				cameraFile.getParentFile().mkdirs();
			}

			// Full-width focusable popup; the background drawable is set because PopupWindow needs
			// one for outside touches to dismiss it.
			popupWindowView = ((LayoutInflater) getSystemService("layout_inflater")).inflate(
					R.layout.popupwindow, null);
			popupWindow = new PopupWindow(popupWindowView,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setAnimationStyle(R.style.popupAnimation);

			confirmButton = (Button) popupWindowView
					.findViewById(R.id.confirmButton);
			confirmButton.setOnClickListener(this);
			cancleButton = (Button) popupWindowView
					.findViewById(R.id.cancleButton);

			Button pz = (Button) popupWindowView.findViewById(R.id.pz);
			pz.setOnClickListener(this);
			cancleButton.setOnClickListener(this);

			popupWindow.showAtLocation(changePhoto, Gravity.CENTER, 0, 0);

			// A tap on the popup's root view outside its buttons closes it.
			popupWindowView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.changePhoto:
			showPopu();
			break;
		case R.id.pz:
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(intent, INTENT_CAMERA);
			popupWindow.dismiss();
			break;
		case R.id.confirmButton:
			Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT);
			intent1.setType("image/*");
			startActivityForResult(intent1, INTENT_PICTURE);
			popupWindow.dismiss();
			break;
		case R.id.cancleButton:
			popupWindow.dismiss();
			break;
		}

	}


	/**
	 * 调用剪切方法
	 * 
	 * @param uri
	 */
	private void startImageZoom(Uri uri) {
		// Asks the system crop activity for a 1:1 crop scaled to 150 by 150, and return-data makes
		// the result arrive as a bitmap extra under INTENT_CROP.
		Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 宽高比例，这里设置为1:1,注释掉以后可以任意截取
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
         // 这里设置截取框的宽高，输出
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
		startActivityForResult(intent, INTENT_CROP);
	}

	/**
	 * 保存路径并返回系统通用类型Uri
	 * 
	 * @param bm
	 * @return
	 */
	private Uri saveUrl(Bitmap bm) {
		// Writes the bitmap as JPEG at quality 80 to one fixed file in a folder at the external
		// storage root, so each call overwrites the last. Returns its file Uri, or null if writing
		// fails.
		Uri tempUri = null;
		File tmDir = new File(Environment.getExternalStorageDirectory()
				+ "/com.ezhuan");
		if (!tmDir.exists()) {
			tmDir.mkdir();
		}

		File img = new File(tmDir.getAbsolutePath() + "/eza.png");
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(img);
			bm.compress(Bitmap.CompressFormat.JPEG, 80, fos);
			fos.flush();
			fos.close();

			tempUri = Uri.fromFile(img); 

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return tempUri;
	}

	/**
	 * 转换路径
	 * 
	 * @param u
	 * @return
	 */
	private Uri convertUri(Uri u) {
		// Decodes the gallery content into a bitmap and copies it through saveUrl, giving the crop
		// intent a file Uri; returns null when the stream cannot be opened or decoded.
		Uri result = null;
		try {
			InputStream is = getContentResolver().openInputStream(u);
			Bitmap bm = BitmapFactory.decodeStream(is);
			is.close();
			if (bm != null) {
				result = saveUrl(bm);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 保存Bitmap 返回 File对象
	 * 
	 * @param b
	 * @param cameraFile
	 * @return
	 */
	public File saveJPGE_After(Bitmap b, File cameraFile) {
		// Writes the bitmap as JPEG at quality 80 into the given file and returns that same File
		// whether or not the write succeeded.
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(cameraFile);
			if (b.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
				out.flush();
				out.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return cameraFile;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bitmap bm;
		Uri uri;
		if (requestCode == INTENT_CAMERA) {
			if (data != null) {
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					bm = (Bitmap) bundle.getParcelable("data");
					uri = saveUrl(bm);
					startImageZoom(uri);
				}
			}
		} else if (requestCode == INTENT_PICTURE) {
			if (data != null) {
				Uri uri_o = data.getData();
				uri = convertUri(uri_o);
				if (uri != null) {
					startImageZoom(uri);
				}
			}
		} else if (requestCode == INTENT_CROP) {
			if (data != null) {
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					bm = (Bitmap) bundle.getParcelable("data");
					photo1.setImageBitmap(bm);
					final File file = saveJPGE_After(bm, cameraFile);
					String uploadHost = "http://www.appserver.example/user/updImg";
					com.lidroid.xutils.http.RequestParams params1 = new RequestParams();
					params1.addBodyParameter("name", yname);
					params1.addBodyParameter("img", file);
					uploadMethod(params1, uploadHost, file.getName());
				}
			}
		}
	}

	/**
	 * 执行上传操作
	 * 
	 * @param params
	 *            参数
	 * @param uploadHost
	 *            路径
	 * @param imgName
	 *            图片名称
	 */
	public void uploadMethod(final com.lidroid.xutils.http.RequestParams params,
			final String uploadHost, final String imgName) {
		// Success triggers requestTouXiang to fetch the new avatar address, and failure posts
		// message 5.
		new Thread() {
			public void run() {
				HttpUtils http = new HttpUtils();
				http.send(HttpRequest.HttpMethod.POST, uploadHost, params,
						new RequestCallBack<String>() {

							@Override
							public void onStart() {

							}

							@Override
							public void onLoading(long total, long current,
									boolean isUploading) {
							}

							@Override
							public void onSuccess(ResponseInfo<String> t) {
								LogUtil.e("ezhuan", "上传头像成功");
								requestTouXiang();
							}

							@Override
							public void onFailure(HttpException error, String arg0) {
								mHandler.obtainMessage(5).sendToTarget();
							}
						});

			};
		}.start();
	}

	/**
	 * These BaseActivity hooks are left empty; setup happens in onCreate and inviewwansh.
	 */
	@Override
	public void setContentView() {
	}

	@Override
	public void initViews() {
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initData() {
	}
}
