/*
 * RecyclerView that tracks the active pointer itself while deciding whether to intercept. A move
 * is taken only after it travels past touchSlop along an axis the layout manager can scroll; once
 * dragging, the stock logic decides. Requests to disallow interception are ignored, so children
 * cannot stop this view from taking a scroll and the request never reaches its parent. touchSlop
 * follows setScrollingTouchSlop.
 */
package com.cylalor.explore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {

    /**
     * Stays -1 until the first down; move events use it to find the tracked pointer's index.
     */
    public int activePointerId = -1;
    public int lastTouchX;
    public int lastTouchY;

    /**
     * Scaled slop in pixels; it starts at the default and changes through setScrollingTouchSlop.
     */
    public int touchSlop;

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * intercept touch event, listening touch move event
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent e) {

        final int action = e.getActionMasked();
        final int actionIndex = e.getActionIndex();

        boolean shouldIntercept = false;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = e.getPointerId(0);
                // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest
                // pixel.
                lastTouchX = (int) (e.getX() + 0.5f);
                lastTouchY = (int) (e.getY() + 0.5f);

                // Super still sees every event, so RecyclerView's own pointer and scroll state
                // stays current.
                shouldIntercept = super.onInterceptTouchEvent(e);
                break;

            case MotionEvent.ACTION_MOVE:
                final int index = e.findPointerIndex(activePointerId);
                // The tracked pointer is absent from this event, so nothing is intercepted.
                if (index < 0) {
                    return false;
                }

                final int x = (int) (e.getX(index) + 0.5f);
                final int y = (int) (e.getY(index) + 0.5f);
                if (getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING) {
                    // lastTouchX and lastTouchY are not updated on moves, so the distance is
                    // measured from the last down or pointer change.
                    final int dx = x - lastTouchX;
                    final int dy = y - lastTouchY;
                    boolean startScrollX = false;
                    boolean startScrollY = false;

                    if (getLayoutManager().canScrollHorizontally()
                            && Math.abs(dx) > touchSlop) {
                        // When only horizontal scrolling is possible, the horizontal motion must
                        // also dominate. Example: with slop 16, dx 20 and dy 30 do not intercept,
                        // which leaves a mostly vertical gesture to others.
                        if (Math.abs(dx) >= Math.abs(dy) || getLayoutManager().canScrollVertically()) {
                            startScrollX = true;
                        }
                    }
                    if (getLayoutManager().canScrollVertically()
                            && Math.abs(dy) > touchSlop) {
                        if (Math.abs(dy) >= Math.abs(dx) || getLayoutManager().canScrollHorizontally()) {
                            startScrollY = true;
                        }
                    }
                    // Both this view's axis check and super's own decision must agree before the
                    // gesture is taken.
                    shouldIntercept = (startScrollX || startScrollY) && super.onInterceptTouchEvent(e);
                } else {
                    shouldIntercept = super.onInterceptTouchEvent(e);
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                activePointerId = e.getPointerId(actionIndex);
                lastTouchX = (int) (e.getX(actionIndex) + 0.5f);
                lastTouchY = (int) (e.getY(actionIndex) + 0.5f);

                shouldIntercept = super.onInterceptTouchEvent(e);
                break;

            case MotionEvent.ACTION_POINTER_UP:
                if (e.getPointerId(actionIndex) == activePointerId) {
                    // The tracked pointer lifted, so a remaining pointer becomes the tracked one.
                    final int newIndex = actionIndex == 0 ? 1 : 0;
                    activePointerId = e.getPointerId(newIndex);
                    lastTouchX = (int) (e.getX(newIndex) + 0.5f);
                    lastTouchY = (int) (e.getY(newIndex) + 0.5f);
                }

                shouldIntercept = super.onInterceptTouchEvent(e);
                break;

            default:
                shouldIntercept = super.onInterceptTouchEvent(e);
                break;
        }

        return shouldIntercept;
    }

    @Override
    public final void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // does not pass the request on to the parent view
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        // Mirrors RecyclerView's own slop choice so both checks use the same distance; unknown
        // constants leave touchSlop unchanged.
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                touchSlop = vc.getScaledPagingTouchSlop();
                break;
            default:
        }
    }

}
