package home

import android.app.dly.DailySettingActivity
import android.content.DialogInterface

/** "Cancel" of the save question when leaving the card order screen: leaves without saving. */
class DailySettingCancelListener(private val activity: DailySettingActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.finish()
    }
}
