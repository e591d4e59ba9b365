/*
 * Answers the exercise info fragment's callbacks for the replace activity; on dismiss it asks the
 * app-open ad manager to load an ad, passing the activity and callbacks built on it.
 */
package app.ui.listeners

import androidx.lifecycle.data.vo.ActionListVo
import app.ads3.AppOpenManager
import app.debug.actions.DebugCallbacks
import app.exercise.ui.ExerciseInfoFragment
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutReplaceActivity

class ReplaceActionListener(
    private val activity: MyWorkoutReplaceActivity
) : ExerciseInfoFragment.ActionListener {

    override fun onDismiss() {
        AppOpenManager.instance.loadAd(activity, DebugCallbacks(activity))
    }

    override fun onActionChanged(index: Int, newAction: ActionListVo) {

    }
}
