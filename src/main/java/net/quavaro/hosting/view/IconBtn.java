package net.quavaro.hosting.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Small button made of an icon and a text, side by side. android:src and android:text in the
 * layout give the starting icon and text. setEnableColor fills the button with a rounded colour
 * and turns the text white; with colour 0 the button has no fill and dark text.
 */
public class IconBtn extends LinearLayout {
    private ImageView iconIv;
    private TextView textTv;

    public IconBtn(Context context) {
        this(context, null);
    }

    public IconBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = dp(6);
        setPadding(pad, 0, pad, 0);

        iconIv = new ImageView(context);
        int size = dp(14);
        LayoutParams iconLp = new LayoutParams(size, size);
        iconLp.rightMargin = dp(3);
        iconIv.setLayoutParams(iconLp);
        iconIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconIv.setVisibility(View.GONE);
        addView(iconIv);

        textTv = new TextView(context);
        textTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textTv.setSingleLine(true);
        addView(textTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        if (attrs != null) {
            // attribute ids in ascending order, as obtainStyledAttributes requires
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
            Drawable icon = a.getDrawable(0);
            if (icon != null) {
                iconIv.setImageDrawable(icon);
                iconIv.setVisibility(View.VISIBLE);
            }
            CharSequence text = a.getText(1);
            if (text != null) {
                textTv.setText(text);
            }
            a.recycle();
        }
        setEnableColor(0);
    }

    public void setBtnText(String text) {
        textTv.setText(text);
    }

    /**
     * resId 0 hides the icon.
     */
    public void setIcon(int resId) {
        if (resId == 0) {
            iconIv.setImageDrawable(null);
            iconIv.setVisibility(View.GONE);
        } else {
            iconIv.setImageResource(resId);
            iconIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * color is an ARGB fill; 0 leaves the button unfilled.
     */
    public void setEnableColor(int color) {
        if (color == 0) {
            setBackgroundDrawable(null);
            textTv.setTextColor(0xFF333333);
        } else {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(color);
            bg.setCornerRadius(dp(4));
            setBackgroundDrawable(bg);
            textTv.setTextColor(0xFFFFFFFF);
        }
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
