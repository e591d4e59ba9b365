package apphelper

import android.app.Application
import android.content.Context
import android.content.Intent
import app.action.WorkoutCache
import faqconfig.ConfigReceiver

// On a change of the system language, drops the cached workout texts so they load again.
class ConfigChangeListener(private val application: Application) : ConfigReceiver.Listener {

    override fun onConfigChanged(context: Context, intent: Intent) {
        if (Intent.ACTION_LOCALE_CHANGED == intent.action) {
            WorkoutCache.workoutCache.clear()
            WorkoutCache.exerciseCache.clear()
            WorkoutCache.currentKey = null
        }
    }
}
