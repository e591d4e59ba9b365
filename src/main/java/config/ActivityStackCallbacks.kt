package config

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

// The stack of the app's live activities, oldest first.
object ActivityStackCallbacks : Application.ActivityLifecycleCallbacks {

    private val stack = ArrayList<WeakReference<Activity>>()

    @Synchronized
    fun activities(): List<Activity> {
        stack.removeAll { it.get() == null }
        return stack.mapNotNull { it.get() }
    }

    fun top(): Activity? = activities().lastOrNull()

    fun finishAll() {
        for (activity in activities().reversed()) {
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
    }

    @Synchronized
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        stack.add(WeakReference(activity))
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    @Synchronized
    override fun onActivityDestroyed(activity: Activity) {
        stack.removeAll { it.get() == null || it.get() === activity }
    }
}
