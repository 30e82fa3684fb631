/*
 * Wraps PopupWindow so that showing it lowers the alpha of the host activity's whole window, and
 * dismissing it sets that alpha back to 1. The Builder holds the layout id, size, dim level and a
 * callback. create() inflates the layout, builds the window, copies the level in and then hands
 * the view to the callback. Dimming only happens when the context is an Activity.
 */
package net.quavaro.hosting.view.PopupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow made by its Builder from a layout. While it shows, the activity behind it is dimmed
 * to the background level; a tap outside or Back closes it.
 */
public class CommonPopupWindow extends PopupWindow {

    /**
     * Called once with the inflated layout, so the owner can fill its views.
     */
    public interface ViewInterface {
        /**
         * Receives the same id the Builder inflated, so one callback can tell several layouts
         * apart.
         */
        void getChildView(View view, int layoutResId);
    }

    private Context mContext;
    /**
     * 1.0 leaves the window as it is; create() overwrites it with the Builder's level.
     */
    private float backGroundLevel = 1.0f;

    private CommonPopupWindow(Context context, View contentView, int width, int height) {
        super(contentView, width, height);
        mContext = context;
        // A transparent but non-null background, together with outside-touchable, lets a tap
        // outside the popup close it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Dims before showing; the alpha stays lowered until dismiss() restores it.
        setWindowAlpha(backGroundLevel);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        setWindowAlpha(backGroundLevel);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restored after the window is gone; outside taps and Back also end up here, so the
        // activity does not stay dimmed.
        setWindowAlpha(1.0f);
    }

    private void setWindowAlpha(float alpha) {
        // Any other context has no window to reach, so the popup shows without dimming.
        if (mContext instanceof Activity) {
            Window window = ((Activity) mContext).getWindow();
            // The attributes are changed and then set back on the window, because only
            // setAttributes makes the new alpha take effect.
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }

    public static class Builder {
        private Context context;
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private float level = 1.0f;
        private ViewInterface listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Alpha of the activity while the popup shows: 1 keeps it as it is, 0.5 dims it to half.
         */
        public Builder setBackGroundLevel(float level) {
            this.level = level;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public CommonPopupWindow create() {
            // Inflated with no parent, so the XML root's own layout params are dropped and the
            // size comes from width and height; setView must be called before create().
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            CommonPopupWindow popupWindow = new CommonPopupWindow(context, view, width, height);
            // Set on the field directly, because the private constructor takes no level.
            popupWindow.backGroundLevel = level;
            if (listener != null) {
                // Runs before create() returns, so the views are filled before the popup is first
                // shown.
                listener.getChildView(view, layoutResId);
            }
            return popupWindow;
        }
    }
}
