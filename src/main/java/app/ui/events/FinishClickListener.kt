package app.ui.events

import android.app.Activity
import android.view.View

/** Click listener of a screen's back/close button: the screen handles it as a back press (a step back, or closing). */
class FinishClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            else -> (target as Activity).onBackPressed()
        }
    }
}
