/*
 * Implements a one-argument function whose branch is picked by the kind given at construction, and
 * each branch casts target to the type it expects. Kind 0 forwards to Jc_2.f. Kind 1 shows a toast
 * on a debug activity. Kind 2 saves day progress and closes the hosting workout activity. Any
 * other kind writes fixed settings into AppConfig and fills its path map from target.
 */
package app.dispatch

import android.widget.Toast
import config.AppConfig
import app.tts.ConsentManager
import app.exercise.ui.MyDoActionFragment
import app.params.decodeString
import app.weight.HealthPrefs
import com.zaldadex.workout.framework.data.WorkoutProgressSp
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Jc_2
import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew
import app.workout.activity.WorkoutBaseActivity
import java.io.File

/** Runs one of several callbacks, chosen by [kind], against [target]. */
class ActionHandler2(val target: Any?, val kind: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any = when (kind) {
        0 -> Jc_2.f(target as Jc_2, value as InMobiNative)
        1 -> {
            val activity = target as DebugActivityNew
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity, decodeString("", ""), 0).show()
            decodeString("", "")
            Unit
        }
        2 -> {
            val fragment = target as MyDoActionFragment
            // This is a safe cast, so a detached fragment or one hosted by another activity type
            // skips every step below and just returns Unit.
            val activity = fragment.activity as? WorkoutBaseActivity
            if (activity != null) {
                WorkoutProgressSp.saveDayProgress(activity.workoutIndex, 1, 1, activity.workoutId)
                ConsentManager.onExerciseExit(activity)
                activity.startBackgroundTask()
                activity.onFinishCleanup()
                activity.finish()
            }
            Unit
        }
        else -> {
            AppConfig.useDefaultGender = false
            AppConfig.isMale = HealthPrefs.getGender2() == 1
            AppConfig.appName = "leap.app"
            AppConfig.suffix = ""
            var value2: String
            val pm = AppConfig.pathMap
            // Each key must be a Number and each value a String. The prefix uses basePath as it
            // stood before this call, because basePath is only set after the loop. For example,
            // with basePath "workout" and "/" as separator, 3 -> "a.png" is stored as 3 ->
            // "workout/a.png". A zero-length basePath stores the value unchanged.
            for (entry in (target as Map<*, *>).entries) {
                val key: Long = (entry.key as Number).toLong()
                value2 = entry.value as String
                if (!(AppConfig.basePath.length == 0)) {
                    value2 = "${AppConfig.basePath}${File.separator}$value2"
                }
                pm.put(key, value2)
            }
            AppConfig.basePath = "workout"
            AppConfig.indexMapName = "dumbbellindexmap"
            AppConfig.remoteMapName = "dumbbell_remote_map"
            AppConfig.resourceType = 2
            Unit
        }
    }
}
