/*
 * Shows a bottom sheet with a two-position unit picker whose selection starts from unit, and wires
 * the picker and two buttons to their listeners. setContentView does all the setup, so unit must
 * be set before it is called. A kg unit maps to position 1 and any other unit to position 0.
 */
package app.dialog

import ralrerio.dumbbellapp.homeworkout.R
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.picker.NumberPickerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.settings.DialogActionListener
import app.settings.MultiClickListener
import app.settings.SettingsActivityHolder
import app.debug.actions.DebugCallbacks
import app.weight.UnitConverter.isKgUnit

class UnitPickerSheet(context: Context) : SafeBottomSheetDialog(context) {

    var unit = 0
    var callback: SettingsActivityHolder? = null
    /**
     * Holds the displayed text of the starting position; it is set only in setContentView, so
     * reading it earlier throws.
     */
    lateinit var unitLabel: String

    override fun setContentView(view: View) {
        super.setContentView(view)

        BottomSheetBehavior.from(view.parent as View)
            .apply { addBottomSheetCallback(UnitSheetCallback(this)) }

        findViewById<NumberPickerView>(R.id.unitPicker).apply {
            setMaxValue(1)
            setMinValue(0)
        }
        if (isKgUnit(unit)) {
            findViewById<NumberPickerView>(R.id.unitPicker).setValue(1)
            // Reads the picker's displayed values, so they must already hold at least two entries
            // before this runs.
            unitLabel = findViewById<NumberPickerView>(R.id.unitPicker).getDisplayedValues()[1]
        } else {
            findViewById<NumberPickerView>(R.id.unitPicker).setValue(0)
            unitLabel = findViewById<NumberPickerView>(R.id.unitPicker).getDisplayedValues()[0]
        }

        findViewById<NumberPickerView>(R.id.unitPicker).setOnValueChangedListener(DebugCallbacks(this))
        findViewById<TextView>(R.id.ForgotPasswordButton).setOnClickListener(MultiClickListener(this, 1))
        findViewById<TextView>(R.id.btnGetLoginTokenFromDocId).setOnClickListener(DialogActionListener(this, 1))
    }

    // Keeps the sheet expanded as soon as the user starts dragging it
    class UnitSheetCallback(val behavior: BottomSheetBehavior<View>) : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                // Forcing STATE_EXPANDED on every drag keeps a swipe from collapsing or hiding the
                // sheet.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }
}
