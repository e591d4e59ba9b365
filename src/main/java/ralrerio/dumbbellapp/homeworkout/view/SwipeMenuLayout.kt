package ralrerio.dumbbellapp.homeworkout.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.OverScroller
import kotlin.math.abs

/**
 * A row that reveals a menu on its right when swiped left. The first child is the content; the
 * second, if present, is the menu, laid out past the right edge. Releasing past half the menu's
 * width snaps the row open, otherwise it closes. Only one row is open at a time: [openedLayout].
 */
class SwipeMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /** The row whose menu is open, or null. */
        @JvmStatic
        var openedLayout: SwipeMenuLayout? = null
    }

    private val scroller = OverScroller(context)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var lastX = 0f
    private var dragging = false

    private val menuWidth: Int
        get() = if (childCount > 1) getChildAt(1).measuredWidth else 0

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (childCount > 1) {
            val content = getChildAt(0)
            val menu = getChildAt(1)
            val menuLeft = content.right
            menu.layout(menuLeft, menu.top, menuLeft + menu.measuredWidth, menu.top + menu.measuredHeight)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                lastX = ev.x
                dragging = false
                val opened = openedLayout
                if (opened != null && opened !== this) opened.smoothClose()
            }
            MotionEvent.ACTION_MOVE -> if (menuWidth > 0 && abs(ev.x - downX) > touchSlop) {
                dragging = true
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                lastX = ev.x
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && abs(ev.x - downX) > touchSlop) dragging = true
                if (dragging) {
                    val target = (scrollX + (lastX - ev.x).toInt()).coerceIn(0, menuWidth)
                    scrollTo(target, 0)
                }
                lastX = ev.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    if (scrollX > menuWidth / 2) smoothOpen() else smoothClose()
                } else if (ev.actionMasked == MotionEvent.ACTION_UP) {
                    performClick()
                }
                dragging = false
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    fun smoothOpen() {
        scroller.startScroll(scrollX, 0, menuWidth - scrollX, 0)
        openedLayout = this
        invalidate()
    }

    fun smoothClose() {
        scroller.startScroll(scrollX, 0, -scrollX, 0)
        if (openedLayout === this) openedLayout = null
        invalidate()
    }

    /** Stops a running open/close animation where it is. */
    fun cancelAnimation() {
        if (!scroller.isFinished) scroller.abortAnimation()
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, scroller.currY)
            invalidate()
        }
    }

    override fun onDetachedFromWindow() {
        if (openedLayout === this) openedLayout = null
        super.onDetachedFromWindow()
    }
}
