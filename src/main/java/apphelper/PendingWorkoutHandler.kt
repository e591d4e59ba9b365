package apphelper

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

// A workout was still running when the process ended: remember and report it.
object PendingWorkoutHandler {

    private const val PREFS = "pending_workout"

    @JvmStatic
    fun handle(context: Context, workoutId: Int, source: Int) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        prefs.edit()
            .putInt("last_interrupted_workout", workoutId)
            .putLong("last_interrupted_time", System.currentTimeMillis())
            .putInt("interrupted_count", prefs.getInt("interrupted_count", 0) + 1)
            .apply()
        val bundle = Bundle()
        bundle.putInt("workout_id", workoutId)
        bundle.putInt("source", source)
        FirebaseAnalytics.getInstance(context).logEvent("workout_interrupted", bundle)
    }

    @JvmStatic
    fun lastInterruptedWorkout(context: Context): Int =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("last_interrupted_workout", -1)
}
