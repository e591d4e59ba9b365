/*
 * Consumes Back key presses on the exercise info fragment's view and dismisses that fragment's
 * dialog unless its animation is still running.
 */
package app.exercise.ui;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener {
    public final ExerciseInfoFragment fragment;

    public BackKeyListener(ExerciseInfoFragment exerciseInfoFragment) {
        this.fragment = exerciseInfoFragment;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        ExerciseInfoFragment.Companion companion = ExerciseInfoFragment.Companion;
        // Only ACTION_DOWN with KEYCODE_BACK gets past here; the key release and all other keys
        // return false and go on to other handlers.
        if (keyEvent.getAction() != 0 || i != 4) {
            return false;
        }
        if (!this.fragment.isAnimating) {
            this.fragment.dismissDialog();
        }
        // True is returned even while animating, so a press during the animation is swallowed.
        return true;
    }
}
