/*
 * Listens to an exercise info fragment for the workout edit screen. A changed action redraws only
 * its adapter row and shows a toast over the content layout, and dismissal asks the shared
 * app-open manager to load an ad with callbacks bound to the activity.
 */
package app.ui.listeners

import androidx.lifecycle.data.vo.ActionListVo
import app.ads3.AppOpenManager
import app.callbacks.TransportCallbacks
import app.exercise.ui.ExerciseInfoFragment
import toast.ToastHelper as ToastUtil
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutEditActivity

class WorkoutEditCallback(@JvmField val activity: MyWorkoutEditActivity) : ExerciseInfoFragment.ActionListener {
    override fun onActionChanged(position: Int, newAction: ActionListVo) {
        activity.adapter.notifyItemChanged(position)
        ToastUtil.show(
            activity,
            activity.binding.contentLayout,
            activity.getString(2131952613),
        )
    }

    override fun onDismiss() {
        val appOpenManager: AppOpenManager = AppOpenManager.getInstance()
        appOpenManager.loadAd(activity, TransportCallbacks(activity))
    }
}
