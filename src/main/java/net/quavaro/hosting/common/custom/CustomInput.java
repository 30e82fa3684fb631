/*
 * EditText subclass with nothing of its own; the three constructors let it be built in code or
 * inflated from layout XML, with or without a style.
 */
package net.quavaro.hosting.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The app's text input (an EditText).
 */
public class CustomInput extends EditText {

    public CustomInput(Context context) {
        super(context);
    }

    public CustomInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
