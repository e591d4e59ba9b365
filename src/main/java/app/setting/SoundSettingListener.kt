/*
 * Handles a sound level picked for the settings dialog held in target. It stores the level in
 * WorkoutSp.restTime, refreshes one row's subtitle from the dialog's statusText, and logs an event
 * whose value depends on the level. Nothing happens when the dialog is not active, and any
 * exception on the way is printed rather than thrown.
 */
package app.setting

import android.os.Looper
import analytics.ActivityLogger
import app.dialog.SoundLevelListener
import app.exercise.ui.SettingsFragment as SoundSettingDialog
import androidx.core.os.HandlerCompat
import strings.StringDecoder
import com.zaldadex.workout.framework.data.WorkoutSp
import com.cytevex.widget.setting.view.NormalRowDescriptor

class SoundSettingListener(target: Any) : SoundLevelListener {
    @JvmField
    val target: Any = target
    constructor() : this(HandlerCompat.createAsync(Looper.getMainLooper()))
    override fun onSoundLevelSelected(soundLevel: Int) {
        val dialog = target as SoundSettingDialog
        if (!dialog.isActive()) return
        try {
            WorkoutSp.restTime = soundLevel
            // The row is read, changed and written back under the same id so the container shows
            // the new subtitle.
            val soundItem = dialog.containerView.findRow(2131363313) as NormalRowDescriptor
            soundItem.subtitle = dialog.statusText
            dialog.containerView.updateRow(2131363313, soundItem)
            // Maps the selected level to the value reported to the event log.
            val eventValue = if (soundLevel == 5) 1 else when (soundLevel) {
                // For example, level -5 is logged as "9", level 10 as "2", and any level other
                // than 5, 10, -5 or -10 as "0".
                10 -> 2
                -5 -> 9
                -10 -> 8
                else -> 0
            }
            ActivityLogger.logActivityEvent(dialog.context, StringDecoder.decodeString("", ""), eventValue.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
