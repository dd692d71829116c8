/*
 * Shows two fragment pages in a ViewPager under a two-tab RadioGroup and keeps the checked tab,
 * the tab text colors and two indicator views in step with the current page. Picking a tab moves
 * the pager, and swiping the pager checks the matching tab, which fires the tab listener again.
 * initData relies on the views found in initViews, so it must run after it. setContentView reads
 * the stored user name and makes an empty ECGroup. createGroup fills and submits that shared
 * group, and joinGroup's callback reads its permission.
 */
package com.ixriro.zhuan;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.ixriro.zhuan.adapter.AddGameAdapter;
import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.fragment.GroupLeftFragment;
import com.ixriro.zhuan.fragment.GroupRightFragment;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.util.TitleBuilder;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.im.ECGroup;

import java.util.ArrayList;
import java.util.List;

public class GroupActivity extends BaseActivity {
	
	private ViewPager game_viewPager; // 放游戏标签fragment
	private RadioGroup game_rg; // 游戏切换标签
	private AddGameAdapter adapter;
	private RadioButton chat, aboutMe; //已关注、未关注
	/**
	 * Page list given to the adapter; its order sets the page indices both listeners use, with 0
	 * for the left fragment and 1 for the right.
	 */
	private List<Fragment> fragments = new ArrayList<>();
	/**
	 * Indicator views under the tabs; both listeners show the one for the current page and hide
	 * the other.
	 */
	private View left_view, right_view;
	private String name;
	
	/**
	 * Shared by createGroup, which fills and submits it, and by joinGroup's callback, which checks
	 * its permission.
	 */
	private ECGroup group;
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_immessage);
		// Falls back to an empty string when no user name is stored; joinGroup sends this value as
		// its join declaration.
		name = SharePerUtils.getString(this, "userName", "");
		group = new ECGroup();
	}

	@Override
	public void initViews() {
		new TitleBuilder(this).setTitleText("我的群组").setLeftImage(R.drawable.leftarrow)
		.setLeftOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				GroupActivity.this.finish();
			}
		}).build();
		game_viewPager = (ViewPager) findViewById(R.id.imm_viewPager);
		game_rg = (RadioGroup) findViewById(R.id.imm_rg);
		chat = (RadioButton) findViewById(R.id.imm_chat);
		aboutMe = (RadioButton) findViewById(R.id.imm_me);
	
		left_view = (View) findViewById(R.id.immleft_view);
		right_view = (View) findViewById(R.id.immright_view);
		// Starting state matches page 0: the left indicator is shown and the first tab is
		// highlighted.
		left_view.setVisibility(View.VISIBLE);
		chat.setTextColor(getResources().getColor(R.color.rank_blue));
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initData() {
		chat.setText("已关注");
		aboutMe.setText("未关注");
		
		GroupLeftFragment cf = new GroupLeftFragment();
		GroupRightFragment af = new GroupRightFragment();
		fragments.add(cf);
		fragments.add(af);
		adapter = new AddGameAdapter(getSupportFragmentManager(), fragments);
		game_viewPager.setAdapter(adapter);
		game_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {


			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The guard skips moving the page when the pager already shows the chosen page. That
				// is the case when check() is called from onPageSelected, so that path does not move
				// the page again; the text colors are still updated.
				int currItem = game_viewPager.getCurrentItem();
				switch (checkedId) {
				case R.id.imm_chat:
					changeTextColor(0);
					if (currItem != 0) {
						game_viewPager.setCurrentItem(0);
						changeTextColor(0);						
						left_view.setVisibility(View.VISIBLE);
						right_view.setVisibility(View.GONE);
					}
					break;
				case R.id.imm_me:
					changeTextColor(1);
					if (currItem != 1) {
						game_viewPager.setCurrentItem(1);
						changeTextColor(1);					
						left_view.setVisibility(View.GONE);
						right_view.setVisibility(View.VISIBLE);
					}
					break;		
				default:
					break;
				}
			}
		});
	
		// Swipes land here. The tab listener's guard skips its own indicator updates on this path,
		// so the indicators must be set here as well.
		game_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				switch (position) {
				case 0:
					game_rg.check(R.id.imm_chat);
					left_view.setVisibility(View.VISIBLE);
					right_view.setVisibility(View.GONE);
					break;
				case 1:
					game_rg.check(R.id.imm_me);
					left_view.setVisibility(View.GONE);
					right_view.setVisibility(View.VISIBLE);
					break;		
				default:
					break;
				}
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
	}
	/**
	 * Resets both tabs to the normal color, then highlights the one for position; any other value
	 * leaves both tabs unhighlighted.
	 */
	private void changeTextColor(int position) {
		chat.setTextColor(getResources().getColor(R.color.all_text_color));
		aboutMe.setTextColor(getResources().getColor(R.color.all_text_color));
		switch (position) {
		case 0:
			chat.setTextColor(getResources().getColor(R.color.rank_blue));
			break;
		case 1:
			aboutMe.setTextColor(getResources().getColor(R.color.rank_blue));
			break;
		default:
			break;
		}
	}
	
   /**
    * Makes the shared group a normal-scope, auto-join group that is not a discussion, then creates
    * it asynchronously. The callback treats error code 200 as success, showing and printing the
    * returned group id, and prints a failure line for any other code.
    */
   private void createGroup() {
		
		group.setName("放飞蒲公英");
		group.setDeclare("欢迎体验云通讯群组功能");
		group.setScope(ECGroup.Scope.NORMAL);					 
		group.setPermission(ECGroup.Permission.AUTO_JOIN);
		group.setIsDiscuss(false);									
		ECGroupManager ecGroupManager = ECDevice.getECGroupManager();
		ecGroupManager.createGroup(group, new ECGroupManager.OnCreateGroupListener() {

			@Override
			public void onCreateGroupComplete(ECError error, ECGroup groupInfo) {
				if (error.errorCode == 200) {
					String testGroupId = groupInfo.getGroupId();	
					Toast.makeText(GroupActivity.this, "groupId:" +testGroupId, Toast.LENGTH_LONG).show();
					System.out.println("放飞蒲公英groupId:" +testGroupId);
				} else {
					System.out.println("groupId:失败");
				}
			}
		});
	}
	
	/**
	 * Asks to join a fixed group id and sends the stored user name as the declaration. The result
	 * arrives later through the listener.
	 */
	private void joinGroup() {
		
		String groupId = "gg801015701"; 
		String declare = name;
		ECGroupManager ecGroupManager = ECDevice.getECGroupManager();
		ecGroupManager.joinGroup(groupId, declare, new ECGroupManager.OnJoinGroupListener() {
			@Override
			public void onJoinGroupComplete(ECError error, String groupId) {
				// A 200 shows the joined toast only when the shared group's permission is
				// AUTO_JOIN. A 200 with another permission falls through to the failure toast, as
				// does any code other than 200 and 590017.
				if (200 == error.errorCode) {
					if (group.getPermission() == ECGroup.Permission.AUTO_JOIN) { 
						Toast.makeText(GroupActivity.this, "notice:加入掌控Demo成功", Toast.LENGTH_LONG).show();
						return;
					}
				} else if (590017 == error.errorCode) {
					Toast.makeText(GroupActivity.this, "notice:您已经在群里了， 请勿重复加入", Toast.LENGTH_LONG).show();
					return;
				}
				Toast.makeText(GroupActivity.this, "notice:加入掌控Demo失败", Toast.LENGTH_LONG).show();
			}
		});
	}
}
