package app.ui.listeners

import android.view.Gravity
import android.view.View
import app.workout.ui3.ExercisePopup
import app.workout.ui3.HintPopup
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity

/**
 * Shows a hint of the workout instruction screen over the toolbar popup [popup], pointing at
 * [anchor] (posted once the anchor is laid out): [titleRes], [messageRes] and the button text
 * [buttonRes]. [onConfirm] runs when the hint's button is pressed, [onShown] once it is shown (it
 * marks the hint as seen), [onClose] when the hint goes away (its dismiss action, [ActionRunnable] mode 0,
 * also clears the screen's hint).
 */
class ShowPopupRunnable(
    private val anchor: View,
    private val activity: MyWorkoutInstructionActivity,
    private val popup: ExercisePopup,
    private val titleRes: Int,
    private val messageRes: Int,
    private val buttonRes: Int,
    private val onConfirm: () -> Any?,
    private val onShown: () -> Any?,
    private val onClose: () -> Any?,
) : Runnable {

    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        val hint = HintPopup(
            activity, popup, anchor, titleRes, messageRes, buttonRes,
            { onConfirm() },
            { onClose() },
        )
        hint.popupState = ActionRunnable(activity, onClose, 0)
        activity.hintPopup = hint
        hint.popupWindow.showAtLocation(activity.window.decorView, Gravity.NO_GRAVITY, 0, 0)
        onShown()
    }
}
