package layouts

import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of the sound settings screen that it uses after binding. */
class ReplaceState(
    @JvmField val backIv: ImageView,
    @JvmField val beepIv: ImageView,
    @JvmField val buzzIv: ImageView,
    @JvmField val cheeringIv: ImageView,
    @JvmField val constraintLayoutContent: ConstraintLayout,
    @JvmField val sbSound: SeekBar,
    @JvmField val sbTts: SeekBar,
    @JvmField val switchSoundEffects: SwitchCompat,
    @JvmField val switchVibration: SwitchCompat,
    @JvmField val switchVoice: SwitchCompat,
    @JvmField val tvTitle: TextView,
    @JvmField val tvVibrationWarning: TextView,
    @JvmField val viewLineTop: View,
) {
    /** The sound-effects switch under the name the voice switch's listener (app.ui.listeners.VoiceMuteListener) uses. */
    @JvmField val voiceOptionSwitch: SwitchCompat = switchSoundEffects
}
