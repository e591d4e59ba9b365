package app.dialog

import android.view.View
import app.weight.UnitConverter

/**
 * The "continue" button of the weight sheet ([WeightPickerSheet], mode 0): reads the weight set on
 * the pickers (the sheet keeps it in lbs), hands it in kg to the sheet's [WeightPickerSheet.changeListener]
 * and closes the sheet.
 */
class PlanClickListener(private val target: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val sheet = target as WeightPickerSheet
        sheet.readWeightFromPickers()
        // the sheet keeps the weight in lbs (unit 0); unit 1 converts it to kg
        sheet.changeListener?.onWeightChanged(UnitConverter.convertWeightToKg(sheet.weight, 1))
        sheet.dismiss()
    }
}
