package app.view

import android.view.View

/**
 * Shows the view when [visible] is true, else takes it out of the layout (GONE). The stage page
 * shows the mask over its banner with it (the other version of that page sets the banner mask
 * visible at the same place).
 */
fun View.setLock2(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
