/*
 * Writes debug messages to the Android info log under one tag.
 */
package net.quavaro.hosting.utils;

import android.util.Log;

/**
 * 调试日志
 */
public class Clog {

    private static final String TAG = "hosting";

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
