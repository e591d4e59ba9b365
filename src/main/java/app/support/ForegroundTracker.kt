/*
 * Tracks whether any activity of the app is started, by counting onActivityStarted against
 * onActivityStopped and publishing count > 0 in a state flow. It only receives calls after it is
 * registered with the Application as lifecycle callbacks.
 */
package app.support

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlinx.coroutines.flow.MutableStateFlow

object ForegroundTracker : Application.ActivityLifecycleCallbacks {
    /**
     * MutableStateFlow skips values equal to the current one, so collectors only see changes. When
     * activity B starts (count 2) before A stops (count 1), the value stays true throughout.
     */
    val foregroundState = MutableStateFlow(false)

    /**
     * Net count of started minus stopped activities.
     */
    private var startedCount = 0

    override fun onActivityStarted(
        activity: Activity,
    ) {
        startedCount++
        foregroundState.value = startedCount > 0
    }

    override fun onActivityStopped(
        activity: Activity,
    ) {
        startedCount--
        foregroundState.value = startedCount > 0
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) {
        // no-op
    }

    override fun onActivityResumed(activity: Activity) {
        // no-op
    }

    override fun onActivityPaused(activity: Activity) {
        // no-op
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) {
        // no-op
    }

    override fun onActivityDestroyed(activity: Activity) {
        // no-op
    }
}
