package com.zaldadex.workout.framework.feature.me

import com.cytevex.widget.setting.base.BaseItem

/** The sound effects row of the workout settings (shown by [SoundItemView]): a volume bar and an on/off switch ([enabled]). */
class SoundItem : BaseItem() {
    var title: String = ""

    /** Volume of the sound effects, 0..1. */
    var volume: Float = 1f
    var listener: Listener? = null

    interface Listener {
        /** The user moved the volume bar to [volume] (0..1). */
        fun onVolumeChanged(volume: Float)

        /** The user let go of the volume bar. */
        fun onStopRequested()

        fun onEnabledChanged(enabled: Boolean)
    }
}
