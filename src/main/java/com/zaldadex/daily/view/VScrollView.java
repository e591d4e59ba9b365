/*
 * Vertical ScrollView that stops intercepting a touch move once its horizontal travel from the
 * down point is larger than its vertical travel, so a child can take sideways drags while vertical
 * drags still scroll this view.
 */
package com.zaldadex.daily.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VScrollView extends ScrollView {
    public float downX;
    public float downY;

    public VScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Action 0 is ACTION_DOWN, so record the raw screen point here and measure each later move
        // from the start of the gesture.
        if (action == 0) {
            this.downX = motionEvent.getRawX();
            this.downY = motionEvent.getRawY();
        } else if (action == 2) {
            float rawX = motionEvent.getRawX();
            float rawY = motionEvent.getRawY();
            // Let horizontal drags pass through to children
            if (Math.abs(rawX - this.downX) > Math.abs(rawY - this.downY)) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }
}
