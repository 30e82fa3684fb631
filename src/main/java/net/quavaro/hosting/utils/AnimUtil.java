package net.quavaro.hosting.utils;

import android.view.View;

/**
 * Fades a view in or out. Asking for the state a view is already in does nothing, so callers may
 * ask again and again (the statistics lists ask every second).
 */
public class AnimUtil {
    private static final long DURATION = 300;

    public void show(View view) {
        if (view == null || view.getVisibility() == View.VISIBLE && view.getAlpha() == 1f) {
            return;
        }
        if (view.getVisibility() != View.VISIBLE) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
        }
        view.animate().cancel();
        view.animate().alpha(1f).setDuration(DURATION);
    }

    public void hide(final View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        // the view goes when the fade has ended; a show() meanwhile cancels it and keeps it
        view.animate().alpha(0f).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        });
    }
}
