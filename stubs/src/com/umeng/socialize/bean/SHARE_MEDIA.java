// Stand-in for Umeng social (share SDK, not served): the share platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, SINA
}
