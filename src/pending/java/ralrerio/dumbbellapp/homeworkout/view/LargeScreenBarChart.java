/*
 * Bar chart that, when the large-screen resource flag is set, sizes its bars to a fixed 10dp on
 * screen. updateBarWidth converts that width into x-axis units and reruns after the base class's
 * e() and on each size change, redrawing only when the width actually changed.
 */
package ralrerio.dumbbellapp.homeworkout.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import ralrerio.dumbbellapp.homeworkout.R;
import unnamed.c61;
import unnamed.j80;
import unnamed.ji6;
import unnamed.l80;
import unnamed.ur1;

public final class LargeScreenBarChart extends j80 {

    public LargeScreenBarChart(Context context) {
        // Mask 6 sets bits 2 and 4, so the attribute set becomes null and the style 0.
        this(context, null, 0, 6, null);
    }

    public LargeScreenBarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public LargeScreenBarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.n0 = false;
        this.o0 = true;
        this.p0 = false;
        this.q0 = false;
    }

    // Default-argument constructor: bits in the mask select which arguments take their defaults.
    public LargeScreenBarChart(Context context, AttributeSet attrs, int defStyleAttr, int mask, ur1 marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    public final void e() {
        super.e();
        updateBarWidth();
    }

    public final boolean updateBarWidth() {
        Resources resources = getResources();
        c61 instance = ji6.a;
        if (!resources.getBoolean(R.bool.is_large_screen)) {
            return false;
        }
        l80 barData = getBarData();
        if (barData == null) {
            return false;
        }
        // Example: a 700px content width, an E of 7 and density 2 give 10 * 2 * 7 / 700 = 0.2
        // units, which spans 20px.
        float chartWidth = getViewPortHandler().b.width();
        float barSpaceCount = getXAxis().E;
        // A zero width or range would make the computed width zero or infinite, so those cases
        // return early with no change.
        if ((chartWidth <= 0.0F) || (barSpaceCount <= 0.0F)) {
            return false;
        }

        // Bar width in x-axis units that makes each bar 10dp wide on screen.
        float newWidth = 10.0F * getResources().getDisplayMetrics().density * barSpaceCount / chartWidth;

        // Changes under 0.0001 count as none, so onSizeChanged skips a redraw for float noise.
        if (Math.abs(barData.j - newWidth) < 0.0001F) {
            return false;
        }
        barData.j = newWidth;
        return true;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.updateBarWidth()) {
            invalidate();
        }
    }
}
