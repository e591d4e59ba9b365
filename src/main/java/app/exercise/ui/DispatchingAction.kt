/*
 * Routes each call to one of three actions picked by kind, casting the stored target and the
 * argument to that branch's types; a target or argument of the wrong type for its kind throws
 * ClassCastException.
 */
package app.exercise.ui

import android.widget.ImageView
import androidx.constraintlayout.helper.widget.Layer
import app.cache.WorkoutCache
import app.params.decodeString
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutReplaceActivity
import kotlin.coroutines.Continuation

class DispatchingAction(val target: Any?, val kind: Int) : Function1<Any, Any?> {
    override operator fun invoke(it: Any): Any? {
        when (kind) {
            0 -> {
                val selectedPosition = it as Layer
                val fragment = target as ExerciseInfoFragment
                // Skips detached fragments, where requireActivity would throw; the shared cache is
                // filled before the launch, and a null workoutId is passed as -1.
                if (fragment.isAdded) {
                    WorkoutCache.currentAction = fragment.currentAction
                    WorkoutCache.actionIndex = fragment.actionIndex
                    val intent = MyWorkoutReplaceActivity.createIntent(fragment.requireActivity(), fragment.workoutId ?: -1L, decodeString("", ""))
                    fragment.exerciseLauncher.launch(intent)
                }
            }
            1 -> {
                val widgetContainer = it as ImageView
                val v = target as ChipSheetFragment
                v.hideSheet()
            }
            else -> {
                val continuation = it as Continuation<*>
                val viewModel = target as com.moloco.sdk.acm.db.j_2
                return com.moloco.sdk.acm.db.c_2.a_2.a(viewModel, continuation)
            }
        }

        // Only the last branch returns its call's result; kinds 0 and 1 return Unit.
        return Unit
    }
}
