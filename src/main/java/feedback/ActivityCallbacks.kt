package feedback

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

// Writes the screens the user opens to the feedback log and keeps the one in front.
object ActivityCallbacks : Application.ActivityLifecycleCallbacks {

    private var top: WeakReference<Activity>? = null

    val topActivity: Activity?
        get() = top?.get()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        FbLogger.log(activity, "create " + activity.javaClass.simpleName, android.util.Log.DEBUG)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        top = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (top?.get() === activity) {
            top = null
        }
    }
}
