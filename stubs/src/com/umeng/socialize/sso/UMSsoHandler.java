// Stand-in for Umeng social (sign-in SDK, not served): the callback the app hands an activity result to.
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
