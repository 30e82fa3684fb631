// Stand-in for the Baidu map SDK: its start-up call. There is no map engine, so it does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
