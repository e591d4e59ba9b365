/*
 * Keeps ActivityStack.activities in step with the app's activities: each one is appended when it
 * is created and removed when it is destroyed, so the list runs from oldest to newest. Both
 * updates lock on the ActivityStack class object. The other lifecycle callbacks do nothing.
 */
package app.activity.tracker

import android.annotation.TargetApi
import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle

@TargetApi(value = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
@Suppress("MemberVisibilityCanPrivate")
class ActivityTracker : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        synchronized(ActivityStack::class.java) {
            // The contains check keeps a single entry per activity, even if this callback repeats
            // for it.
            if (!ActivityStack.activities.contains(activity)) {
                ActivityStack.activities.add(activity)
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        synchronized(ActivityStack::class.java) {
            // An activity that was never added is left alone.
            if (!ActivityStack.activities.isEmpty() && ActivityStack.activities.contains(activity)) {
                ActivityStack.activities.remove(activity)
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

}
