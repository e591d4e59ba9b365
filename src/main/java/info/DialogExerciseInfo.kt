package info

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.data.vo.WorkoutVo
import app.instruction.ActionPickDialog
import ralrerio.dumbbellapp.homeworkout.R
import strings.StringDecoder

/**
 * Details of one action of a workout: its name, how long or how many times, and how it is done.
 * With navigation buttons the previous and next actions of the list can be paged through.
 */
class DialogExerciseInfo : DialogFragment() {

    private var workoutVo: WorkoutVo? = null
    private var position = 0
    private var showNavigation = false
    private var alignBottom = false

    /** Told when the shown action is picked (the replace list); null when the dialog only shows it. */
    private var callback: ActionPickDialog.OnActionPickedListener? = null

    fun setCallback(listener: ActionPickDialog.OnActionPickedListener?) {
        callback = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        @Suppress("DEPRECATION")
        workoutVo = args?.getSerializable(ARG_WORKOUT_VO) as? WorkoutVo
        position = savedInstanceState?.getInt(ARG_CURRENT_POSITION)
            ?: args?.getInt(ARG_CURRENT_POSITION) ?: 0
        showNavigation = args?.getBoolean(ARG_SHOW_NAVIGATION_BUTTON) ?: false
        alignBottom = args?.getBoolean(ARG_ALIGN_BOTTOM) ?: false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(ARG_CURRENT_POSITION, position)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(titleText())
            .setMessage(messageText())
            .setPositiveButton(R.string.ok) { _, _ -> pickCurrent() }
        val size = workoutVo?.dataList?.size ?: 0
        if (showNavigation && size > 1) {
            // Placeholders; the listeners set in onStart keep the dialog open while paging.
            builder.setNeutralButton("<", null)
            builder.setNegativeButton(">", null)
        }
        val dialog = builder.create()
        if (alignBottom) {
            dialog.window?.setGravity(Gravity.BOTTOM)
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog as? AlertDialog ?: return
        val size = workoutVo?.dataList?.size ?: 0
        if (!showNavigation || size <= 1) {
            return
        }
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL)?.setOnClickListener { page(dialog, -1) }
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setOnClickListener { page(dialog, 1) }
        updateButtons(dialog)
    }

    private fun page(dialog: AlertDialog, step: Int) {
        val size = workoutVo?.dataList?.size ?: 0
        val target = position + step
        if (target < 0 || target >= size) {
            return
        }
        position = target
        dialog.setTitle(titleText())
        dialog.setMessage(messageText())
        updateButtons(dialog)
    }

    private fun updateButtons(dialog: AlertDialog) {
        val size = workoutVo?.dataList?.size ?: 0
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL)?.isEnabled = position > 0
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.isEnabled = position < size - 1
    }

    // With a callback, OK picks the action shown
    private fun pickCurrent() {
        val action = workoutVo?.dataList?.getOrNull(position) ?: return
        callback?.onActionPicked(action.actionId, action.time)
    }

    private fun titleText(): String {
        val action = workoutVo?.dataList?.getOrNull(position) ?: return ""
        val exercise = workoutVo?.exerciseVoMap?.get(action.actionId)
        return exercise?.name ?: action.actionId.toString()
    }

    private fun messageText(): String {
        val vo = workoutVo ?: return ""
        val action = vo.dataList.getOrNull(position) ?: return ""
        val amount = if (action.unit == "s") StringDecoder.formatTime(action.time) else "x ${action.time}"
        val introduce = vo.exerciseVoMap[action.actionId]?.introduce.orEmpty()
        return if (introduce.isEmpty()) amount else amount + "\n\n" + introduce
    }

    companion object {
        const val ARG_WORKOUT_VO = "arg_workout_vo"
        const val ARG_CURRENT_POSITION = "arg_current_position"
        const val ARG_FROM = "arg_from"
        const val ARG_SHOW_NAVIGATION_BUTTON = "arg_show_navigation_button"
        const val ARG_ALIGN_BOTTOM = "arg_align_bottom"

        @JvmStatic
        fun newInstance(
            workoutVo: WorkoutVo,
            currentPosition: Int,
            from: Int,
            showNavigationButton: Boolean,
            alignBottom: Boolean
        ): DialogExerciseInfo {
            val fragment = DialogExerciseInfo()
            val args = Bundle()
            args.putSerializable(ARG_WORKOUT_VO, workoutVo)
            args.putInt(ARG_CURRENT_POSITION, currentPosition)
            args.putInt(ARG_FROM, from)
            args.putBoolean(ARG_SHOW_NAVIGATION_BUTTON, showNavigationButton)
            args.putBoolean(ARG_ALIGN_BOTTOM, alignBottom)
            fragment.arguments = args
            return fragment
        }
    }
}
