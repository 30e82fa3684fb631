// Stand-in for the MPAndroidChart library (a chart renderer): the description text in a chart's corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
