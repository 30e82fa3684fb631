/*
 * Draws a mirrored three-row bar chart: each row has a label, then a left value whose bar grows
 * leftward from a shared centre line, and a right value whose bar grows rightward. onMeasure
 * splits the width into a label column, a left value column, the bar area and a right value
 * column. onDraw draws with these cached sizes, so it depends on a measure pass having run first.
 * initData swaps in the data lists, which onDraw pads to at least three entries. Both bar sets are
 * scaled by the larger of their two maxima so they share one scale.
 */
package net.quavaro.hosting.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

public class MyChartSymmetry extends View {
    private int width;
    private int height;
    private int axisWidth = 1;
    private int spaceWidth = 10;
    /**
     * Fractions of the view width given to the label column and to each of the two value columns.
     */
    private float percentLeftText = 0.08f;
    private float percentValue = 0.16f;
    private int leftTextWidth;
    private int valueWidth;
    /**
     * Number of rows used to split the height; onDraw still draws one row per list entry.
     */
    private int rows = 3;
    private int chartSize;
    private int rowHeight;

    private int leftTextSize = 25;
    private int valueTextSize = 25;
    private int valueLeftColor = 0xff467A50;
    private int valueRightColor = 0xff197095;
    private int chartLeftColor = 0xff98DDA4;
    private int chartRightColor = 0xff76C0E3;

    private ArrayList<String> months;
    private ArrayList<Double> leftValues;
    private ArrayList<Double> rightValues;
    private String leftUnit;
    private String rightUnit;

    private Paint paint;

    private int midPositionX;
    private Path pathLine;

    public MyChartSymmetry(Context context) {
        this(context, null);
    }

    public MyChartSymmetry(Context context, AttributeSet attrs) {
        super(context, attrs);
        months = new ArrayList<>(3);
        leftValues = new ArrayList<>(3);
        rightValues = new ArrayList<>(3);
        leftUnit = "";
        rightUnit = "";

        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(axisWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();

        leftTextWidth = (int) (width * percentLeftText);
        valueWidth = (int) (width * percentValue);
        // With width 1000: leftTextWidth 80, valueWidth 160, chartSize = 1000 - 80 - 320 - 1 - 20
        // = 579.
        chartSize = width - leftTextWidth - (valueWidth * 2) - axisWidth - spaceWidth * 2;

        // Centre line of the bar area; continuing the example, 1000 - 160 - 289 - 10 = 541.
        midPositionX = width - valueWidth - (chartSize / 2) - spaceWidth;
        // Each row is one unit tall and each of the rows+1 gaps half a unit, so 3 rows give 3 + 4
        // * 0.5 = 5 units; a 500 px view gets rowHeight 100.
        rowHeight = (int) (height / (rows + (rows + 1) * 0.5));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        // An L-shaped axis: down the right edge of the label column, then along the bottom to the
        // full width.
        pathLine = new Path();
        pathLine.moveTo(leftTextWidth, 0);
        pathLine.setLastPoint(leftTextWidth, 0);
        pathLine.lineTo(leftTextWidth, height);
        pathLine.lineTo(width, height);
        canvas.drawPath(pathLine, paint);
        paint.setStyle(Paint.Style.FILL);

        // The lists are the ones passed to initData, so this padding adds entries to the caller's
        // lists too.
        while (months.size() < 3) {
            months.add("");
        }
        paint.setTextSize(leftTextSize);
        paint.setColor(Color.BLACK);
        int startX;
        float startY;
        for (int i = 0; i < months.size(); i++) {
            startX = leftTextWidth / 2 - getWidth(paint, months.get(i)) / 2;
            // Row i starts at 1.5 * rowHeight * i; the baseline sits one rowHeight lower plus half
            // the text size. With rowHeight 100 and size 25, row 1 gets 150 + 100 + 12.5 = 262.5,
            // inside its bar's span of 200 to 300.
            startY = (float) (rowHeight * i * 1.5 + rowHeight + paint.getTextSize() / 2);
            canvas.drawText(months.get(i), startX, startY, paint);
        }

        while (leftValues.size() < 3) {
            leftValues.add(0.0);
        }
        while (rightValues.size() < 3) {
            rightValues.add(0.0);
        }

        paint.setTextSize(valueTextSize);
        paint.setColor(valueLeftColor);
        String tempValue;
        for (int i = 0; i < leftValues.size(); i++) {
            // Whole numbers print with no decimals and others with two, so 12.0 shows as "12" and
            // 3.456 as "3.46". Subtracting the text width right-aligns left values against the bar
            // area.
            if (leftValues.get(i) % 1 == 0) {
                tempValue = String.format("%1$.0f", leftValues.get(i)) + leftUnit;
                startX = leftTextWidth + axisWidth + valueWidth - getWidth(paint, tempValue);
            } else {
                tempValue = String.format("%1$.2f", leftValues.get(i)) + leftUnit;
                startX = leftTextWidth + axisWidth + valueWidth - getWidth(paint, tempValue);
            }
            startY = (float) (rowHeight * i * 1.5 + rowHeight + paint.getTextSize() / 2);
            canvas.drawText(tempValue, startX, startY, paint);
        }
        paint.setColor(valueRightColor);
        for (int i = 0; i < rightValues.size(); i++) {
            // Right values are left-aligned at the start of the right value column.
            startX = width - valueWidth;
            startY = (float) (rowHeight * i * 1.5 + rowHeight + paint.getTextSize() / 2);
            if (rightValues.get(i) % 1 == 0) {
                tempValue = String.format("%1$.0f", rightValues.get(i)) + rightUnit;
                canvas.drawText(tempValue, startX, startY, paint);
            } else {
                tempValue = String.format("%1$.2f", rightValues.get(i)) + rightUnit;
                canvas.drawText(tempValue, startX, startY, paint);
            }

        }

        // A shared maximum keeps both sides on one scale; an all-zero dataset uses 1 instead,
        // which avoids dividing by zero and gives zero-length bars.
        double maxValue = Collections.max(leftValues) > Collections.max(rightValues) ? Collections.max(leftValues) : Collections.max(rightValues);
        if (maxValue == 0) {
            maxValue = 1;
        }
        paint.setColor(chartLeftColor);
        for (int i = 0; i < leftValues.size(); i++) {
            // Bar length is value / max of half the bar area. With chartSize 579 and midPositionX
            // 541, a value at half the max starts at 541 - 144.5 = 396.5, cast to 396.
            startX = (int) (midPositionX - (leftValues.get(i) * (chartSize / 2) / maxValue));
            canvas.drawRect(startX, rowHeight * i * 1.5f + rowHeight / 2, midPositionX, (float) (rowHeight * (i + 1) * 1.5), paint);
        }
        paint.setColor(chartRightColor);
        for (int i = 0; i < rightValues.size(); i++) {
            startX = (int) (midPositionX + (rightValues.get(i) * (chartSize / 2) / maxValue));
            canvas.drawRect(midPositionX, rowHeight * i * 1.5f + rowHeight / 2, startX, (float) (rowHeight * (i + 1) * 1.5), paint);
        }
    }

    /**
     * Sums each glyph's width rounded up, so the total can exceed the exact text width by up to a
     * pixel per character; null or empty text gives 0.
     */
    private int getWidth(Paint paint, String text) {
        int iRet = 0;
        if (text != null && text.length() > 0) {
            int len = text.length();
            float[] widths = new float[len];
            paint.getTextWidths(text, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    /**
     * Stores the list references themselves, so later changes by the caller appear on the next
     * draw; all three lists must be non-null because onDraw calls size() on them.
     */
    public void initData(ArrayList<String> months, ArrayList<Double> leftValues, ArrayList<Double> rightValues, String leftUnit, String rightUnit) {
        this.months = months;
        this.leftValues = leftValues;
        this.rightValues = rightValues;
        this.leftUnit = leftUnit;
        this.rightUnit = rightUnit;

        invalidate();
    }

    /**
     * Only updates the field and redraws; onMeasure reads it on its next run to size the bar area.
     */
    public void setAxisWidth(int axisWidth) {
        this.axisWidth = axisWidth;
        invalidate();
    }

    /**
     * Colors are read fresh on every onDraw, so each color setter takes effect with the invalidate
     * that follows.
     */
    public void setValueLeftColor(int valueLeftColor) {
        this.valueLeftColor = valueLeftColor;
        invalidate();
    }

    public void setValueRightColor(int valueRightColor) {
        this.valueRightColor = valueRightColor;
        invalidate();
    }

    public void setChartLeftColor(int chartLeftColor) {
        this.chartLeftColor = chartLeftColor;
        invalidate();
    }

    public void setChartRightColor(int chartRightColor) {
        this.chartRightColor = chartRightColor;
        invalidate();
    }


}
