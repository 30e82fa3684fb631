// Stand-in for the UMeng social (sign-in and share) SDK: the platforms the app signs in with or
// shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE
}
