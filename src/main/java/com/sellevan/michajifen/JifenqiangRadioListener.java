/*
 * Switches the fragment shown by the jifenqiang activity when a radio button in its group is
 * checked, setting the activity's position from the checked id first.
 */
package com.sellevan.michajifen;

import android.widget.RadioGroup;

import com.sellevan.utils.Micha_MResource;

final class JifenqiangRadioListener implements RadioGroup.OnCheckedChangeListener {

	private Micha_Activity_jifenqiang jifenqiangActivity;

	JifenqiangRadioListener(Micha_Activity_jifenqiang activity) {
		this.jifenqiangActivity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// Ids are looked up by resource name at runtime: only the button named radio1 gives
		// position 1, and radio0 or any other id gives 0.
		if (checkedId != Micha_MResource.getIdByName(jifenqiangActivity, "id", "radio0") && checkedId == Micha_MResource.getIdByName(jifenqiangActivity, "id", "radio1")) {
			jifenqiangActivity.position = 1;
		} else {
			jifenqiangActivity.position = 0;
		}
		// The new fragment is fetched after position is updated, then switched in place of
		// currentFragment.
		Micha_BaseFragment fragment = Micha_Activity_jifenqiang.getCurrentFragment(jifenqiangActivity);
		Micha_Activity_jifenqiang.switchFragment(jifenqiangActivity, jifenqiangActivity.currentFragment,fragment);
	}
}
