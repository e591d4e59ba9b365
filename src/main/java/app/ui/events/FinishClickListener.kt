package app.ui.events

import android.app.Activity
import android.app.Dialog
import android.view.View

/**
 * Click listener of a back/close button, by [kind]: 2, the cancel button of the weight picker
 * (app.workout.ui3.NumberPickerDialog) closes the picker, as the cancel button of the other weight
 * sheet does (app.dispatch.ClickDispatcher mode 0); otherwise the screen handles it as a back press
 * (a step back, or closing).
 */
class FinishClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            2 -> (target as Dialog).dismiss()
            else -> (target as Activity).onBackPressed()
        }
    }
}
