package dialog

import android.content.DialogInterface
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.zaldadex.workout.mytraining.MyNewPlanEditActivity
import ralrerio.dumbbellapp.homeworkout.R

/**
 * Finishing a new plan: asks for its name and saves it under that name, then closes the editor.
 * Opened by the back key ([fromBack]) it also offers to leave without saving; otherwise the
 * second button just closes the dialog. An empty name saves nothing.
 */
class ExitConfirmDialog(
    private val activity: MyNewPlanEditActivity,
    private val fromBack: Boolean
) : AlertDialog(activity) {

    private val nameInput = EditText(activity)

    init {
        nameInput.setSingleLine(true)
        nameInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        nameInput.setHint(R.string.my_plan_name_hint)
        setTitle(activity.getString(R.string.my_plan_name_hint))
        setView(nameInput)
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.dsb_save)) { dialog, _ ->
            val name = nameInput.text?.toString()?.trim().orEmpty()
            if (name.isNotEmpty()) {
                activity.saveNewPlan(name)
                activity.finish()
            } else {
                dialog.dismiss()
            }
        }
        if (fromBack) {
            setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.discard_changes)) { _, _ ->
                activity.finish()
            }
        } else {
            setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
        }
    }
}
