package app.ui

import android.widget.Toast
import com.zaldadex.workout.framework.feature.me.GeneralSettingsActivity
import com.zaldadex.workout.framework.feature.me.WorkoutSettingsActivity
import ralrerio.dumbbellapp.homeworkout.R

/** Work a background task hands back to a screen's UI thread; [kind] says which. */
class ActivityRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // the cache was cleared in the background: the settings screen closes its progress
            1 -> (target as GeneralSettingsActivity).onCacheCleared()
            // the progress of every workout was reset (workout settings): the screen says so
            2 -> Toast.makeText(target as WorkoutSettingsActivity, R.string.reset_progress_done, Toast.LENGTH_SHORT).show()
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
