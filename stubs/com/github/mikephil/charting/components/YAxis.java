// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by Maven Central: the
// value axis of a chart: a fixed maximum (or one taken from the data) and its limit lines.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class YAxis {
    private final List<LimitLine> limitLines = new ArrayList<>();
    private float axisMaximum;
    private boolean customAxisMax;

    public void setAxisMaximum(float max) {
        customAxisMax = true;
        axisMaximum = max;
    }

    public void resetAxisMaximum() {
        customAxisMax = false;
    }

    public boolean isAxisMaxCustom() {
        return customAxisMax;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }
}
