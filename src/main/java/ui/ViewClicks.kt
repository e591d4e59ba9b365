package ui

import android.view.View
import v7.ViewUtils

/**
 * Runs [action] on a click of the view, ignoring further clicks within [interval] milliseconds of
 * the last one handled.
 */
fun <T : View> T.onClick(interval: Long = 600L, action: (T) -> Unit) {
    ViewUtils.setDebouncedClick(this, interval) {
        @Suppress("UNCHECKED_CAST")
        action(it as T)
    }
}
