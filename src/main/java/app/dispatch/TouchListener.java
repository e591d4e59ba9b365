/*
 * Acts as a touch listener with two behaviors chosen by kind. Kind 0 delegates to S5_2.d; any
 * other kind manages parent interception for the feedback screen's input view and never consumes
 * the event.
 */
package app.dispatch;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.zaldadex.workout.framework.feature.me.NewFeedbackActivity;
import com.inmobi.media.S5_2;

import kotlin.reflect.KProperty;

public final class TouchListener implements View.OnTouchListener {
    public final int kind;
    public final KeyEvent.Callback callback;

    public TouchListener(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.callback = callback;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.kind;
        KeyEvent.Callback callback = this.callback;
        switch (i) {
            case 0:
                return S5_2.d((S5_2) callback, view, motionEvent);
            default:
                // While the input has focus, keep the parent from intercepting the touch until it ends.
                if (((NewFeedbackActivity) callback).getBinding().inputView.hasFocus()) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    // Masking with 255 strips the pointer bits, and 1 is ACTION_UP, so the parent
                    // can intercept again once the finger lifts.
                    if ((motionEvent.getAction() & 255) == 1) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false lets the view handle the touch itself.
                return false;
        }
    }
}
