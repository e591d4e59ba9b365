/*
 * Touch listener that reports every event as handled, so the view's own touch handling does not
 * receive it.
 */
package app.dialogs;

import android.view.MotionEvent;
import android.view.View;

public final class TouchConsumer implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        WorkoutSettingsFragment.Companion companion = WorkoutSettingsFragment.Companion;
        return true;
    }
}
