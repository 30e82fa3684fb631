// Stand-in for the MPAndroidChart library (a chart renderer): a set of bars, as BarData holds them.
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
}
