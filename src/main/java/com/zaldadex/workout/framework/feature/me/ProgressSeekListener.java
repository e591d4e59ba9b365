/*
 * Bridges a SeekBar to the ProgressListener held by a ProgressSettingItem. A touch start is
 * forwarded as onTrackingStarted. Only when the user lets go is the bar's integer progress turned
 * into a float and sent through onValueChanged, so moves during the drag are not reported.
 */
package com.zaldadex.workout.framework.feature.me;

import android.widget.SeekBar;

public final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

    public ProgressSeekListener(ProgressSettingItem owner) {
        this.owner = owner;
    }

    private final ProgressSettingItem owner;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The owner's listener is read on every event, so a listener assigned or cleared later
        // still takes effect, and a null listener simply drops the event.
        ProgressSettingItem.ProgressListener listener = owner.listener;
        if (listener != null) listener.onTrackingStarted();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar != null ? seekBar.getProgress() : 0;
        // Scales the bar position by 1/100: progress 75 gives 0.75 and 100 gives 1.0. A null
        // SeekBar reports 0.
        float value = progress / 100f;
        ProgressSettingItem.ProgressListener listener = owner.listener;
        if (listener != null) listener.onValueChanged(value);
    }
}
