package clicks

import android.os.SystemClock
import android.view.View

/** Click listeners of list rows: plain, or ignoring clicks that follow within an interval. */
object ClickUtils {

    @JvmStatic
    fun setOnClick(view: View, action: (View) -> Unit) {
        view.setOnClickListener { action(it) }
    }

    /** Runs [action] on a click unless the last accepted click was less than [interval] ms ago. */
    @JvmStatic
    fun setOnThrottledClick(view: View, interval: Long, action: (View) -> Unit) {
        var last = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (last == 0L || now - last >= interval) {
                last = now
                action(it)
            }
        }
    }

    /** Like [setOnThrottledClick], for callers whose action returns a value (ignored). */
    @JvmStatic
    fun <R> setDelayedClick(view: View, interval: Long, action: (View) -> R) {
        setOnThrottledClick(view, interval) { action(it) }
    }
}
