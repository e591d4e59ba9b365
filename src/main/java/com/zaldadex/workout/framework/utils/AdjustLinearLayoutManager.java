/*
 * LinearLayoutManager whose smooth scrolls go through a SnapScroller built with this instance's
 * offset. Before each scroll, millisecondsPerInch is copied into the static
 * SnapScroller.speedPerPixel. That value is therefore shared across instances, and the last layout
 * manager to scroll decides it.
 */
package com.zaldadex.workout.framework.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.support.SnapScroller;

public class AdjustLinearLayoutManager extends LinearLayoutManager {

    public AdjustLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Set to 15000 only by the four-argument constructor. The one-argument constructor leaves it
     * at 0 unless it is assigned later.
     */
    public float millisecondsPerInch;

    /**
     * Passed to each new SnapScroller; it defaults to 0.
     */
    public int offset = 0;

    public AdjustLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        millisecondsPerInch = 15000f;
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        SnapScroller.speedPerPixel = millisecondsPerInch;
        // A new scroller is made on every call. The state argument is unused, so the target comes
        // only from position.
        RecyclerView.SmoothScroller smoothScroller = new SnapScroller(recyclerView.getContext(), offset);
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
