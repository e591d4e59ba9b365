package app.ui.events

import android.app.Activity
import android.app.Dialog
import android.view.View
import app.workout.ui3.NumberPickerDialog
import numbers.NumberFormatter

/**
 * Click listener of a dialog button or a back/close button, by [kind]: 2, the positive button of the
 * dumbbell weight picker (app.workout.ui3.NumberPickerDialog; its negative button, app.dialog.ClickDispatcher
 * mode 3, only closes it): reads the picked weight (in pounds) and hands it with the picked unit to the
 * picker's callback, as the first-commit DumbbellWeightPicker's positive button does, then closes the
 * picker; otherwise the screen handles it as a back press (a step back, or closing).
 */
class FinishClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            2 -> {
                if (target is NumberPickerDialog) {
                    target.updateWeightFromPickers()
                    target.callback?.onWeightSet(NumberFormatter.roundTo(target.weight, 1), target.unit)
                }
                (target as Dialog).dismiss()
            }
            else -> (target as Activity).onBackPressed()
        }
    }
}
