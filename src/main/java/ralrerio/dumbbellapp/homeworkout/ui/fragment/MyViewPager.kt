/*
 * A ViewPager whose swiping can be switched off at runtime: while scanScroll is false, both touch
 * hooks return false instead of delegating, so pages stay put.
 */
package ralrerio.dumbbellapp.homeworkout.ui.fragment

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class MyViewPager : ViewPager {
    // When false, touch events are ignored so pages cannot be swiped.
    @JvmField
    var scanScroll = true

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Returning false here leaves the gesture to child views.
        return if (!scanScroll) {
            false
        } else super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false declines the gesture, so the pager does not move.
        return if (!scanScroll) {
            false
        } else super.onTouchEvent(event)
    }

    /**
     * The change applies from the next touch event.
     */
    fun setScanScroll(scanScroll: Boolean) {
        this.scanScroll = scanScroll
    }
}
