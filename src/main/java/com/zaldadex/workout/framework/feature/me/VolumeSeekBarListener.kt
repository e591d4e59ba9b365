package com.zaldadex.workout.framework.feature.me

import android.widget.SeekBar

/** Passes the user's moves of the voice volume bar (0..100) to the item's listener as 0..1. */
class VolumeSeekBarListener(private val item: VoiceItem) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            item.listener?.onVolumeChanged(progress / 100f)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        item.listener?.onStopRequested()
    }
}
