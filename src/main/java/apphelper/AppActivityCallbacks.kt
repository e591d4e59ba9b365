package apphelper

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.util2.ActivityTracker
import java.lang.ref.WeakReference
import lib.core.app.manager.keep.KeepState

// Keeps track of the resumed activity and of whether the app is in the foreground. Started and
// stopped activities also go to the app's ActivityTracker (app.util2), which nothing else registers:
// it marks the step counter ready to start its service (StepUtils.isReady, checked from API 31).
object AppActivityCallbacks : Application.ActivityLifecycleCallbacks {

    private var startedCount = 0
    private var resumed: WeakReference<Activity>? = null

    val isForeground: Boolean
        get() = startedCount > 0

    val currentActivity: Activity?
        get() = resumed?.get()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
        KeepState.appInForeground = isForeground
        ActivityTracker.onActivityStarted(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        resumed = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        if (resumed?.get() === activity) {
            resumed = null
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedCount > 0) {
            startedCount--
        }
        KeepState.appInForeground = isForeground
        ActivityTracker.onActivityStopped(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
