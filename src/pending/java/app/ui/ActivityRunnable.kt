package app.ui

import com.zaldadex.workout.framework.feature.me.GeneralSettingsActivity

/** Work a background task hands back to a screen's UI thread; [kind] says which. */
class ActivityRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // the cache was cleared in the background: the settings screen closes its progress
            1 -> (target as GeneralSettingsActivity).onCacheCleared()
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
