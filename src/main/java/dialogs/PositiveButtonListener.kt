package dialogs

import android.content.DialogInterface
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyDailySettingActivity

/** The positive button of a confirm dialog. Mode 0: the daily card settings screen saves its changes. */
class PositiveButtonListener(private val target: Any, private val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            0 -> (target as MyDailySettingActivity).saveSettings()
        }
    }
}
