// Stand-in for Umeng social (share SDK, not served): no sign-in handlers are registered, so none is found.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {
    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
