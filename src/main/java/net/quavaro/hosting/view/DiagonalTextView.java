package net.quavaro.hosting.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView whose text is drawn turned 45 degrees about its centre, as a corner badge.
 */
public class DiagonalTextView extends TextView {

    public DiagonalTextView(Context context) {
        super(context);
    }

    public DiagonalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * size is in pixels (callers pass Resources.getDimension).
     */
    public void setTextSize(int size) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(45, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
