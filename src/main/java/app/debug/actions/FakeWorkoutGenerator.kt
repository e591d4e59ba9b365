/*
 * Fills the workout table with random fake workouts for each day between the start and end date
 * bounds, running on an Anko background context. It then switches to the UI thread to close the
 * progress indicator and show a dialog through DebugActionHandler2 type 0.
 */
package app.debug.actions

import com.zaldadex.workout.data.model.Workout
import dates.DateBounds
import datetime.DateUtils
import ralrerio.dumbbellapp.homeworkout.debug.DebugActivity
import java.util.Random
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread
import app.params.decodeString
import app.database.WorkoutRepository as DatabaseHolder
import timeline.TimelineLog

class FakeWorkoutGenerator(val activity: DebugActivity) : (AnkoAsyncContext<DebugActivity>) -> Unit {
    override fun invoke(context: AnkoAsyncContext<DebugActivity>): Unit {
        activity.run {
            var startTime = DateBounds.getStartDate().time
            TimelineLog.mark(startTime, decodeString("", ""))
            val lastTime = DateBounds.endDate.time
            // The bound is inclusive, so a day that starts exactly at the end time is still
            // filled.
            while (startTime <= lastTime) {
                val checkList = Random().nextInt(3)
                // A day that draws 0 gets no workouts, otherwise checkList + 1 of them
                if (checkList > 0) {
                    for (k in 0..checkList) {
                        // Each workout starts at the day's midnight and ends a random amount under
                        // 18000000 ms (five hours) later.
                        val endTime = DateUtils.startOfDay(startTime) + Random().nextInt(18000000)
                        val workout = Workout(
                            100001L,
                            Random().nextInt(30), DateUtils.startOfDay(startTime),
                            endTime,
                            Random().nextInt(60), Random().nextInt(60),
                            5,
                            10,
                            Random().nextInt(50).toDouble()
                        )
                        // With a null daoSession the insert is skipped without error, so the loop
                        // finishes having written nothing.
                        DatabaseHolder.daoSession?.let { it.workoutDao.insert(workout) }
                    }
                }
                startTime = DateUtils.nextDay(startTime)
            }

            // uiThread calls the handler with the DebugActivity as its argument, which matches
            // both casts in type 0.
            @Suppress("UNCHECKED_CAST")
            context.uiThread(DebugActionHandler2(this, 0) as (DebugActivity) -> Unit)
        }
    }
}
