package listeners

import android.app.dly.DailyNewSettingActivity
import android.content.DialogInterface

/**
 * A dialog button of a screen, by [kind]: 1 is "cancel" of the save question of the daily card
 * settings, which leaves without saving.
 */
class LiveDataImpl(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            1 -> {
                dialog.dismiss()
                (target as DailyNewSettingActivity).finish()
            }
            else -> dialog.dismiss()
        }
    }
}
