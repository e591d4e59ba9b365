/*
 * Serves both as a z_2.a_2 callback that dismisses a showing dialog and as a picker listener that
 * records the chosen step goal. The dialog must be a U_2 when b is called and a StepGoalDialog
 * when onValueChange is called.
 */
package app.ui.events

import android.app.Dialog
import androidx.appcompat.widget.picker.NumberPickerView
import com.my.target.U_2
import com.my.target.z_2
import ralrerio.dumbbellapp.homeworkout.view.StepGoalDialog

class StepGoalPickerListener : z_2.a_2, NumberPickerView.OnValueChangeListener {
    @JvmField
    val obj: Any?
    @JvmField
    val dialog: Dialog

    constructor(obj: Any?, dialog: Dialog) {
        this.obj = obj
        this.dialog = dialog
    }

    override fun b() {
        val alert = dialog as U_2
        if (alert.isShowing) {
            alert.dismiss()
        }
    }

    override fun onValueChange(picker: NumberPickerView?, oldVal: Int, newVal: Int) {
        val stepGoalDialog = dialog as StepGoalDialog
        // newVal indexes displayedValues: with ["5000","8000"] and newVal 1, pendingGoal becomes
        // 8000. A null or non-numeric entry is printed and leaves pendingGoal unchanged.
        val value = (obj as NumberPickerView).displayedValues[newVal]
        try {
            stepGoalDialog.pendingGoal = value!!.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
