// Stand-in for Umeng analytics (analytics SDK, not served): the called member only; it records nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void updateOnlineConfig(Context context) {
    }
}
