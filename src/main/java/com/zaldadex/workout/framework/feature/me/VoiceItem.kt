package com.zaldadex.workout.framework.feature.me

import com.cytevex.widget.setting.base.BaseItem

/**
 * The voice row of the workout settings (shown by [SeekBarItemView]): a volume bar, a switch for
 * the voice and a switch for the spoken tips.
 */
class VoiceItem : BaseItem() {
    var title: String = ""
    var hint: String = ""

    /** Volume of the voice, 0..1. */
    var volume: Float = 1f
    var voiceEnabled: Boolean = true
    var tipsChecked: Boolean = true
    var listener: Listener? = null

    interface Listener {
        /** The user moved the volume bar to [volume] (0..1). */
        fun onVolumeChanged(volume: Float)

        /** The user let go of the volume bar. */
        fun onStopRequested()

        fun onEnabledChanged(enabled: Boolean)

        fun onTipsChanged(enabled: Boolean)
    }
}
