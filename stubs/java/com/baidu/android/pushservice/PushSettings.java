// Stand-in for the Baidu push SDK: its settings. Accepted and ignored (there is no push service).
package com.baidu.android.pushservice;

import android.content.Context;

public class PushSettings {

    public static void enableDebugMode(Context context, boolean debug) {
    }
}
