/*
 * Touch listener that stops the parent from intercepting touches on one view while the edit text
 * holds more than five lines. It releases that hold on ACTION_UP and always returns false, so the
 * view still handles every event.
 */
package app.settings;

import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.zaldadex.workout.framework.feature.me.FeedbackActivity;

public final class EditTextTouchListener implements View.OnTouchListener {
    public final AppCompatEditText editText;

    public EditTextTouchListener(AppCompatEditText appCompatEditText) {
        this.editText = appCompatEditText;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (view.getId() == 2131362747 && this.editText.getLineCount() > 5) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Action 1 is MotionEvent.ACTION_UP; the hold is released whatever the view id or line
        // count.
        if (event.getAction() == 1) {
            view.getParent().requestDisallowInterceptTouchEvent(false);
            return false;
        }
        return false;
    }
}
