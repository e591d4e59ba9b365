package app.settings

import android.view.View
import app.dialog.UnitPickerSheet
import app.welmefen.WaterTrackerGoalFragment

/**
 * Click listener shared by several screens; [kind] selects the action:
 * 1: the cancel button of the unit sheet ([UnitPickerSheet]) closes it, nothing is saved;
 * 7: the drink button of the water tracker ([WaterTrackerGoalFragment]) logs one more drink.
 */
class DialogActionListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            1 -> (target as UnitPickerSheet).dismiss()
            else -> {
                val fragment = target as WaterTrackerGoalFragment
                if (fragment.isAdded) {
                    fragment.updateDrinkProgress()
                }
            }
        }
    }
}
