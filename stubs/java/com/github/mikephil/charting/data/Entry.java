// Stand-in for the MPAndroidChart library (a chart renderer): one value of a data set, at a position x.
package com.github.mikephil.charting.data;

public class Entry {

    protected float x;
    protected float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
