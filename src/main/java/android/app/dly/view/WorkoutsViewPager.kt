/*
 * A ViewPager that takes over horizontal drags starting over a WorkoutCalendarView while page 1 is
 * shown, so the swipe changes pages instead of reaching the calendar. The calendar is found once
 * by searching the view tree from the root view. ACTION_DOWN records the start point, and
 * ACTION_MOVE intercepts once the drag is mostly horizontal and past the touch slop. An
 * IllegalArgumentException from the base pager's touch handling is caught, and the event is
 * reported as unhandled.
 */
package android.app.dly.view

import android.annotation.SuppressLint
import android.app.dly.detail.workouts.calendar.WorkoutCalendarView
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

class WorkoutsViewPager(context: Context, attrs: AttributeSet?) : ViewPager(
    context, attrs
) {
    private var downX = 0f
    private var downY = 0f

    // First WorkoutCalendarView found in the window's view hierarchy
    private val currentCalendarView: WorkoutCalendarView? by lazy {
        // Breadth-first search from the root view, run on first access only; a null result is
        // cached as well, so a calendar attached later is not found.
        val pending = ArrayDeque<View>()
        pending.add(rootView)
        var found: WorkoutCalendarView? = null
        while (found == null && pending.isNotEmpty()) {
            val candidate = pending.removeFirst()
            if (candidate is WorkoutCalendarView) {
                found = candidate
            } else if (candidate is ViewGroup) {
                for (index in 0 until candidate.childCount) {
                    pending.add(candidate.getChildAt(index))
                }
            }
        }
        found
    }

    private val calendarRect: Rect = Rect()
    private val calendarLocation = IntArray(2)

    private val mTouchSlop: Int by lazy {
        ViewConfiguration.get(context).scaledTouchSlop
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        try {
            val x = ev.rawX.toInt()
            val y = ev.rawY.toInt()
            val view: WorkoutCalendarView? = currentCalendarView
            // Horizontal drags on the calendar page are taken over by the pager
            if (view != null && currentItem == 1) {
                // The drawing rect is in the view's own coordinates, so it is shifted by the
                // on-screen location to compare against rawX and rawY.
                view.getDrawingRect(calendarRect)
                view.getLocationOnScreen(calendarLocation)
                if (calendarLocation[0] != 0) {
                    calendarRect.offset(calendarLocation[0], calendarLocation[1])
                    if (calendarRect.contains(x, y)) {
                        when (ev.action) {
                            MotionEvent.ACTION_DOWN -> {
                                downX = ev.rawX
                                downY = ev.rawY
                            }
                            MotionEvent.ACTION_MOVE -> {
                                val moveX = ev.rawX
                                val moveY = ev.rawY
                                val dX = moveX - downX
                                val dY = moveY - downY
                                // Example: dX 30, dY 10 and a slop of 24 intercepts, while dX 20
                                // stays below the slop and does not.
                                if (abs(dX) > abs(dY) && abs(dX) > mTouchSlop) {
                                    return true
                                }
                            }
                        }
                    }
                }
            }
            // For every other touch, the base ViewPager decides whether to intercept.
            return super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            return false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // Touch handling gets the same guard as interception, returning false when the base call
        // throws IllegalArgumentException.
        return try {
            super.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }
}
