package net.quavaro.hosting.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Builds background drawables in code: a rectangle with a fill, an outline and rounded corners.
 */
public class ResourceUtils {

    /**
     * Colours are ARGB; strokeWidth and radius are pixels.
     */
    public static Drawable createShape(int fillColor, int strokeColor, int strokeWidth, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * Each corner gets its own radius in pixels, in the order left-top, left-bottom, right-top,
     * right-bottom; (r, r, 0, 0) and (0, 0, r, r) make the left and right halves of a pill.
     */
    public static Drawable createShape(int fillColor, int strokeColor, int strokeWidth,
                                       float leftTop, float leftBottom, float rightTop, float rightBottom) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        // GradientDrawable takes x/y pairs for top-left, top-right, bottom-right, bottom-left
        drawable.setCornerRadii(new float[]{leftTop, leftTop, rightTop, rightTop,
                rightBottom, rightBottom, leftBottom, leftBottom});
        return drawable;
    }
}
