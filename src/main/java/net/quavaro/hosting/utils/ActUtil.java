package net.quavaro.hosting.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import net.quavaro.hosting.R;

/**
 * 界面跳转。The anim number picks the transition:
 * 1 = the new screen slides in from the right (push_left_in / push_left_out),
 * 5 = back, the screen slides out to the right (push_right_in / push_right_out),
 * 6 = fade in / fade out; any other number keeps the system's default.
 */
public class ActUtil {

    /**
     * Starts cls with the bundle (may be null); for a result under requestCode when forResult.
     */
    public static void add_activity(Activity activity, Class<?> cls, Bundle bundle, int anim, boolean forResult, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (forResult) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
        setAnim(activity, anim);
    }

    /**
     * Finishes the screen with the transition of the anim number.
     */
    public static void close_Activity(Activity activity, int anim) {
        activity.finish();
        setAnim(activity, anim);
    }

    private static void setAnim(Activity activity, int anim) {
        switch (anim) {
            case 1:
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case 5:
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case 6:
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            default:
                break;
        }
    }
}
