/*
 * Hosts two fragment pages, MyTrFragment and then CompuseFragment, in a ViewPager, with a
 * two-button RadioGroup acting as tabs above it. Checking a button moves the pager, and swiping
 * the pager checks the matching button. Both paths update the tab text colours through
 * changeTextColor and show the indicator view under the selected tab. The right title action opens
 * an explanation dialog that closes from its own button.
 */
package com.ixriro.zhuan;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixriro.zhuan.adapter.AddGameAdapter;
import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.fragment.CompuseFragment;
import com.ixriro.zhuan.fragment.MyTrFragment;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.util.TitleBuilder;
import com.yuntongxun.ecsdk.im.ECGroup;

import java.util.ArrayList;
import java.util.List;

public class TrActivity extends BaseActivity {

    private ViewPager game_viewPager;
    private RadioGroup game_rg;
    private RadioButton chat;
    private RadioButton aboutMe;
    private AddGameAdapter adapter;
    private View left_view;
    private View right_view;
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private ECGroup group;
    private String name;


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_immessage);
        name = SharePerUtils.getString(this, "userName", "");
        group = new ECGroup();
    }

    @Override
    public void initViews() {
        //标题栏
        new TitleBuilder(this)
                .setTitleText(" 藏宝库")
                .setLeftImage(R.drawable.leftarrow)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TrActivity.this.finish();
                    }
                })
                .setRightText("丨寻宝说明")
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        openDialog();
                    }
                })
                .build();
        game_viewPager = (ViewPager) findViewById(R.id.imm_viewPager);
        game_rg = (RadioGroup) findViewById(R.id.imm_rg);
        chat = (RadioButton) findViewById(R.id.imm_chat);
        aboutMe = (RadioButton) findViewById(R.id.imm_me);
        left_view = findViewById(R.id.immleft_view);
        right_view = findViewById(R.id.immright_view);
        // The initial state marks the first tab: its indicator is visible and its text
        // highlighted, matching the pager's starting page 0.
        left_view.setVisibility(View.VISIBLE);
        chat.setTextColor(getResources().getColor(R.color.rank_blue));
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        chat.setText("我的宝库");
        aboutMe.setText("合成炉");
        MyTrFragment leftFragment = new MyTrFragment();
        CompuseFragment rightFragment = new CompuseFragment();

        // The order in fragments sets the page indexes: 0 is MyTrFragment, tied to imm_chat, and 1
        // is CompuseFragment, tied to imm_me. The listeners below depend on these indexes.
        fragments.add(leftFragment);
        fragments.add(rightFragment);

        adapter = new AddGameAdapter(getSupportFragmentManager(), fragments);
        game_viewPager.setAdapter(adapter);


        game_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int currentItem = game_viewPager.getCurrentItem();
                switch (checkedId) {
                    case R.id.imm_chat:

                        // Acting only when the pager is on another page stops the two listeners
                        // from bouncing. When a swipe makes onPageSelected call game_rg.check,
                        // this listener fires but finds the pager already on that page and does
                        // nothing.
                        if (currentItem != 0) {
                            game_viewPager.setCurrentItem(0);
                            changeTextColor(0);
                            left_view.setVisibility(View.VISIBLE);
                            right_view.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.imm_me:

                        if (currentItem != 1) {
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

        game_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeTextColor(position);
                switch (position) {
                    case 0:

                        // Swipes reach here without going through the buttons, so the matching
                        // button and indicator are set from the page position.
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
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Resets both tab labels to all_text_color first, then highlights only the one at position;
     * any position other than 0 or 1 leaves both in the default colour.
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
     * Builds a new dialog with the alert_dialog style on each call; tr_konw dismisses it through
     * the final local reference.
     */
    public void openDialog() {
        final Dialog dialog = new Dialog(this, R.style.alert_dialog);
        dialog.setContentView(R.layout.dialog_findtr);
        TextView know = (TextView) dialog.findViewById(R.id.tr_konw);

        know.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                dialog.dismiss();

            }
        });

        dialog.show();

    }

}
