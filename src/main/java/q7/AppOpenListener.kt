package q7

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

// Watches the app's activities for the app-open ad: which one is in front and whether the app
// just came back from the background.
class AppOpenListener : Application.ActivityLifecycleCallbacks {

    private var started = 0
    private var current: WeakReference<Activity>? = null

    var returnedFromBackground = false
        private set

    val currentActivity: Activity?
        get() = current?.get()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        returnedFromBackground = started == 0 && current != null
        started++
        current = WeakReference(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        if (started > 0) {
            started--
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (current?.get() === activity) {
            current = null
        }
    }
}
