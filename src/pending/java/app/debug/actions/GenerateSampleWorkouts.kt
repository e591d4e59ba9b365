/*
 * Fills the workout database with random sample workouts for every day from the calendar's first
 * date to its last, inclusive. It runs inside an Anko async block and switches to the UI thread
 * when done.
 */
package app.debug.actions

import com.zaldadex.workout.data.model.Workout

import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew

import java.util.Random

import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

import app.database.WorkoutRepository
import app.log.TimeLogger
import strings.StringDecoder
import app.workout.calendar.CalendarUtils
import datetime.DateUtils

class GenerateSampleWorkouts(private val activity: DebugActivityNew) : (AnkoAsyncContext<DebugActivityNew>) -> Unit {
    override fun invoke(context: AnkoAsyncContext<DebugActivityNew>) {
        val kalories = Random()

        var time = CalendarUtils.firstDate().time
        TimeLogger.log(time, StringDecoder.decode("", ""))
        val endMillis = CalendarUtils.lastDate.time
        while (time <= endMillis) {
            // nextInt(3) yields 0, 1 or 2. A 0 leaves the day empty, and because the range 0..n is
            // inclusive, a 1 adds two workouts and a 2 adds three.
            val personalizedWorkoutParams = kalories.nextInt(3)
            if (personalizedWorkoutParams > 0) {
                for (x in 0..personalizedWorkoutParams) {
                    // random end time within five hours after the start of the day
                    val startTime =
                        DateUtils.startOfDay(time) + kalories.nextInt(18000000)
                    // Every sample shares workoutId 100001 and starts at startOfDay of the current
                    // day, so only the end time, day index, durations and calories vary between
                    // rows.
                    val workout = Workout(
                        workoutId = 100001L,
                        day = kalories.nextInt(30),
                        startTime = DateUtils.startOfDay(time),
                        endTime = startTime,
                        totalExerciseTime = kalories.nextInt(60),
                        totalRestTime = kalories.nextInt(60),
                        equipmentCount = 5,
                        totalExerciseCount = 10,
                        calories = kalories.nextInt(50).toDouble()
                    )
                    WorkoutRepository.database?.workoutDao?.insert(workout)
                }
            }
            time = DateUtils.nextDay(time)
        }

        // Runs on the UI thread only after every day in the range has been processed.
        context.uiThread(UiThreadAction(activity, 0))
    }
}
