package config

import android.app.Activity
import android.app.Application
import app.activity.tracker.ActivityStack
import app.activity.tracker.ActivityTracker

// The stack of the app's live activities, oldest first: the app's ActivityTracker keeps it in
// ActivityStack.activities, where the screens look for each other.
object ActivityStackCallbacks : Application.ActivityLifecycleCallbacks by ActivityTracker() {

    fun activities(): List<Activity> = synchronized(ActivityStack::class.java) {
        ArrayList(ActivityStack.activities)
    }

    fun top(): Activity? = activities().lastOrNull()

    fun finishAll() = ActivityStack.finishAll()
}
