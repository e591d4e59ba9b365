// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by Maven Central: a bar
// chart that draws its BarData scaled to the view, bars grown by the animator's Y phase, with the
// limit lines of its value axis; a tap selects the nearest bar and tells the listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class BarChart extends View {
    protected BarData mData;
    protected final ChartAnimator mAnimator;
    private final YAxis axisLeft = new YAxis();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF contentRect = new RectF();
    private final RectF bar = new RectF();
    private boolean drawValueAboveBar = true;
    private boolean drawBarShadow;
    private int barShadowColor = 0x11000000;
    private boolean fitBars;
    private boolean highlightFullBarEnabled;
    private boolean highlightPerTapEnabled = true;
    private OnChartValueSelectedListener selectionListener;
    private Highlight highlighted;

    public BarChart(Context context) {
        this(context, null, 0);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mAnimator = new ChartAnimator(animation -> postInvalidate());
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public void setData(BarData data) {
        mData = data;
        highlighted = null;
        notifyDataSetChanged();
    }

    public BarData getData() {
        return mData;
    }

    public BarData getBarData() {
        return mData;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public RectF getContentRect() {
        return contentRect;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
        invalidate();
    }

    /** Colour of the full-height shadow behind each bar (a stand-in for the data set's shadow colour). */
    public void setBarShadowColor(int color) {
        barShadowColor = color;
        invalidate();
    }

    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBarEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    /** The selected value, or null. */
    public Highlight getHighlighted() {
        return highlighted;
    }

    /** Selects a value (null clears the selection) without telling the listener. */
    public void highlightValue(Highlight highlight) {
        highlightValue(highlight, false);
    }

    public void highlightValue(Highlight highlight, boolean callListener) {
        highlighted = highlight;
        if (callListener && selectionListener != null) {
            BarEntry entry = highlight == null ? null : entryForX(highlight.getX());
            if (entry == null) {
                selectionListener.onNothingSelected();
            } else {
                selectionListener.onValueSelected(entry, highlight);
            }
        }
        invalidate();
    }

    public float getYChartMax() {
        float maxY = 0f;
        if (mData != null) {
            for (BarDataSet set : mData.getDataSets()) {
                for (BarEntry entry : set.getEntries()) {
                    maxY = Math.max(maxY, entry.getY());
                }
            }
        }
        if (axisLeft.isAxisMaxCustom()) {
            return axisLeft.getAxisMaximum();
        }
        for (LimitLine line : axisLeft.getLimitLines()) {
            maxY = Math.max(maxY, line.getLimit());
        }
        return maxY;
    }

    private float minX() {
        float minX = Float.MAX_VALUE;
        for (BarDataSet set : mData.getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                minX = Math.min(minX, entry.getX());
            }
        }
        return minX;
    }

    private float maxX() {
        float maxX = -Float.MAX_VALUE;
        for (BarDataSet set : mData.getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                maxX = Math.max(maxX, entry.getX());
            }
        }
        return maxX;
    }

    private float scaleX() {
        float halfBar = mData.getBarWidth() / 2f;
        float rangeX = (maxX() + halfBar) - (minX() - halfBar);
        return rangeX <= 0f ? 0f : contentRect.width() / rangeX;
    }

    /** Pixel y of a value in the content rect. */
    public float getPixelForValue(float y) {
        float maxY = getYChartMax();
        if (maxY <= 0f) {
            return contentRect.bottom;
        }
        return contentRect.bottom - Math.max(0f, y) * contentRect.height() / maxY;
    }

    /** The rectangle of a bar (grown by the Y phase), in pixels. */
    public void getBarBounds(BarEntry e, RectF outputRect) {
        if (mData == null || e == null) {
            outputRect.setEmpty();
            return;
        }
        float halfBar = mData.getBarWidth() / 2f;
        float scaleX = scaleX();
        float left = contentRect.left + (e.getX() - halfBar - (minX() - halfBar)) * scaleX;
        float right = left + mData.getBarWidth() * scaleX;
        float maxY = getYChartMax();
        float top = maxY <= 0f ? contentRect.bottom
                : contentRect.bottom - Math.max(0f, e.getY()) * contentRect.height() / maxY * mAnimator.getPhaseY();
        outputRect.set(left, top, right, contentRect.bottom);
    }

    private BarEntry entryForX(float x) {
        if (mData == null) {
            return null;
        }
        for (BarDataSet set : mData.getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                if (entry.getX() == x) {
                    return entry;
                }
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!highlightPerTapEnabled || mData == null || mData.getDataSets().isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            BarEntry nearest = null;
            int nearestSet = 0;
            float best = Float.MAX_VALUE;
            for (int i = 0; i < mData.getDataSets().size(); i++) {
                for (BarEntry entry : mData.getDataSets().get(i).getEntries()) {
                    getBarBounds(entry, bar);
                    float distance = Math.abs(bar.centerX() - event.getX());
                    if (distance < best) {
                        best = distance;
                        nearest = entry;
                        nearestSet = i;
                    }
                }
            }
            if (nearest == null) {
                highlightValue(null, true);
            } else {
                highlightValue(new Highlight(nearest.getX(), nearest.getY(), nearestSet), true);
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        contentRect.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        contentRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        if (mData == null || contentRect.width() <= 0 || contentRect.height() <= 0) {
            return;
        }
        if (minX() > maxX() || getYChartMax() <= 0f) {
            return;
        }
        for (BarDataSet set : mData.getDataSets()) {
            int index = 0;
            for (BarEntry entry : set.getEntries()) {
                getBarBounds(entry, bar);
                if (drawBarShadow) {
                    barPaint.setColor(barShadowColor);
                    canvas.drawRect(bar.left, contentRect.top, bar.right, contentRect.bottom, barPaint);
                }
                barPaint.setColor(set.getColor(index));
                canvas.drawRect(bar, barPaint);
                index++;
            }
        }
        for (LimitLine line : axisLeft.getLimitLines()) {
            float y = getPixelForValue(line.getLimit());
            linePaint.setColor(line.getLineColor());
            linePaint.setStrokeWidth(line.getLineWidth());
            canvas.drawLine(contentRect.left, y, contentRect.right, y, linePaint);
        }
    }
}
