/*
 * Builds a small focusable menu popup for one exercise and shows it at a fixed offset from the
 * anchor's window. All setup happens in the constructor: the title gets a level derived from the
 * exercise id, only the action rows that fit that id are made visible, and each row gets a click
 * handler built from this popup and an integer code. show() displays the popup and does nothing
 * while it is already showing. instructionListener starts as null and is not set here.
 */
package app.workout.ui3

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import app.dispatch.CalendarClickAction
import app.dispatch.ClickAction2
import app.dispatch.DebugClickListener
import app.tables.WorkoutAdjustments
import app.util.CommonUtils
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity

@SuppressLint("InflateParams")
class ExercisePopup(val anchorView: View, val exerciseId: Long, val offsetX: Int, val offsetY: Int) {
    val context: Context = anchorView.context
    val popupWindow: PopupWindow
    var instructionListener: MyWorkoutInstructionActivity.InstructionListener? = null

    init {
        val popupView = LayoutInflater.from(context).inflate(R.layout.popup_exercise, null)
        // The final true makes the window focusable, and the transparent background plus outside
        // touch lets a tap outside dismiss it.
        popupWindow = PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true)
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true
        popupWindow.animationStyle = android.R.style.Animation_Dialog

        val detailsButton = popupView.findViewById<View>(R.id.btn_view_details)
        val detailsIcon = popupView.findViewById<View>(R.id.icon_view_details)
        val instructionButton = popupView.findViewById<View>(R.id.btn_view_instruction)
        val instructionIcon = popupView.findViewById<View>(R.id.icon_view_instruction)
        val removeButton = popupView.findViewById<View>(R.id.btn_remove)
        val title = popupView.findViewById<TextView>(R.id.txt_exercise_title)

        // The displayed level is one-based, so a versionToLevel result of 0 is shown as "1".
        val level = (1 + CommonUtils.versionToLevel(exerciseId)).toString()
        title.text = context.getString(R.string.exercise_title) + " (" + context.getString(R.string.exercise_level, level) + ")"

        // Show only the actions that apply to this exercise
        when {
            // This branch needs both conditions, so it must come before the special-version-only
            // branch; otherwise listed special ids would lose their instruction row. Ids that are
            // not special reach else and only get the instruction row.
            exerciseId in WorkoutAdjustments.itemIds && CommonUtils.isSpecialVersion(exerciseId) -> {
                instructionButton.visibility = View.VISIBLE
                removeButton.visibility = View.VISIBLE
                instructionIcon.visibility = View.VISIBLE
            }
            CommonUtils.isSpecialVersion(exerciseId) -> {
                removeButton.visibility = View.VISIBLE
            }
            else -> {
                instructionButton.visibility = View.VISIBLE
            }
        }

        // Any special-version id gets the details row and icon, whichever branch ran above.
        if (CommonUtils.isSpecialVersion(exerciseId)) {
            detailsButton.visibility = View.VISIBLE
            detailsIcon.visibility = View.VISIBLE
        }

        detailsButton.setOnClickListener(DebugClickListener(this, 3))
        instructionButton.setOnClickListener(CalendarClickAction(this, 1))
        removeButton.setOnClickListener(ClickAction2(this, 4))
    }

    fun show() {
        if (!popupWindow.isShowing) {
            // With TOP or RIGHT gravity, offsetX is measured leftward from the right edge of the
            // anchor's window and offsetY downward from its top.
            popupWindow.showAtLocation(anchorView, Gravity.TOP or Gravity.RIGHT, offsetX, offsetY)
        }
    }

}
