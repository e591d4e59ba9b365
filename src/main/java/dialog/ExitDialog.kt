package dialog

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.zaldadex.workout.mytraining.MyPlanInstructionActivity
import ralrerio.dumbbellapp.homeworkout.R

/**
 * Asked when the plan screen is left with unsaved changes: save them and leave, leave without
 * them, or stay.
 */
class ExitDialog(private val activity: MyPlanInstructionActivity) : AlertDialog(activity) {
    init {
        setMessage(activity.getString(R.string.dsb_save_msg))
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.dsb_save)) { _, _ ->
            activity.savePlanActions()
            activity.finish()
        }
        setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.discard_changes)) { _, _ ->
            activity.finish()
        }
        setButton(DialogInterface.BUTTON_NEUTRAL, activity.getString(R.string.cancel)) { dialog, _ ->
            dialog.dismiss()
        }
    }
}
