package com.ixriro.zhuan;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric glue (robolectric.properties): Robolectric's ActivityThread has no system context, so
 * ActivityThread.startActivityNow, which LocalActivityManager uses to embed the tab screens in
 * TabRadioBActivity, fails in this SDK-sandbox check. No intent of this app is an SDK-sandbox one.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSandboxAuthority {

    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        return false;
    }
}
