package views

import android.view.View
import v7.ViewUtils

/** Runs [action] on a click of this view; clicks within [interval] ms of the last one are let go. */
fun <T : View> T.runDelayedClick(interval: Long, action: (T) -> Unit) {
    val view = this
    ViewUtils.setDebouncedClick(view, interval) { action(view) }
}
