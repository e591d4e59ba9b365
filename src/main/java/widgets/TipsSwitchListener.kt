package widgets

import android.widget.CompoundButton
import com.zaldadex.workout.framework.feature.me.SeekBarItemView
import com.zaldadex.workout.framework.feature.me.VoiceItem

/** The spoken-tips switch of the voice row: a change by the user goes to the row item's listener. */
class TipsSwitchListener(private val view: SeekBarItemView) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val item = view.item as? VoiceItem ?: return
        item.tipsChecked = isChecked
        if (button.isPressed) {
            item.listener?.onTipsChanged(isChecked)
        }
    }
}
