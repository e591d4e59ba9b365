package debughelper

import android.app.Activity
import com.zaldadex.workout.debuglab.DebugAllExerciseAdapter

/**
 * Builds the list adapter of a debug screen ([activity]), chosen by [mode]:
 * 0: the rows of every action the app has (the workout [WorkoutVoProvider] mode 0 builds).
 */
class ExerciseAdapterProvider(private val activity: Activity, private val mode: Int) : () -> DebugAllExerciseAdapter {

    override fun invoke(): DebugAllExerciseAdapter = when (mode) {
        0 -> DebugAllExerciseAdapter(WorkoutVoProvider(0).invoke())
        else -> throw IllegalArgumentException("unknown mode $mode")
    }
}
