/*
 * Smooth-scrolls a RecyclerView to a target, snapping vertically in the direction chosen by the
 * caller, at a speed set by one static value shared by all instances.
 */
package app.support;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public final class SnapScroller extends LinearSmoothScroller {
    public final int snapPreference;
    /**
     * Stays 0 until it is assigned; the value is divided by the screen density to get the time per
     * pixel.
     */
    public static float speedPerPixel;

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return SnapScroller.speedPerPixel / (float) displayMetrics.densityDpi;
    }

    public SnapScroller(Context context, int snapPreference) {
        super(context);
        this.snapPreference = snapPreference;
    }

    @Override
    public final int getVerticalSnapPreference() {
        // One of LinearSmoothScroller's SNAP_TO_START, SNAP_TO_END or SNAP_TO_ANY constants.
        return snapPreference;
    }

    /**
     * Left empty, so the target's final position is not applied to the action.
     */
    @Override
    public final void onTargetFound(View view, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
    }
}
