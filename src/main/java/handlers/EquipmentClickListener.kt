package handlers

import android.view.View
import app.settings.ClickDispatcher
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity

/**
 * The equipment row of the workout instruction header: opens the dumbbell weight picker, as the
 * equipment tab does (the picker's click action, [ClickDispatcher] mode 2).
 */
class EquipmentClickListener(private val activity: MyWorkoutInstructionActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        ClickDispatcher(activity, 2).onClick(view)
    }
}
