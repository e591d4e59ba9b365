package app.dialog

import android.view.MotionEvent
import android.view.View

/** Keeps the touches on a picker sheet's header: they do not reach the views behind it. */
class SheetTouchListener : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean = true
}
