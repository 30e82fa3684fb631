// Stand-in for the UMeng social (sign-in and share) SDK: the answer to a sign-in (doOauthVerify)
// or to dropping one (deleteOauth). action tells which of the two it answers.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
