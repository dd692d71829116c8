/*
 * Collects user feedback through a form built from layout and id resources looked up by name and
 * skinned with asset images. The three selection fields hold "0" or "1" and are read by
 * submitFeedback, which turns them into a comma-separated type list. It then sends that list with
 * the content and contact through Micha_feedback_biz on the thread-pool executor. Listener objects
 * wired in onCreate receive this activity and drive the radio group, checkboxes, back area and
 * submit button.
 */
package com.sellevan.michajifen;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sellevan.biz.Micha_feedback_biz;
import com.sellevan.utils.Micha_MResource;
import com.sellevan.utils.Micha_setAssetsPic;

public class Micha_Activity_feedback extends Activity{

	private RelativeLayout topFrameLayout;
	private LinearLayout middleFrameLayout;
	private RelativeLayout bottomFrameLayout;
	private RelativeLayout footerFrameLayout;
	private RelativeLayout backLayout;
	private CheckBox firstTypeCheckBox;
	private CheckBox secondTypeCheckBox;
	private CheckBox thirdTypeCheckBox;
	private RadioGroup feedbackTypeGroup;
	private Button submitClickButton;
	private Button submitButton;
	EditText feedbackContentEdit;
	EditText contactEdit;
	RadioButton firstTypeRadio;
	RadioButton secondTypeRadio;
	/**
	 * Fixed app id sent with every feedback, independent of the ids stored in shared preferences.
	 */
	String appId = "1";
	String firstTypeSelected = "0";//意见或建议
	String secondTypeSelected = "0";//不能使用
	String thirdTypeSelected = "0";//其他问题

	/**
	 * 校验输入并提交反馈，所选类型拼成以逗号分隔的编号
	 */
	static void submitFeedback(Micha_Activity_feedback activity) {
		String content = activity.feedbackContentEdit.getText().toString();
		String contact = activity.contactEdit.getText().toString();
		if (activity.firstTypeSelected.equals("0") && activity.secondTypeSelected.equals("0")
				&& activity.thirdTypeSelected.equals("0")) {
			Toast.makeText(activity, "反馈类型必填", Toast.LENGTH_SHORT).show();
		} else if (content != null && !content.equals("")) {
			if (contact == null) {
				contact = "";
			}
			// Each of the seven non-empty combinations maps to its ascending list. For example,
			// first "1", second "0" and third "1" gives "1,3". The initial "1" stays only if no
			// branch matches, which cannot happen once the all-"0" case has been rejected above.
			String types = "1";
			if (activity.firstTypeSelected.equals("1") && activity.secondTypeSelected.equals("0")
					&& activity.thirdTypeSelected.equals("0")) {
				types = "1";
			} else if (activity.firstTypeSelected.equals("1") && activity.secondTypeSelected.equals("1")
					&& activity.thirdTypeSelected.equals("0")) {
				types = "1,2";
			} else if (activity.firstTypeSelected.equals("1") && activity.secondTypeSelected.equals("0")
					&& activity.thirdTypeSelected.equals("1")) {
				types = "1,3";
			} else if (activity.firstTypeSelected.equals("1") && activity.secondTypeSelected.equals("1")
					&& activity.thirdTypeSelected.equals("1")) {
				types = "1,2,3";
			} else if (activity.firstTypeSelected.equals("0") && activity.secondTypeSelected.equals("1")
					&& activity.thirdTypeSelected.equals("0")) {
				types = "2";
			} else if (activity.firstTypeSelected.equals("0") && activity.secondTypeSelected.equals("1")
					&& activity.thirdTypeSelected.equals("1")) {
				types = "2,3";
			} else if (activity.firstTypeSelected.equals("0") && activity.secondTypeSelected.equals("0")
					&& activity.thirdTypeSelected.equals("1")) {
				types = "3";
			}
			new Micha_feedback_biz(activity, activity.appId, types, content, contact)
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			Toast.makeText(activity, "反馈描述必填", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Micha_MResource.getIdByName(this,"layout", "micha_activity_feedback"));
		
		ImageView imageView = (ImageView)findViewById(Micha_MResource.getIdByName(this,"id", "imageView1"));
		Micha_setAssetsPic.setAssetsImageView(imageView,"back",this);
		// Giving the back image focusable-in-touch-mode and requesting focus puts the initial
		// focus there rather than on one of the EditText fields.
		imageView.setFocusable(true);  
		imageView.setFocusableInTouchMode(true);  
		imageView.requestFocus();  
		
		//单选按钮初始化
		feedbackTypeGroup = (RadioGroup)findViewById(Micha_MResource.getIdByName(this,"id", "radioGroup1"));
		firstTypeRadio = (RadioButton)findViewById(Micha_MResource.getIdByName(this,"id", "radio0"));
		secondTypeRadio = (RadioButton)findViewById(Micha_MResource.getIdByName(this,"id", "radio1"));
		
		//多选按钮及输入框初始化
		firstTypeCheckBox = (CheckBox)findViewById(Micha_MResource.getIdByName(this,"id", "checkBox1"));
		secondTypeCheckBox = (CheckBox)findViewById(Micha_MResource.getIdByName(this,"id", "checkBox2"));
		thirdTypeCheckBox = (CheckBox)findViewById(Micha_MResource.getIdByName(this,"id", "checkBox3"));
		feedbackContentEdit = (EditText)findViewById(Micha_MResource.getIdByName(this,"id", "editText1"));
		contactEdit = (EditText)findViewById(Micha_MResource.getIdByName(this,"id", "editText2"));
		// This is the same "button1" view that submitClickButton later resolves. One reference
		// receives the asset skin and the other the click listener.
		submitButton = (Button)findViewById(Micha_MResource.getIdByName(this,"id", "button1"));
		Micha_setAssetsPic.setAssetsButton(submitButton,"button",this);
		
		//背景初始化
		topFrameLayout = (RelativeLayout)findViewById(Micha_MResource.getIdByName(this,"id", "relativeLayout2"));
		Micha_setAssetsPic.setAssetsRelativeLayout(topFrameLayout,"frame2",this);
		middleFrameLayout = (LinearLayout)findViewById(Micha_MResource.getIdByName(this,"id", "relativeLayout3"));
		Micha_setAssetsPic.setAssetsLinearLayout(middleFrameLayout,"frame3",this);
		bottomFrameLayout = (RelativeLayout)findViewById(Micha_MResource.getIdByName(this,"id", "relativeLayout4"));
		Micha_setAssetsPic.setAssetsRelativeLayout(bottomFrameLayout,"frame3",this);
		footerFrameLayout = (RelativeLayout)findViewById(Micha_MResource.getIdByName(this,"id", "relativeLayout5"));
		Micha_setAssetsPic.setAssetsRelativeLayout(footerFrameLayout,"frame1",this);
		backLayout = (RelativeLayout)findViewById(Micha_MResource.getIdByName(this,"id", "back"));
		
		//提交按钮
		submitClickButton = (Button)findViewById(Micha_MResource.getIdByName(this,"id", "button1"));
		
		//监听各按钮
		feedbackTypeGroup.setOnCheckedChangeListener(new FeedbackRadioListener(this));
		firstTypeCheckBox.setOnClickListener(new FeedbackOptionOneListener(this));
		secondTypeCheckBox.setOnClickListener(new FeedbackOptionTwoListener(this));
		thirdTypeCheckBox.setOnClickListener(new FeedbackOptionThreeListener(this));
		backLayout.setOnClickListener(new FeedbackCloseListener(this));
		submitClickButton.setOnClickListener(new FeedbackSubmitListener(this));
	}
}
