/*
 * Runs one of five deferred UI actions chosen by kind, casting ref to the host type that action
 * needs, so one Runnable class serves several screens. Kind 0 closes the debug dialog, 1 opens the
 * reminder setup screen for a result, 2 refreshes the play view's layout, and 3 slides the speed
 * hint in from the bottom. Any other value moves the water goal flow on to its title page. If the
 * kind is paired with a ref of the wrong type, the cast throws a ClassCastException when the
 * runnable runs.
 */
package app.debug.actions

import app.display.DimenUtils
import app.welmefen.WaterPlanTitleFragment
import app.welmefen.WaterTrackerGoalFragment
import app.exercise.ui.ExercisePlayFragment2
import app.exercise.ui.MyDoActionFragment
import app.params.decodeString
import com.zaldadex.workout.framework.data.WorkoutSp
import ralrerio.dumbbellapp.homeworkout.ui.activity.ExerciseResultActivity
import org.jetbrains.anko.startActivityForResult

class ActionRunnable(
    private val ref: Any,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val debugActivity = ref as ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew
                debugActivity.dismissDialog()
            }
            1 -> {
                val resultActivity = ref as ExerciseResultActivity
                // Request code 1000 identifies this launch when the result comes back, and the
                // extra carries whether a reminder has not yet been set.
                resultActivity.startActivityForResult<ralrerio.dumbbellapp.homeworkout.ui.activity.SetFirstReminderActivity>(
                    1000,
                    decodeString("", "") to !WorkoutSp.hasSetReminder
                )
                // Passing 0 for both animations switches screens with no transition.
                resultActivity.overridePendingTransition(0, 0)
            }
            2 -> {
                val playFragment = ref as MyDoActionFragment
                // The layout update is skipped when the fragment is no longer attached to its
                // activity.
                if (playFragment.isAdded) {
                    val exercisePlayView = playFragment.exercisePlayView
                    exercisePlayView.updateLayoutParams()
                }
            }
            3 -> {
                val playFragment = ref as ExercisePlayFragment2
                try {
                    val oldY = playFragment.speedHintView.getY()
                    val delta = oldY - playFragment.speedHintView.getY()
                    // The view is first placed at the screen height, below the visible area, and
                    // made visible (0 is View.VISIBLE), then animated over 300 ms; any exception
                    // is only printed.
                    playFragment.speedHintView.setY(DimenUtils.getScreenHeight(playFragment.activity).toFloat())
                    playFragment.speedHintView.setVisibility(0)
                    playFragment.speedHintView.animate()
                        .translationY(delta)
                        .setDuration(300)
                        .start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                val goalFragement = ref as WaterTrackerGoalFragment
                // The next fragment is started only while the goal fragment's view still exists.
                if (!goalFragement.viewDestroyed) {
                    val nextFragment = WaterPlanTitleFragment()
                    goalFragement.start(nextFragment)
                }
            }
        }
    }
}
