/*
 * Fills the workout database with one generated record for each past day, for the requested number
 * of days. It then refreshes the streak widget and hands control to ShowCountToastAction on the UI
 * thread via ctx.uiThread. Because it runs inside an Anko async block, the inserts happen off the
 * UI thread.
 */
package app.debug.actions

import app.database.WorkoutRepository
import datetime.DateUtils
import app.ui.StreakWidgetUpdater
import com.zaldadex.workout.data.model.Workout
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread
import java.util.Calendar
import java.util.Random

class InsertDemoWorkoutsAction(
    private val activity: ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew,
    private val days: Int,
) : Function1<AnkoAsyncContext<androidx.compose.foundation.layout.ColumnScope>, Unit> {

    override fun invoke(ctx: AnkoAsyncContext<androidx.compose.foundation.layout.ColumnScope>) {
        val cal = Calendar.getInstance()
        for (i in 0 until days) {
            // The date is moved back before it is used, so the first record is for yesterday; with
            // days = 3 the records cover the three days before today.
            cal.add(Calendar.DAY_OF_YEAR, -1)
            val startAt = DateUtils.getStartOfDay(cal.timeInMillis)
            // The end time falls from 0 to 17,999,999 ms after the start of the day, which is
            // under five hours.
            val endAt = startAt + Random().nextInt(5 * 60 * 60 * 1000)
            val record = Workout(100001L, Random().nextInt(30), startAt, endAt, Random().nextInt(60), Random().nextInt(60), 5, 10, Random().nextInt(50).toDouble())
            // If the session or DAO is null, the insert is skipped without an error.
            WorkoutRepository.daoSession?.workoutDao?.insert(record)
        }
        StreakWidgetUpdater.refreshAsync(activity)
        ctx.uiThread(ShowCountToastAction(activity, days))
    }
}
