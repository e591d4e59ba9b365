/*
 * Does the same bridging as ProgressSeekListener, but for a SpeedSettingItem. A touch start goes
 * to onTrackingStarted. On release, the bar's progress divided by 100 goes to onValueChanged, and
 * moves in between are not reported.
 */
package com.zaldadex.workout.framework.feature.me;

import android.widget.SeekBar;

public final class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {

    public SpeedSeekListener(SpeedSettingItem owner) {
        this.owner = owner;
    }

    private final SpeedSettingItem owner;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The listener is looked up on each event, and a null listener silently drops the event.
        SpeedSettingItem.SpeedListener listener = owner.listener;
        if (listener != null) listener.onTrackingStarted();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar != null ? seekBar.getProgress() : 0;
        // For example, progress 150 gives 1.5, and a null SeekBar yields 0.
        float value = progress / 100f;
        SpeedSettingItem.SpeedListener listener = owner.listener;
        if (listener != null) listener.onValueChanged(value);
    }
}
