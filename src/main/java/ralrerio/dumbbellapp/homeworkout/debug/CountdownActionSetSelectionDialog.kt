package ralrerio.dumbbellapp.homeworkout.debug

import androidx.appcompat.app.AlertDialog

/**
 * Lists the actions of the workout shown by the action detail debug screen, in the order of its
 * action helper, and reports the one picked to [listener].
 */
class CountdownActionSetSelectionDialog(private val activity: DebugActionDetailActivity) {

    interface Listener {
        fun onSelectActionIndex(index: Int)
    }

    var listener: Listener? = null

    fun show() {
        val exercises = activity.workout.exerciseVoMap
        val names = activity.actionHelper.actions.mapIndexed { i, action ->
            "${i + 1}. ${action.actionId} ${exercises[action.actionId]?.name ?: ""}"
        }.toTypedArray()
        AlertDialog.Builder(activity)
            .setItems(names) { dialog, which ->
                dialog.dismiss()
                listener?.onSelectActionIndex(which)
            }
            .show()
    }
}
