package app.util2

import android.view.View

/** Drops the measured sticky header when the list's layout changes, so the next draw measures it again. */
class StickyLayoutChangeListener(val decoration: StickyHeaderDecoration) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        decoration.stickyItem = null
    }
}
