/*
 * When run, this sets the given view's BottomSheetBehavior to state 3, which the Material library
 * defines as expanded.
 */
package com.zaldadex.workout.framework.widget;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ExpandSheetRunnable implements Runnable {

    /**
     * Must be a view with a BottomSheetBehavior attached, or BottomSheetBehavior.from throws when
     * run.
     */
    public final View view;

    public ExpandSheetRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        BottomSheetBehavior.from(this.view).setState(3);
    }
}
