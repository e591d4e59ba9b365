/*
 * Turns a target object and an integer kind into a one-argument callback. invoke casts the target
 * to the type that kind expects and runs one action. It returns the delegate's result for kind 0
 * and Unit for every other kind. A target of the wrong type fails with a ClassCastException only
 * when invoke runs, not at construction.
 */
package app.dispatch

import app.dialogs.AccountDialog
import app.dialogs.LoginCallback
import app.exercise.ui.ExercisePlayFragment
import auth.AuthProvider
import auth.LoginManager
import com.zaldadex.workout.framework.data.WorkoutProgressSp
import com.inmobi.media.S5_2
import app.tts.ConsentManager
import ralrerio.dumbbellapp.homeworkout.ui.activity.ExerciseActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutEditActivity
import org.json.JSONObject

/** One-argument callback whose action on [target] is chosen by [kind]. */
class SwitchableFunction1(private val target: Any?, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(arg1: Any?): Any? {
        return when (kind) {
            0 -> S5_2.a(target as S5_2, arg1 as JSONObject)
            1 -> {
                (target as MyWorkoutEditActivity).finish()
                Unit
            }
            2 -> {
                val provider = AuthProvider.FACEBOOK
                val dialog = target as AccountDialog
                // The dialog is dismissed first, but its activity is still read afterwards to
                // start the Facebook login with a fresh callback.
                dialog.dismiss()
                val callback = LoginCallback()
                LoginManager.login(dialog.activity, provider, callback)
                Unit
            }
            else -> {
                // The as? cast yields null when the fragment has no activity or a different host,
                // and then nothing is saved or finished.
                val exerciseActivity = (target as ExercisePlayFragment).activity as? ExerciseActivity
                if (exerciseActivity != null) {
                    val workoutId = exerciseActivity.workoutId
                    // Mark the current day as completed before leaving the exercise
                    WorkoutProgressSp.saveDayProgress(exerciseActivity.workoutIndex, 1, 1, workoutId)
                    ConsentManager.onExerciseExit(exerciseActivity)
                    // Both saves run before finish(), so they still reach a live activity.
                    exerciseActivity.saveExerciseResult()
                    exerciseActivity.saveProgress(true)
                    exerciseActivity.finish()
                }
                Unit
            }
        }
    }
}
