/*
 * Cancels the tips auto-scroll animation of the action info fragment when the user first touches
 * or drags its ScrollView, then removes itself so this happens only once.
 */
package app.exercise.ui;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;


public final class ScrollAnimationCancelListener implements View.OnTouchListener {
    public final ScrollView $scrollView;
    public final ActionInfoFragment this$0;

    public ScrollAnimationCancelListener(ActionInfoFragment actionInfoFragment, ScrollView scrollView) {
        this.this$0 = actionInfoFragment;
        this.$scrollView = scrollView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // ACTION_DOWN (0) and ACTION_MOVE (2) trigger the cancel; other actions, such as
        // ACTION_UP, pass straight through.
        if (action == 0 || action == 2) {
            boolean flagTips = this.this$0.getFlagTips();
            if (flagTips) {
                if (flagTips) {
                    ValueAnimator valueAnimator = this.this$0.getScrollAnimator();
                    if (valueAnimator != null) {
                        valueAnimator.cancel();
                    }
                    // Clearing the flag marks the auto-scroll as stopped, and the animator may be
                    // null if no scroll was started.
                    this.this$0.setFlagTips(false);
                    // Once the listener is detached, later touches reach the ScrollView without
                    // this check.
                    this.$scrollView.setOnTouchListener(null);
                }
            }
        }
        // Returning false lets the ScrollView still handle the touch, so the user's own scroll
        // starts at once.
        return false;
    }
}
