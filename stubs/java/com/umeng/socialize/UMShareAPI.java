// Stand-in for the UMeng social (sign-in and share) SDK: signing in with a platform. No platform
// app is opened; doOauthVerify answers at once (on the main thread) with an openid, access_token
// and refresh_token made from the app id set in PlatformConfig, so they stay the same for one
// app id, or with onError when no app id was set.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    /** The action reported to UMAuthListener for a sign-in. */
    private static final int ACTION_AUTHORIZE = 0;
    /** The action reported to UMAuthListener for dropping a sign-in. */
    private static final int ACTION_DELETE = 1;

    private static UMShareAPI instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final String appId = PlatformConfig.appId(platform);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (appId == null || appId.length() == 0) {
                    listener.onError(platform, ACTION_AUTHORIZE,
                            new IllegalStateException("No app id set for " + platform));
                    return;
                }
                Map<String, String> data = new HashMap<String, String>();
                data.put("openid", token("openid", appId));
                data.put("access_token", token("access_token", appId));
                data.put("refresh_token", token("refresh_token", appId));
                listener.onComplete(platform, ACTION_AUTHORIZE, data);
            }
        });
    }

    /** Drops the sign-in with a platform; the stand-in keeps none, so it only answers. */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
            }
        });
    }

    /** The stand-in opens no QQ screen, so there is no QQ answer to hand on. */
    public void HandleQQError(Activity activity, int requestCode, UMAuthListener listener) {
    }

    /** The stand-in opens no platform screen, so there is no result to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    private static String token(String kind, String appId) {
        return UUID.nameUUIDFromBytes((kind + ":" + appId).getBytes(Charset.forName("UTF-8")))
                .toString().replace("-", "");
    }
}
