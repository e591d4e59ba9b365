// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by Maven Central: the
// points of one line of a line chart, with its colour.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {
    private final List<Entry> values;
    private final String label;
    private int color = 0xFF2196F3;
    private float lineWidth = 2f;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values != null ? values : new ArrayList<>();
        this.label = label;
    }

    public List<Entry> getValues() {
        return values;
    }

    public int getEntryCount() {
        return values.size();
    }

    public String getLabel() {
        return label;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /** Width of the line in dp. */
    public void setLineWidth(float width) {
        this.lineWidth = width;
    }
}
