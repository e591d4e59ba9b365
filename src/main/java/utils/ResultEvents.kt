package utils

import android.content.Context
import android.widget.Toast
import analytics.ActivityLogger
import app.action.WorkoutCache
import appcontext.AppContextHolder
import config.PlanConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.data.AppSp

/** Sends an analytics event with its value. */
fun logEvent(eventName: String, eventValue: String) {
    ActivityLogger.log(AppContextHolder.get(), eventName, eventValue)
}

/**
 * After a workout of a plan whose level can be adjusted: loads the day's workout into the cache
 * (off the main thread) and, the first time only, tells the user that the plan can be made
 * easier from the result page.
 */
suspend fun loadAndShowAdjustTip(context: Context, workoutId: Long, day: Int) {
    if (!PlanConfig.adjustablePlanIds.contains(workoutId) || AppSp.adjustTipShown) {
        return
    }
    withContext(Dispatchers.IO) {
        WorkoutCache.findWorkout(day, workoutId)
    }
    withContext(Dispatchers.Main) {
        AppSp.adjustTipShown = true
        val tip = context.getString(R.string.workout_adjust_dlg_title_0) + " " +
            context.getString(R.string.workout_adjust_dlg_content_0)
        Toast.makeText(context, tip, Toast.LENGTH_LONG).show()
    }
}
