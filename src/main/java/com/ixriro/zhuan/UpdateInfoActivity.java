/*
 * Lets the user edit profile fields (nickname, phone, QQ, Alipay) and replace their avatar, with
 * the fields prefilled from values stored through SharePerUtils. Saving validates the form and
 * starts UpdateThread, which builds a URL through HttpAddress.urlwansh. getUpdateInfo then sends
 * that URL with OkHttp and, when the status is "1", writes the fields back to preferences. For the
 * avatar, a popup offers camera or gallery, and both paths go through cropImageUri. The cropped
 * bitmap is written into cameraFile and posted by uploadMethod, then requestTouXiang fetches the
 * new image address into "tximg". Background callbacks reach the UI only by posting numbered
 * messages to mHandler.
 */
package com.ixriro.zhuan;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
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
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Random;

public class UpdateInfoActivity extends BaseActivity implements OnClickListener{

	/**
	 * Set in onCreate and used for toasts and preference access from callbacks that run after the
	 * activity is created.
	 */
	private Context mContext;
	/**
	 * Created by showDialog and dismissed by closeDialog 2 seconds later, so closeDialog must only
	 * be called after showDialog has assigned it.
	 */
	private Dialog dialog;
	private EditText etphone,etninch,etqq,etzhifbao;
	private CircleImageView photo1;
	/**
	 * phone, nin, qq and zhif are copied from the edit fields on each save click, then read by
	 * UpdateThread for the URL and by getUpdateInfo when persisting a successful update.
	 */
	String phone,nin,qq,eamil,zhif,name;
	private Uri imageUri = null;
	private RelativeLayout changePhoto;
	private PopupWindow popupWindow;
	private View popupWindowView;
	private Button confirmButton,cancleButton;
	/**
	 * Passing null to getExternalFilesDir yields the root of the app-specific external files
	 * directory, which is where cameraFile is created.
	 */
	private static String IMAGE_FILE_LOCATION = null;
	/**
	 * Serves two roles: the camera writes its capture here, and the cropped bitmap from either
	 * source is later written over it before upload.
	 */
	private File cameraFile;
	private static final String IMAGE_FILE_LOCATION_TEAST = "file:///sdcard/lehu/temp.jpg";
	Uri imageUritest = Uri.parse(IMAGE_FILE_LOCATION_TEAST);
	/**
	 * Request codes matched in onActivityResult; both local constants hold 101, so a gallery pick
	 * is handled by the USERPIC_REQUEST_CODE_LOCAL branch on every API level.
	 */
	public static final int USERPIC_REQUEST_CODE_LOCAL_19 = 101;
	public static final int USERPIC_REQUEST_CODE_LOCAL = 101;
	public static final int USERPIC_REQUEST_CODE_CAMERA = 102;
	public static final int USERPIC_REQUEST_CODE_CUT = 103;
	int status;
	/**
	 * imim receives the device IMEI inside UpdateThread; the others are the stored profile values
	 * that prefill the form, where the literal string "null" counts as absent.
	 */
	private String imim,yname,eqq,ephone,nickName,alipay;
	/**
	 * Created during field initialization on the main thread, so handleMessage runs there. Codes:
	 * 1 saved, 2 update succeeded, 3 rebuild the form and show a network warning, 4 avatar address
	 * fetched, 5 avatar upload or lookup failed, 6 update failed.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1://保存跳转
					Toast.makeText(UpdateInfoActivity.this, "保存完成", Toast.LENGTH_SHORT).show();
					// When the "isWsmm" preference is true, the activity opens TabRadioBActivity
					// before closing instead of just closing.
					boolean isWsmm = SharePerUtils.getBoolean(mContext, "isWsmm", false);
					if(isWsmm){
						Intent intent = new Intent(UpdateInfoActivity.this, TabRadioBActivity.class);
						startActivity(intent);
						finish();
					}else{

						finish();
					}

					break;
			case 2://修改成功

				Toast.makeText(UpdateInfoActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
				finish();
				break;

			case 3://网络
					inviewwansh();
					Toast.makeText(UpdateInfoActivity.this, "请检查您的网络！！", Toast.LENGTH_SHORT).show();
					break;

			case 4://头像上传成功
				Toast.makeText(UpdateInfoActivity.this, "头像上传成功", Toast.LENGTH_SHORT).show();
				// Reads the address that requestTouXiang stored just before posting code 4, so the
				// new avatar shows without reopening the screen.
				String tximg = SharePerUtils.getString(getBaseContext(),"tximg","");
				Picasso.with(UpdateInfoActivity.this).
						load(tximg).
						placeholder(R.drawable.touxiang1).
						error(R.drawable.touxiang1).into(photo1);

				break;
			case 5://头像上传失败
				Toast.makeText(UpdateInfoActivity.this, "上传头像失败", Toast.LENGTH_SHORT).show();
				break;
			case 6://修改信息失败
				Toast.makeText(UpdateInfoActivity.this, "修改信息失败", Toast.LENGTH_SHORT).show();
				finish();
				break;

			}
		};
	};
	int flag = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// These values must be loaded before inviewwansh runs, because it calls equals on each of
		// them to decide what to prefill.
		yname = SharePerUtils.getString(this,"userName","");
		nickName = SharePerUtils.getString(this,"nickName","");
		eqq = SharePerUtils.getString(this,"qq","");
		ephone = SharePerUtils.getString(this,"phone","");
		alipay = SharePerUtils.getString(this,"alipay","");
		// Builds the layout here, since the setContentView() override inherited from BaseActivity
		// does nothing.
		inviewwansh();

	}
	@Override
	protected void onStart() {
		super.onStart();
		// onStart also runs when the activity returns from the camera or crop screens, so the
		// avatar is refreshed from the stored address each time; an empty address falls back to
		// the default drawable.
		String tximg = SharePerUtils.getString(getBaseContext(),"tximg","");
		LogUtil.e("ezhuan", "头像地址：" + tximg);
		if(tximg!=null&&!"".equals(tximg)){
			Picasso.with(UpdateInfoActivity.this).
					load(tximg).
					placeholder(R.drawable.touxiang1).
					error(R.drawable.touxiang1).into(photo1);
		}else{
			photo1.setImageResource(R.drawable.touxiang1);
		}
	}

	private void closeDialog() {
		// Posted through mHandler so the dismiss runs on the main thread 2000 ms after the dialog
		// appears.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();
			}
		}, 2000);
	}

	/**
	 * 显示提示信息
	 * @param num
	 */
	private void showDialog(String num) {
		// Each call creates a new Dialog and replaces the field, so closeDialog always dismisses
		// the most recent one.
		dialog = new Dialog(this,
				R.style.dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View v = View.inflate(this, R.layout.popuwindowmoney, null);
		dialog.setContentView(v);
		TextView pp_money = (TextView) v.findViewById(R.id.pp_money);
		ImageView pp_jb = (ImageView) v.findViewById(R.id.pp_jb);
		pp_jb.setVisibility(View.GONE);
		pp_money.setTextColor(Color.WHITE);
		pp_money.setText(num);
		dialog.setCanceledOnTouchOutside(true);
		Window dialogWindow = dialog.getWindow();
		// The window attributes are read and written back unchanged.
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		dialogWindow.setAttributes(p);
		dialog.show();
	}

	private void requestTouXiang(){  //上传成功后拿图片地址
		HttpUtils utils = new HttpUtils();
		// The very short cache expiry keeps this GET from returning a cached image address from
		// before the upload.
		utils.configCurrentHttpCacheExpiry(3);
		String saveTouXiang = "http://api.example/user/obtainimg?name="+yname;
		utils.send(HttpRequest.HttpMethod.GET, saveTouXiang, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				mHandler.obtainMessage(5).sendToTarget();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Gson gson = new Gson();
				// The parsed img value is stored under "tximg". onStart, the save check and
				// message code 4 all read that same key.
				TouXiangBean xiangBean = gson.fromJson(responseInfo.result, TouXiangBean.class);
				SharePerUtils.putString(UpdateInfoActivity.this,"tximg",xiangBean.getImg());
				mHandler.obtainMessage(4).sendToTarget();
			}
		});
	}

	@Override
	public void setContentView() {

	}

	/**
	 * 完善
	 */
	@SuppressLint("ResourceAsColor")
	private void inviewwansh(){

		// Inflates and rebinds every view. When run again for code 3, typed input is discarded and
		// the fields are refilled from the values loaded in onCreate.
		setContentView(R.layout.more_datils);

		TextView titletext = (TextView) findViewById(R.id.title);
		titletext.setText("修改资料");
		//完善账户
		changePhoto = (RelativeLayout) findViewById(R.id.changePhoto);
		changePhoto.setOnClickListener(this);

		photo1 = (CircleImageView) findViewById(R.id.photo1);
		etphone = (EditText) findViewById(R.id.et_more_name);
		etninch = (EditText) findViewById(R.id.et_ninch);
		LinearLayout setting_back = (LinearLayout) findViewById(R.id.setting_back);
		setting_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		etqq = (EditText) findViewById(R.id.et_qq);
		etzhifbao = (EditText) findViewById(R.id.et_zhifbao);
		LinearLayout btnsave = (LinearLayout) findViewById(R.id.btn_save);
		btnsave.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				phone = etphone.getText().toString();
				nin = etninch.getText().toString();
				qq = etqq.getText().toString();
				zhif = etzhifbao.getText().toString();
				String tximg1 = SharePerUtils.getString(getBaseContext(),"tximg","");
				// Phone, nickname and a stored avatar address are required, while QQ and Alipay
				// may be empty. If any required value is missing, a hint dialog shows and closes
				// itself after 2 seconds.
				if (phone.equals("") || nin.equals("") || tximg1==null || "".equals(tximg1)){
					showDialog("您还有未完善的资料，请完善后在提交");
					closeDialog();
				} else {
					// The IMEI lookup and URL construction run on a worker thread; the request
					// itself is then enqueued asynchronously by getUpdateInfo.
					UpdateThread updateThread = new UpdateThread();
					Thread thread = new Thread(updateThread);
					thread.start();
				}
			}
		});

		// An empty nickname or the string "null" falls back to the login name. For example, with
		// nickName "null" and userName "abc", the field shows "abc".
		if(!nickName.equals("null")&&!"".equals(nickName)){

			etninch.setText(nickName);
			;
		} else {

			etninch.setText(yname);
		}

		//QQ
		if(!eqq.equals("null")&&!"".equals(eqq)){
			etqq.setText(eqq);
		} else {
			etqq.setText("");
		}
		//支付宝
		if(!alipay.equals("null")&&!"".equals(alipay)){
			etzhifbao.setText(alipay);
		} else {
			etzhifbao.setText("");
		}

		if(!ephone.equals("null")&&!"".equals(ephone)){
			etphone.setText(ephone);
		} else {
			etphone.setText("");
		}
	}
	/**
	 * Sends the multipart params as a POST on a new thread. On success it chains to
	 * requestTouXiang to learn the stored image address; on failure it posts code 5.
	 */
	public void uploadMethod(final RequestParams params, final String uploadHost, String imgName) {
		new Thread() {
			public void run() {
				HttpUtils http = new HttpUtils();
				http.send(HttpRequest.HttpMethod.POST, uploadHost, params,new RequestCallBack<String>() {

					@Override
					public void onStart() {
					}

					@Override
					public void onLoading(long total, long current, boolean isUploading) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						//上传成功后拿地址
						LogUtil.e("ezhuan", "上传头像成功");
						// The upload response body is not parsed; the new address is always
						// fetched separately.
						requestTouXiang();
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						mHandler.obtainMessage(5).sendToTarget();

					}
				});
			}
		}.start();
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



	/**
	 * Runs the profile update off the main thread, reading the fields that the save click copied
	 * just before starting it.
	 */
	class UpdateThread implements Runnable {

		@Override
		public void run() {
			imim = Utils.getImei(UpdateInfoActivity.this);


			// yname fills both the first and third arguments, and the last argument is an empty
			// string.
			String url = HttpAddress.urlwansh(yname, imim,yname,nin,zhif,qq,eamil,phone,"");
			try {
				getUpdateInfo(url);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}



	/**
	 * Enqueues the request and reports back only through mHandler. A transport failure, a non-2xx
	 * response, or a status other than "1" each post code 6, which closes the screen after a
	 * toast.
	 */
	void getUpdateInfo(String url) throws IOException {
		Request request = new Request.Builder().url(url).build();
		OkHttpUtil.enqueue(request, new com.squareup.okhttp.Callback() {
			@Override public void onFailure(Request request, IOException e) {

				Message msg = mHandler.obtainMessage();
				msg.what = 6;
				mHandler.sendMessage(msg);
			}

			@Override public void onResponse(Response response) throws IOException {
				Gson gson = new Gson();
				try {
				if (response.isSuccessful()) {
					UserInfoBean userInfoBean = gson.fromJson(response.body().charStream(), UserInfoBean.class);
					if(userInfoBean.getStutas().equals("1")){
		                // Stores what was submitted so the next opening of this screen prefills
		                // the updated values.
		                SharePerUtils.putString(UpdateInfoActivity.this, "nickName", nin);
						SharePerUtils.putString(UpdateInfoActivity.this, "qq", qq);
						SharePerUtils.putString(UpdateInfoActivity.this, "alipay", zhif);
						SharePerUtils.putString(UpdateInfoActivity.this, "phone", phone);

						Message msg = mHandler.obtainMessage();
						msg.what=2;
						mHandler.sendMessage(msg);

					} else {
						Message msg = mHandler.obtainMessage();
						msg.what=6;
						mHandler.sendMessage(msg);
					}
				} else {
					Message msg = mHandler.obtainMessage();
					msg.what=6;
					mHandler.sendMessage(msg);
				}
				} finally {
					// Runs on every branch, including when parsing throws, so the response body is
					// always closed.
					response.body().close();
				}
			}
		});
	}


	/**
	 * 更换头像
	 */

	private void showPopu() {
		// The avatar change is refused before any temp file or popup is created when external
		// storage is absent.
		if(!CommonUtil.isExitsSdcard()) {
			Toast.makeText(this, "SD卡不存在，不能更改头像", Toast.LENGTH_SHORT).show();
			return;
		}

		//创建拍照临时文件
		int randomNum = new Random().nextInt(20000);
		cameraFile = new File(getExternalFilesDir(IMAGE_FILE_LOCATION) ,randomNum+name+System.currentTimeMillis()+".jpg");
		if (cameraFile == null && !cameraFile.exists()) {
			cameraFile.getParentFile().mkdirs();
		}

		// 实例化PopuWindow视图
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popupWindowView = inflater.inflate(R.layout.popupwindow, null);
		// Focusable is true, and the empty background drawable set next is what lets an outside
		// touch or the back key dismiss the popup.
		popupWindow = new PopupWindow(popupWindowView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.popupAnimation);

		confirmButton = (Button)popupWindowView.findViewById(R.id.confirmButton);
		confirmButton.setOnClickListener(this);
		cancleButton = (Button)popupWindowView.findViewById(R.id.cancleButton);
		Button pz = (Button) popupWindowView.findViewById(R.id.pz);
		pz.setOnClickListener(this);
		cancleButton.setOnClickListener(this);
		// 在窗口中央显示
		popupWindow.showAtLocation(confirmButton, Gravity.CENTER, 0, 0);
		// Tapping the popup's own background area dismisses it as well.
		popupWindowView.setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						popupWindow.dismiss();
					}
				}
				);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.changePhoto:
			showPopu();
			break;

		case R.id.pz:
			// EXTRA_OUTPUT makes the camera write its full image into cameraFile, which is why the
			// result is detected by file existence and not by the returned intent.
			startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE").putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)),USERPIC_REQUEST_CODE_CAMERA);
			popupWindow.dismiss();
			break;

		case R.id.confirmButton:
				//相册选择图片
							Intent intent;
							// Below API 19 a generic image GET_CONTENT is used; from 19 on,
							// ACTION_PICK targets the external MediaStore images directly.
							if (Build.VERSION.SDK_INT < 19){
								intent = new Intent(Intent.ACTION_GET_CONTENT);
								intent.setType("image/*");
							}else{
								intent = new Intent( Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							}
							startActivityForResult(intent, USERPIC_REQUEST_CODE_LOCAL);
							popupWindow.dismiss();

			break;
		case R.id.cancleButton:

			popupWindow.dismiss();
			break;
		default:
			break;
		}
	}

	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
  	  super.onActivityResult(requestCode, resultCode, data);

      //拍照获取图片
      if (requestCode == USERPIC_REQUEST_CODE_CAMERA) {
    	  // Only the file's existence is checked, not resultCode.
    	  if (cameraFile != null && cameraFile.exists()) {
    		  // Both camera and gallery results are sent to cropping at 200x200 with request code
    		  // 103, so a single branch handles the final image.
    		  cropImageUri(Uri.fromFile(cameraFile), 200, 200,USERPIC_REQUEST_CODE_CUT);
    	  }
      // 从相册选择照片
      }else if (requestCode == USERPIC_REQUEST_CODE_LOCAL) {
				if (data != null) {
					Uri selectedImage = data.getData();// 选择后要裁剪的图片URI
					if(selectedImage!=null){
						cropImageUri(selectedImage, 200, 200,USERPIC_REQUEST_CODE_CUT);
						return;
					}

        }
      }else if (requestCode == USERPIC_REQUEST_CODE_CUT ) {
			if (data != null) {
				// The crop screen returns the bitmap in the "data" extra because cropImageUri sets
				// return-data to true.
				Bitmap bitmap = data.getParcelableExtra("data");
				photo1.setImageBitmap(bitmap);// 把图片显示在头像上
				// The crop is written over cameraFile, so a gallery image also ends up in the
				// camera temp path. A null return means the write failed and leads to the toast
				// below.
				File file = saveJPGE_After(bitmap,cameraFile);

				if(file != null && file.exists()){
					try {
						String uploadHost = "http://api.example/user/updImg";
							RequestParams params = new RequestParams();
							// The server receives the login name and the JPEG as the multipart
							// fields "name" and "img".
							params.addBodyParameter("name",yname);
							params.addBodyParameter("img", file);
							uploadMethod(params, uploadHost, file.getName());

					} catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					Toast.makeText(mContext, "无法获取图片，请检查SD卡是否存在", Toast.LENGTH_SHORT).show();
				}

			}
      }

    }

	/**
	 * Resolves a content URI by querying the MediaStore DATA column. When the query returns no
	 * cursor, the URI path is treated as a plain file path instead. It returns null after showing
	 * a toast when no path or file is found.
	 */
	private	File Uritofile(Uri selectedImage){

		File  file=null;
		String selectPathImage = null;
		Cursor cursor = mContext.getContentResolver().query(selectedImage, null, null, null,
				null);
		if (cursor != null) {// 如果是从相册获取
			cursor.moveToFirst();//游标移动到最开始
			int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			 selectPathImage = cursor.getString(columnIndex);//获取文件路径
			cursor.close();
			if(selectPathImage == null || selectPathImage.equals("null")) {//获取路径失败
				Toast toast = Toast.makeText(mContext, "找不到图片", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return file;
			}else{
				file = new File(selectPathImage);
				return file;
			}
		} else {// 如果是用文件管理器获取
			file = new File(selectedImage.getPath());
			if(file.exists()){
				return file;
			}else{
				Toast toast = Toast.makeText(mContext, "找不到图片", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return null;
			}

	  }
	}
	/**
	 * 截图
	 * @param uri
	 * @param outputX
	 * @param outputY
	 * @param requestCode
	 */
	private void cropImageUri(Uri uri, int outputX, int outputY, int requestCode) {
    	  // Requests a square crop (aspect 1:1) scaled to outputX by outputY, returned inline as a
    	  // JPEG bitmap with face detection off.
    	  Intent intent = new Intent("com.android.camera.action.CROP");
    	  intent.setDataAndType(uri, "image/*");
    	  intent.putExtra("crop", "true");
    	  intent.putExtra("aspectX", 1);
    	  intent.putExtra("aspectY", 1);
    	  intent.putExtra("outputX", outputX);
    	  intent.putExtra("outputY", outputY);
    	  intent.putExtra("scale", true);
    	  intent.putExtra("return-data", true);
    	  intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
    	  intent.putExtra("noFaceDetection", true); // no face detection

		startActivityForResult(intent, requestCode);
      }

	/**
	 * 保存图片
	 * @param baseBitmap
	 */
	public void save(Bitmap baseBitmap) {
		try {
			OutputStream fout = null;
			// The target file is resolved from imageUri through Uritofile, and success or failure
			// is reported by toast.
			fout = new FileOutputStream(Uritofile(imageUri));
			baseBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
			fout.close();
			Toast.makeText(mContext,"保存图片成功", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Toast.makeText(mContext,"保存图片失败", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}
	/**
	 *
	 * @param bitmap
	 * @param target
	 */
	public File saveJPGE_After(Bitmap bitmap, File target) {
		try {
			FileOutputStream out = new FileOutputStream(target);
			if(bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)){
				out.flush();
				out.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return target;
	}
}
