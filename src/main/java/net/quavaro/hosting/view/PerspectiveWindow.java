/*
 * A dimming overlay that darkens the whole view except a window region set through layoutRect. On
 * KitKat and later, the window is a rounded freeform shape built from cubic curves inside that
 * rectangle. That shape is cut out of a full-canvas rectangle with a path difference and outlined
 * with a white dashed stroke. Older versions instead cover the four bands around the plain
 * rectangle. The bounds stay at zero until layoutRect sets them and triggers a redraw.
 */
package net.quavaro.hosting.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class PerspectiveWindow extends View {

    private int textSize = 40;
    private int lineHeight = 400;
    /**
     * Stroke width of the dashed outline around the window.
     */
    private int stokenWidth = 4;

    /**
     * Semi-transparent black (alpha 0xa0) used for the dimmed area.
     */
    private int backgroundColor = 0xa0000000;

    private Paint paint;
    private Paint paint1;

    private int top;
    private int left;
    private int right;
    private int bottom;

    private RectF rect;

    public PerspectiveWindow(Context context) {
        this(context, null);
    }

    public PerspectiveWindow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        paint.setColor(backgroundColor);
        paint1 = new Paint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        // Path.op, used for the cut-out, exists only from API 19 (KitKat), hence the rectangle
        // fallback below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            Path pathPerspectiveWindow = new Path();
            Path pathGround = new Path();
            Path pathDashLine = new Path();
            new Path();
            pathPerspectiveWindow.moveTo(left, top);
            pathPerspectiveWindow.setLastPoint(left, top);
            // The shape spans from left to two thirds of the rectangle's width, and its curves
            // bulge 20 to 30 px past the edges. With left 0 and right 300, the top edge ends at x
            // 200 and the bottom edge at x 220.
            pathPerspectiveWindow.cubicTo(left, top - 20, left + (right - left) * 2 / 3, top - 30, left + (right - left) * 2 / 3, top);
            pathPerspectiveWindow.cubicTo(left + (right - left) * 2 / 3 + 40, top + 20, left + (right - left) * 2 / 3 + 50, bottom - 30, left + (right - left) * 2 / 3 + 20, bottom);
            pathPerspectiveWindow.cubicTo(left + (right - left) * 2 / 3 + 20, bottom + 20, left - 30, bottom + 30, left, bottom);
            pathPerspectiveWindow.cubicTo(left - 20, bottom, left - 20, top, left, top);
            pathPerspectiveWindow.close();

            // The outline repeats the same four curves without close(); the last curve ends at the
            // start point, so the dashes still go all the way round.
            pathDashLine.moveTo(left, top);
            pathDashLine.setLastPoint(left, top);
            pathDashLine.cubicTo(left, top - 20, left + (right - left) * 2 / 3, top - 30, left + (right - left) * 2 / 3, top);
            pathDashLine.cubicTo(left + (right - left) * 2 / 3 + 40, top + 20, left + (right - left) * 2 / 3 + 50, bottom - 30, left + (right - left) * 2 / 3 + 20, bottom);
            pathDashLine.cubicTo(left + (right - left) * 2 / 3 + 20, bottom + 20, left - 30, bottom + 30, left, bottom);
            pathDashLine.cubicTo(left - 20, bottom, left - 20, top, left, top);

            // darken everything outside the window shape
            pathGround.addRect(0, 0, canvas.getWidth(), canvas.getHeight(), Path.Direction.CW);
            pathGround.op(pathPerspectiveWindow, Path.Op.DIFFERENCE);
            paint1.setColor(Color.WHITE);
            paint1.setStrokeWidth(stokenWidth);
            // Dashes of 20 px separated by 10 px gaps.
            paint1.setPathEffect(new DashPathEffect(new float[]{20, 10, 20, 10}, 0));
            paint1.setStyle(Paint.Style.STROKE);

            canvas.drawPath(pathGround, paint);
            canvas.drawPath(pathDashLine, paint1);
        } else {
            // Full-height strips left and right of the rectangle, then strips above and below it,
            // so only the rectangle itself stays clear.
            canvas.drawRect(0, 0, left, canvas.getHeight(), paint);
            canvas.drawRect(right, 0, canvas.getWidth(), canvas.getHeight(), paint);
            canvas.drawRect(left, 0, right, top, paint);
            canvas.drawRect(left, bottom, right, canvas.getHeight(), paint);
        }

    }

    /**
     * Coordinates are in this view's own pixels; the redraw applies the new window at once.
     */
    public void layoutRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        invalidate();
    }
}
