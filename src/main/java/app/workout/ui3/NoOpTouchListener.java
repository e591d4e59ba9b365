/*
 * Touch listener that reads WeightPickerDialog.$stable and returns false, so touches are never
 * consumed and go on to the view.
 */
package app.workout.ui3;

import android.view.MotionEvent;
import android.view.View;

public final class NoOpTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int state = WeightPickerDialog.$stable;
        return false;
    }
}
