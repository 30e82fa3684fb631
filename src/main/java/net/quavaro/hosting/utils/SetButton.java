package net.quavaro.hosting.utils;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

/**
 * 按钮按下效果：the view's background shows the normal resource and, while pressed, the pressed
 * one. Either may be a colour or a drawable resource.
 */
public class SetButton {

    public static void setTextView(TextView textView, int normalRes, int pressedRes) {
        setView(textView, textView.getContext(), normalRes, pressedRes);
    }

    public static void setView(View view, Context context, int normalRes, int pressedRes) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, ContextCompat.getDrawable(context, pressedRes));
        drawable.addState(new int[]{}, ContextCompat.getDrawable(context, normalRes));
        view.setBackground(drawable);
    }
}
