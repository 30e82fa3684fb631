package net.quavaro.hosting.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The coloured money block of a coupon: a vertical LinearLayout whose right edge is cut into a
 * row of small half circles like a tear-off edge. The background colour comes from
 * setBackgroundColor.
 */
public class CouponView extends LinearLayout {

    private Paint paint;
    private float radius;
    private float gap;

    public CouponView(Context context) {
        this(context, null);
    }

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 4 * density;
        gap = 4 * density;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = (int) ((getHeight() - gap) / (2 * radius + gap));
        if (count <= 0) {
            return;
        }
        // The half circles are spread evenly over the height.
        float used = count * 2 * radius + (count - 1) * gap;
        float y = (getHeight() - used) / 2 + radius;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(getWidth(), y, radius, paint);
            y += 2 * radius + gap;
        }
    }
}
