package app.views

import android.view.View
import v7.ViewUtils

/** Runs [action] on a click, ignoring further clicks that come within [interval] ms of the last one taken. */
fun View.setOnSingleClickListener(interval: Long, action: (View) -> Any?) {
    ViewUtils.setDebouncedClick(this, interval, action)
}
