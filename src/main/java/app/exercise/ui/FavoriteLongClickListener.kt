package app.exercise.ui

import android.view.View
import app.dialogs.PickerDialogs

/** A long press on the music button of the "get ready" page: the list of music apps to pick from. */
class FavoriteLongClickListener(private val fragment: ExercisePlayFragment) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        if (!fragment.isAdded) return false
        val dialogs = PickerDialogs()
        dialogs.context = fragment.requireContext()
        dialogs.showMusicAppDialog()
        return true
    }
}
