/*
 * Shows toasts with the application context. A call from any non-main thread is posted to the main
 * thread first, so worker threads and HTTP callbacks can show messages.
 */
package net.quavaro.hosting.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import net.quavaro.hosting.App;

/**
 * 提示信息。Toasts are shown on the main thread, whichever thread asks for them.
 */
public class Ctoast {

    /**
     * Bound to the main looper once, when the class loads.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
     */
    public static void show(final String msg, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.getInstance().getApplicationContext(), msg, duration).show();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(App.getInstance().getApplicationContext(), msg, duration).show();
                }
            });
        }
    }

    /**
     * 网络错误提示
     */
    public static void showNetWrong() {
        show("网络连接失败，请检查网络", Toast.LENGTH_SHORT);
    }
}
