package app.tracking

import android.app.Activity

/** Counts the screens of the first-start flow the user reaches, through the app's event log. */
object StartupTracker {

    /** Counts that [activity] was reached (its class name is the feature). */
    @JvmStatic
    fun track(activity: Activity) {
        FeatureTracker.instance.track(activity.javaClass.simpleName)
    }
}
