/*
 * Forwards every touch on a view to yc_2.a, whose boolean result tells Android whether the event
 * was consumed.
 */
package app.dispatch;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.yc_2;

public final class DelegatingTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return yc_2.a(view, motionEvent);
    }
}
