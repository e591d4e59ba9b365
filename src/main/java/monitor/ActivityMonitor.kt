package monitor

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log

// Debug monitor: logs each screen's lifecycle and remembers the last resumed one.
class ActivityMonitor(val context: Context) : Application.ActivityLifecycleCallbacks {

    var lastResumed: String? = null
        private set

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Log.d(TAG, "created " + activity.javaClass.name)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        lastResumed = activity.javaClass.name
        Log.d(TAG, "resumed " + activity.javaClass.name)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        Log.d(TAG, "destroyed " + activity.javaClass.name)
    }

    companion object {
        const val TAG = "ActivityMonitor"

        @JvmStatic
        @Volatile
        var instance: ActivityMonitor? = null

        @JvmStatic
        var defaultHandler: Thread.UncaughtExceptionHandler? = null
    }
}
