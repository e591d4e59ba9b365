package feedback

import android.app.Activity
import android.content.Context

/**
 * Asks for feedback after workouts: counts the finished workouts; the feedback question is on
 * ([isEnabled]) once a few workouts have been finished.
 */
object FeedbackHelper {
    private const val PREFS = "feedback_helper"
    private const val KEY_FINISHED = "finished_workouts"
    private const val MIN_WORKOUTS = 3

    private var finishedCount = -1

    /** True once the user has finished enough workouts to be asked. */
    @JvmStatic
    val isEnabled: Boolean
        get() = finishedCount >= MIN_WORKOUTS

    /** A workout was finished: counts it. */
    @JvmStatic
    fun onExerciseFinished(activity: Activity) {
        val prefs = activity.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val count = prefs.getInt(KEY_FINISHED, 0) + 1
        prefs.edit().putInt(KEY_FINISHED, count).apply()
        finishedCount = count
    }
}
