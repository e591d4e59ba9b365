package app.view

import android.view.View

/** A locked view takes every touch given to it, so that nothing under it gets one. */
fun View.setLock2(locked: Boolean) {
    isClickable = locked
    isFocusable = locked
}
