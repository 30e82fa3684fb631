package net.quavaro.hosting.statistics;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;

/**
 * Labels the x axis of a horizontal bar chart whose bars sit in 10-wide bands: a value in
 * [0,10) gets label 0, [10,20) label 1, and so on. Values outside the labels give "".
 */
public class MyXValueForHCharBarFormatter implements IAxisValueFormatter {
    private HorizontalBarChart chart;
    private ArrayList<String> labels;

    public MyXValueForHCharBarFormatter(HorizontalBarChart chart, ArrayList<String> labels) {
        this.chart = chart;
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = (int) (value / 10f);
        if (value < 0 || index >= labels.size()) {
            return "";
        }
        return labels.get(index);
    }
}
