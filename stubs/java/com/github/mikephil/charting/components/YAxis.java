// Stand-in for the MPAndroidChart library (a chart renderer): a Y axis (a chart has a left and a right
// one), where its labels sit, its zero line and the room above the highest value.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    /** The Y axis a data set is measured on. */
    public enum AxisDependency {
        RIGHT
    }

    private YAxisLabelPosition position;
    private boolean drawZeroLine;
    private float spaceTop;

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public void setDrawZeroLine(boolean draw) {
        this.drawZeroLine = draw;
    }

    /** Room above the highest value, in percent of the range. */
    public void setSpaceTop(float percent) {
        this.spaceTop = percent;
    }
}
