/*
 * Returns true for every touch event, so the view it is set on consumes every touch it receives.
 */
package app.exercise.ui;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ExerciseInfoFragment.Companion companion = ExerciseInfoFragment.Companion;
        return true;
    }
}
