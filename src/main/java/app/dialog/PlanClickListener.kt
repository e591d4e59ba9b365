package app.dialog

import android.view.View
import app.weight.HealthPrefs
import app.weight.UnitConverter

/**
 * The "continue" button of the weight sheet ([WeightPickerSheet], mode 0): reads the weight set on
 * the pickers (the sheet keeps it in lbs), keeps the unit picked on the sheet (as the profile's
 * weight sheet, ClickAction2, and the weight dialog, ContextMenuClickListener, do), hands the
 * weight in kg to the sheet's [WeightPickerSheet.changeListener] and closes the sheet.
 */
class PlanClickListener(private val target: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val sheet = target as WeightPickerSheet
        sheet.readWeightFromPickers()
        HealthPrefs.setWeightUnitAndSync(sheet.unit)
        // the sheet keeps the weight in lbs (unit 0); unit 1 converts it to kg
        sheet.changeListener?.onWeightChanged(UnitConverter.convertWeightFromLbs(sheet.weight, 1))
        sheet.dismiss()
    }
}
