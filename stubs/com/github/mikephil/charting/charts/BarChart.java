// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by Maven Central: a bar
// chart that draws its BarData scaled to the view, bars grown by the animator's Y phase.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends View {
    protected BarData mData;
    protected final ChartAnimator mAnimator;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF contentRect = new RectF();
    private final RectF bar = new RectF();
    private boolean drawValueAboveBar = true;
    private boolean drawBarShadow;
    private boolean fitBars;
    private boolean highlightFullBarEnabled;

    public BarChart(Context context) {
        this(context, null, 0);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mAnimator = new ChartAnimator(animation -> postInvalidate());
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public void setData(BarData data) {
        mData = data;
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
    }

    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBarEnabled = enabled;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        contentRect.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || contentRect.width() <= 0 || contentRect.height() <= 0) {
            return;
        }
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float maxY = 0f;
        for (BarDataSet set : mData.getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                minX = Math.min(minX, entry.getX());
                maxX = Math.max(maxX, entry.getX());
                maxY = Math.max(maxY, entry.getY());
            }
        }
        if (minX > maxX || maxY <= 0f) {
            return;
        }
        float halfBar = mData.getBarWidth() / 2f;
        float rangeX = (maxX + halfBar) - (minX - halfBar);
        float scaleX = contentRect.width() / rangeX;
        float scaleY = contentRect.height() / maxY;
        float phaseY = mAnimator.getPhaseY();
        for (BarDataSet set : mData.getDataSets()) {
            barPaint.setColor(set.getColor());
            for (BarEntry entry : set.getEntries()) {
                float left = contentRect.left + (entry.getX() - halfBar - (minX - halfBar)) * scaleX;
                float right = left + mData.getBarWidth() * scaleX;
                float top = contentRect.bottom - Math.max(0f, entry.getY()) * scaleY * phaseY;
                bar.set(left, top, right, contentRect.bottom);
                canvas.drawRect(bar, barPaint);
            }
        }
    }
}
