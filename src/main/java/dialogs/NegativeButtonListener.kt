package dialogs

import android.content.DialogInterface
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyDailySettingActivity

/** The negative button of the unsaved-changes dialog: the screen closes without saving. */
class NegativeButtonListener(private val activity: MyDailySettingActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        MyDailySettingActivity.callSuperOnBackPressed(activity)
    }
}
