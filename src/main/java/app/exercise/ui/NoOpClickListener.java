/*
 * Click listener whose onClick takes no action, so clicks on its view have no visible effect.
 */
package app.exercise.ui;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ExerciseSelectFragment.Companion companion = ExerciseSelectFragment.Companion;
    }
}
