// Stand-in for the Baidu push SDK: starting the push service and choosing how its notifications
// look. The stand-in connects to no push service, so the calls are accepted and do nothing.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

    public static void startWork(Context context, int loginType, String apiKey) {
    }

    public static void setNotificationBuilder(Context context, int builderId, CustomPushNotificationBuilder builder) {
    }
}
