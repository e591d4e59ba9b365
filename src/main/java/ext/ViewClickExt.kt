package ext

import android.os.SystemClock
import android.view.View

/**
 * Sets a click listener on this view that runs [action] at most once per [interval] ms: taps that
 * come sooner after the last handled one are ignored.
 */
fun <T : View> T.onViewClick(interval: Long, action: (T) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= interval) {
            lastClick = now
            action(this)
        }
    }
}
