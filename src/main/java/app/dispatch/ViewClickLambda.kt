/*
 * Maps a kind code to one of three callbacks. One forwards a native ad object to Jc_2.h, one
 * records the start of a workout day and launches it from the instruction screen, and the last
 * tells an exercise fragment that its action start is finished.
 */
package app.dispatch

import app.exercise.ui.MyDoActionFragment
import com.zaldadex.workout.framework.data.WorkoutProgressSp
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Jc_2
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity

/**
 * Single-argument function object; [kind] selects the action run against [target].
 */
class ViewClickLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    override operator fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> Jc_2.h(
                target as Jc_2,
                arg as InMobiNative,
            )

            1 -> {
                val activity = target as MyWorkoutInstructionActivity
                val workoutId = activity.workoutId
                // The day's progress is saved with 0 and the size of the workout's exercise list
                // before the start handler runs. For a 12-exercise workout, 0 and 12 are stored.
                WorkoutProgressSp.saveDayProgress(
                    activity.workoutLevel,
                    0,
                    activity.getWorkout().dataList.size,
                    workoutId,
                )
                activity.onStartClick(activity.getWorkout())
                Unit
            }

            else -> {
                (target as MyDoActionFragment).finishActionStart()
                Unit
            }
        }
    }
}
