package Xc

import app.database.WorkoutRepository
import com.zaldadex.workout.data.model.Workout
import com.zaldadex.workout.debuglab.DebugActivity
import datetime.DateUtils
import java.util.Calendar
import java.util.Random

/**
 * Test data job of the test tools screen: inserts random workouts of plan 100001 (0 to 3 a day)
 * for each of the last 365 days, then closes the screen's progress dialog. [kind]: the screen's mode.
 */
class ClearDataTask(private val activity: DebugActivity, private val kind: Int) : Runnable {

    override fun run() {
        val random = Random()
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -365)
        var day = DateUtils.startOfDay(calendar.timeInMillis)
        val last = System.currentTimeMillis()
        while (day <= last) {
            val count = random.nextInt(3)
            // A day that draws 0 gets no workouts, otherwise count + 1 of them
            if (count > 0) {
                for (k in 0..count) {
                    val start = DateUtils.startOfDay(day)
                    val workout = Workout(
                        100001L,
                        random.nextInt(30), start,
                        start + random.nextInt(18000000),
                        random.nextInt(60), random.nextInt(60),
                        5,
                        10,
                        random.nextInt(50).toDouble()
                    )
                    WorkoutRepository.daoSession?.workoutDao?.insert(workout)
                }
            }
            day = DateUtils.nextDay(day)
        }
        activity.runOnUiThread { activity.dismissProgress() }
    }
}
