/*
 * Saves settings on DailySettingActivity when a dialog button is clicked, whichever button it is.
 */
package daily.home

import android.app.dly.DailySettingActivity
import android.content.DialogInterface

class DailySettingClickListener(private val activity: DailySettingActivity) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.saveSettings()
    }
}
