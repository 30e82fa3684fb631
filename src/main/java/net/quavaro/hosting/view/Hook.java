/*
 * Draws a fixed-colour tick inside a ring, with every size derived from the view's current width
 * and height on each draw.
 */
package net.quavaro.hosting.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The tick shown in a pull-to-refresh header once a refresh has succeeded: a ring with a check
 * mark inside.
 */
public class Hook extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public Hook(Context context) {
        this(context, null);
    }

    public Hook(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFF099FDE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // One twelfth of the shorter side, but never under 2 px; a 48x48 view gets 4 px.
        float stroke = Math.max(2f, Math.min(w, h) / 12f);
        paint.setStrokeWidth(stroke);
        // The radius is inset by a full stroke so the ring's outer edge stays inside the view;
        // 48x48 gives radius 20.
        canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f - stroke, paint);
        // The path is reused across draws, so it is emptied before the tick is added again.
        path.reset();
        // The tick's points are fractions of width and height, so a view that is not square
        // stretches it.
        path.moveTo(w * 0.28f, h * 0.52f);
        path.lineTo(w * 0.45f, h * 0.68f);
        path.lineTo(w * 0.73f, h * 0.36f);
        canvas.drawPath(path, paint);
    }
}
