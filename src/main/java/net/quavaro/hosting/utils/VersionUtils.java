/*
 * Reads the installed app's versionCode from the package manager.
 */
package net.quavaro.hosting.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本信息
 */
public class VersionUtils {

    // 当前安装的版本号，取不到时为 0
    public static int getVersionCode(Context context) {
        try {
            // Flags 0 fetch only the basic package info, which already holds versionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
