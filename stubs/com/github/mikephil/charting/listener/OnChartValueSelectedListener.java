// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by Maven Central: told
// when a value of a chart is selected by a tap, or the selection is cleared.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
