/*
 * Hands every touch to Qh_2.a and returns its result, which tells the view whether the touch was
 * consumed.
 */
package app.dispatch;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.Qh_2;

public final class TouchListener2 implements View.OnTouchListener {
   @Override
   public final boolean onTouch(View view, MotionEvent motionEvent) {
      return Qh_2.a(view, motionEvent);
   }
}
