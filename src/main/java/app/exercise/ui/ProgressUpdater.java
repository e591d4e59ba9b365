/*
 * Runnable that sizes a progress bar to the workout's action list, fills it up to the current
 * action index and then shows it. It does this only while the fragment still has an activity and a
 * context.
 */
package app.exercise.ui;

import android.view.View;
import android.widget.ProgressBar;

public final class ProgressUpdater implements Runnable {
    public final ProgressBar $progressBar;
    public final ExercisePlayFragment2 fragment;

    public ProgressUpdater(ExercisePlayFragment2 exercisePlayFragment2, ProgressBar progressBar) {
        this.fragment = exercisePlayFragment2;
        this.$progressBar = progressBar;
    }

    @Override
    public final void run() {
        try {
            if (this.fragment.getActivity() != null && this.fragment.getContext() != null) {
                // Both values are scaled by 100. With 8 actions at index 3, max is 800 and
                // progress is 300, so the bar is three eighths full.
                this.$progressBar.setMax(this.fragment.sharedData.getActionList().size() * 100);
                this.$progressBar.setProgress(this.fragment.sharedData.getCurrentIndex() * 100);
                // Any exception from these updates is caught below, so run always returns
                // normally.
                this.$progressBar.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }
}
