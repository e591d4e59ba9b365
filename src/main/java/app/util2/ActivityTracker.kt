/*
 * Counts started activities and keeps StepUtils.isReady true while at least one is started. It
 * turns false once the count drops to zero or below. The other lifecycle callbacks do nothing.
 */
package app.util2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.steps.StepUtils

object ActivityTracker : Application.ActivityLifecycleCallbacks {
  /**
   * Goes up on each start and down on each stop, so two starts followed by two stops bring it back
   * to 0.
   */
  @JvmField var startedCount = 0

  override fun onActivityStarted(activity: Activity) {
    startedCount += 1
    if (!StepUtils.isReady) {
      StepUtils.isReady = true
    }
  }

  override fun onActivityStopped(activity: Activity) {
    startedCount -= 1
    if (startedCount <= 0) {
      StepUtils.isReady = false
    }
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
  }

  override fun onActivityResumed(activity: Activity) {
  }

  override fun onActivityPaused(activity: Activity) {
  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
  }

  override fun onActivityDestroyed(activity: Activity) {
  }
}
