package com.zaldadex.workout.framework.feature.me

import android.widget.SeekBar

/**
 * The voice volume bar (0..100) of the voice row: touching it stops what the voice is saying, and
 * letting go hands the new volume (0..1) to the item's listener, as the sibling seek listeners of
 * the settings rows do (ProgressSeekListener, SpeedSeekListener).
 */
class VolumeSeekBarListener(private val item: VoiceItem) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        item.listener?.onStopRequested()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        val progress = seekBar?.progress ?: 0
        item.listener?.onVolumeChanged(progress / 100f)
    }
}
