/*
 * Implements a one-argument callback that picks its action by kind and casts both the stored ref
 * and the incoming arg to the types that action expects. The actions are: open an alert from the
 * debug screen, start a workout, hide the pause overlay, post an ActiveFlag event, cancel a job
 * when a Throwable arrives, and, for any other kind, go back on the ad debug screen. An arg of the
 * wrong type makes the cast throw before the action runs.
 */
package app.debug.actions

import androidx.constraintlayout.helper.widget.Layer
import android.widget.FrameLayout
import android.widget.ImageView
import app.params.decodeString
import androidx.appcompat.app.AlertDialog
import com.zaldadex.workout.debuglab.DebugReqAdActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity
import app.exercise.ui.ExerciseFragment
import app.exercise.ui.MyDoActionFragment
import app.state.ActiveFlag
import android.view.View

class DebugClickHandler(
    private val ref: Any,
    private val kind: Int,
) : Function1<Any, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any) {
        when (kind) {
            0 -> {
                val scope = arg as androidx.compose.foundation.layout.ColumnScope
                val debugActivity = ref as ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew
                // The current dialog is dismissed before the new alert is built, so the two are
                // not shown at the same time.
                debugActivity.dismissDialog()
                val builder = AlertDialog.Builder(debugActivity)
                builder.setTitle(decodeString("", ""))
                // DialogClickListener with kind 0 handles the positive button, and its label is a
                // string resource read through the activity.
                builder.setPositiveButton(debugActivity.getString(2131951655), DialogClickListener(0))
                builder.show()
            }
            1 -> {
                val view = arg as View
                val instruction = ref as MyWorkoutInstructionActivity
                instruction.startWorkout()
            }
            2 -> {
                val frameLayout = arg as FrameLayout
                val playFragment = ref as MyDoActionFragment
                // Checking the flag first makes repeat calls harmless: only the first one clears
                // it, hides the overlay (8 is View.GONE) and restores the start state.
                if (playFragment.isOverlayShown) {
                    playFragment.isOverlayShown = false
                    playFragment.binding.pauseOverlay.visibility = 8
                    playFragment.showStartState()
                }
            }
            3 -> {
                val layer = arg as Layer
                val fragment = ref as ExerciseFragment
                // The event reaches EventBus subscribers only while the fragment is attached.
                if (fragment.isAdded) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(ActiveFlag())
                }
            }
            4 -> {
                val throwable = arg as Throwable
                val job = ref as kotlinx.coroutines.Job
                // Any throwable delivered here cancels the stored job.
                job.cancel()
            }
            else -> {
                val imageView = arg as ImageView
                val debugActivity = ref as DebugReqAdActivity
                debugActivity.onBackPressed()
            }
        }
    }
}
