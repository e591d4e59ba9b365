/*
 * Saves settings on DailyNewSettingActivity when a dialog button is clicked, whichever button it
 * is.
 */
package daily.home

import android.app.dly.DailyNewSettingActivity
import android.content.DialogInterface

class DailyNewSettingClickListener(private val activity: DailyNewSettingActivity) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.saveSettings()
    }
}
