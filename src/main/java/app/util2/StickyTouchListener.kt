/*
 * Claims any touch-down that lands on the pinned header, so the list does not act on it.
 */
package app.util2

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class StickyTouchListener(
    val decoration: StickyHeaderDecoration
) : RecyclerView.SimpleOnItemTouchListener() {

    override fun onInterceptTouchEvent(
        recyclerView: RecyclerView,
        motionEvent: MotionEvent
    ): Boolean {

        if (motionEvent.action == MotionEvent.ACTION_DOWN) {

            val stickyBottom =
                decoration.stickyItem
                    ?.second
                    ?.itemView
                    ?.bottom
                    ?: 0

            val touchY = motionEvent.y

            // The pinned view's bottom equals its height, since the decoration lays it out from 0.
            // With no cached holder the bound is 0.
            return touchY <= stickyBottom
        }

        return false
    }
}
