/*
 * A single shared touch listener that returns true from onTouch, so every touch on the view it is
 * attached to is absorbed there.
 */
package com.zaldadex.workout.framework.widget;

import android.view.MotionEvent;
import android.view.View;

// Consumes every touch event.
public final class TouchConsumeListener implements View.OnTouchListener {

    /**
     * The listener holds no state, so one instance serves every view.
     */
    public static final TouchConsumeListener INSTANCE = new TouchConsumeListener();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
