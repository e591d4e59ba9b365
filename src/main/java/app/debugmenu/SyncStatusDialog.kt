/*
 * Bottom-sheet debug dialog that lets the user pick one of five sync states on a number picker and
 * reports the pick through ResultListener. The picker starts at the current value, every scroll
 * writes the new index back into value, and confirm passes that index together with its label
 * before dismissing.
 */
package app.debugmenu

import ralrerio.dumbbellapp.homeworkout.R
import android.content.Context
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.widget.picker.NumberPickerView
import app.base.BaseBottomSheetDialog
import v7.ViewUtils

class SyncStatusDialog(
    context: Context,
    private val listener: ResultListener
) : BaseBottomSheetDialog(context) {
    /**
     * Index into the states array, starting at 1 ("error"); callers can set it before the dialog
     * is created to choose the initial selection.
     */
    var value = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_sync_status)
        val numberPicker: NumberPickerView? = findViewById(R.id.number_picker)
        val btnConfirm: Button? = findViewById(R.id.btn_confirm)
        val btnCancel: Button? = findViewById(R.id.btn_cancel)

        // The order of this array is the contract with the listener: the index reported is the
        // position here.
        val states = arrayOf("success", "error", "no data", "no data(email)", "synchronizing")
        numberPicker?.apply {
            displayedValues = states
            minValue = 0
            // With five states the picker range is 0 to 4, so states[value] in the confirm handler
            // stays in bounds.
            maxValue = states.size - 1
            value = this@SyncStatusDialog.value
            setOnValueChangedListener { _, _, newVal ->
                this@SyncStatusDialog.value = newVal
            }

        }

        // Clicks are debounced at 600 ms; picking the third entry reports (2, "no data").
        if (btnConfirm != null) ViewUtils.setDebouncedClick(btnConfirm, 600L) {
            listener.onResult(value, states[value])
            dismiss()
        }
        if (btnCancel != null) ViewUtils.setDebouncedClick(btnCancel, 600L) { dismiss() }
    }

    fun interface ResultListener {
        fun onResult(value: Int, result: String)
    }


    companion object {
        /**
         * 0 corresponds to "success" in the states array.
         */
        const val DEFAULT_VALUE = 0
    }
}
