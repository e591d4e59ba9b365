/*
 * Stops the exercise info fragment's scroll animation when the user touches or drags its
 * ScrollView. It clears the fragment's scrolling flag and detaches itself, so it acts at most
 * once.
 */
package app.exercise.ui;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public final class ScrollCancelTouchListener implements View.OnTouchListener {
    public final ScrollView $scrollView;
    public final ExerciseInfoFragment fragment;

    public ScrollCancelTouchListener(ExerciseInfoFragment exerciseInfoFragment, ScrollView scrollView) {
        this.fragment = exerciseInfoFragment;
        this.$scrollView = scrollView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ExerciseInfoFragment.Companion companion = ExerciseInfoFragment.Companion;
        int action = motionEvent.getAction();
        // Only ACTION_DOWN (0) and ACTION_MOVE (2) count, so a finger that lands or moves stops
        // the animation immediately.
        if (action == 0 || action == 2) {
            boolean isScrolling = this.fragment.isScrolling;
            if (isScrolling) {
                if (isScrolling) {
                    // The animator field can be null when no animated scroll was started, which is
                    // why it is checked before cancel.
                    ValueAnimator valueAnimator = this.fragment.scrollAnimator;
                    if (valueAnimator != null) {
                        valueAnimator.cancel();
                    }
                    // Resetting isScrolling tells the fragment that its animated scroll has ended.
                    this.fragment.isScrolling = false;
                    this.$scrollView.setOnTouchListener(null);
                }
            }
        }
        // False keeps the event flowing to the ScrollView, so the user's gesture scrolls normally.
        return false;
    }
}
