/*
 * Watches global layout changes in the feedback screen and compares the bottom edge of the
 * window's visible frame with the value from the last layout. A large shrink hides the keyboard
 * and starts coroutines that resize the bottom view and scroll. Any other change starts a
 * coroutine that resets the bottom view. The holder keeps the previous bottom between calls.
 */
package app.support;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import app.settings.BottomViewHeightCoroutine;
import app.settings.CompositeTimeSource;
import app.settings.KeyboardScrollCoroutine;
import v7.DimenUtil;
import v7.KeyboardHider;
import com.zaldadex.workout.framework.feature.me.FeedbackActivity;

public final class FeedbackKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final FeedbackKeyboardHolder holder;

    public FeedbackKeyboardListener(FeedbackKeyboardHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onGlobalLayout() {
        // Throws NullPointerException at once when the holder is missing.
        holder.getClass();
        // If the window or its decor view is missing, the rect stays all zero and bottom reads as
        // 0.
        Rect rect = new Rect();
        Window window = holder.activity.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                decorView.getWindowVisibleDisplayFrame(rect);
            }
        }
        int bottom = rect.bottom;
        int heightDiff = bottom - holder.lastBottom;
        // Layouts that leave the bottom edge where it was do nothing.
        if (heightDiff != 0) {
            // The first measured layout only records its bottom edge as the starting point.
            if (holder.lastBottom != -100) {
                int diff = (holder.lastBottom - bottom);
                // the visible frame shrank by more than a quarter of the screen: keyboard opened
                if (diff > DimenUtil.getScreenHeight(holder.activity) / 4) {
                    FeedbackActivity feedbackActivity;
                    CompositeTimeSource feedback = holder.feedbackRef;
                    // With no feedback reference nothing is launched, but lastBottom is still
                    // updated below.
                    if (feedback != null) {
                        KeyboardHider.hideKeyboard(holder.activity);
                        // The coroutines run in the lifecycle scope of the activity taken from the
                        // feedback reference, not of holder.activity.
                        feedbackActivity = (FeedbackActivity) feedback.children;
                        FeedbackActivity.Starter starter = FeedbackActivity.starter;
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(feedbackActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BottomViewHeightCoroutine(feedbackActivity, true, diff, null));
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(feedbackActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new KeyboardScrollCoroutine(feedbackActivity, null));
                    }
                } else {
                    CompositeTimeSource feedback = holder.feedbackRef;
                    if (feedback != null) {
                        FeedbackActivity feedbackActivity = (FeedbackActivity) feedback.children;
                        FeedbackActivity.Starter starter = FeedbackActivity.starter;
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(feedbackActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BottomViewHeightCoroutine(feedbackActivity, false, 0, null));
                    }
                }
            }
            // The new bottom is stored after either branch, so the next change is measured from
            // here.
            holder.lastBottom = bottom;
        }
    }

}
