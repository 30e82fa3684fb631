package net.quavaro.hosting.common.custom;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small count bubble on the top right corner of another view. The target is put into a
 * FrameLayout at its old place in its parent, with the bubble above it. The bubble starts hidden;
 * show() and hide() switch it.
 */
public class BadgeView extends TextView {

    private View target;

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setTextSize(10);
        int pad = dp(3);
        setPadding(pad, 0, pad, 0);
        setVisibility(View.GONE);
        attach();
    }

    private void attach() {
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.RIGHT);
        setLayoutParams(badgeParams);
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this);
        parent.addView(container, index, targetParams);
    }

    /**
     * Distance of the bubble from the target's right and top edges, in dp.
     */
    public void setBadgeMargin(int horizontal, int vertical) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.rightMargin = dp(horizontal);
        params.topMargin = dp(vertical);
        setLayoutParams(params);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    /**
     * Same as show(); callers pass true. The bubble appears without an animation.
     */
    public void show(boolean animate) {
        show();
    }

    /**
     * Same as show(); callers pass 1.
     */
    public void show(int flag) {
        show();
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
