package app.settings

import android.view.View
import app.dialog.UnitPickerSheet
import app.exercise.ui.MyDoActionFragment
import app.support.WorkoutAppList

/**
 * The music button of the exercise page ([kind] 4): opens the music app the user chose to keep,
 * or the list of music apps when none is kept (or it cannot be opened).
 * The save button of the unit sheet ([kind] 1): the chosen unit goes to the screen that opened the
 * sheet (the general settings, through its [app.settings.SettingsActivityHolder]), then the sheet closes.
 */
class MultiClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 1) {
            val sheet = target as UnitPickerSheet
            sheet.callback?.onUnitSelected(sheet.unit)
            sheet.dismiss()
            return
        }
        val fragment = target as MyDoActionFragment
        if (!fragment.isAdded) return
        val item = fragment.currentFavorite
        if (item != null && WorkoutAppList.launchAppAndRecord(fragment.requireContext(), item)) {
            return
        }
        fragment.showSpeedDialog()
    }
}
