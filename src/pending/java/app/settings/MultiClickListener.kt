package app.settings

import android.view.View
import app.exercise.ui.MyDoActionFragment
import app.support.WorkoutAppList

/**
 * The music button of the exercise page ([kind] 4): opens the music app the user chose to keep,
 * or the list of music apps when none is kept (or it cannot be opened).
 */
class MultiClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = target as MyDoActionFragment
        if (!fragment.isAdded) return
        val item = fragment.currentFavorite
        if (item != null && WorkoutAppList.launchAppAndRecord(fragment.requireContext(), item)) {
            return
        }
        fragment.showSpeedDialog()
    }
}
