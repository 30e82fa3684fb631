// Stand-in for the UMeng social (sign-in and share) SDK: the app's id and key on each platform,
// set before signing in with it.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class PlatformConfig {

    private static String weixinId;
    private static String weixinKey;

    public static void setWeixin(String id, String key) {
        weixinId = id;
        weixinKey = key;
    }

    /** The app id set for a platform, or null when none was set. */
    static String appId(SHARE_MEDIA platform) {
        if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return weixinId;
        }
        return null;
    }
}
