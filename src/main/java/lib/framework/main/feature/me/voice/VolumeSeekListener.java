package lib.framework.main.feature.me.voice;

import android.widget.SeekBar;

/**
 * The volume bar of the voice guide row: keeps the item's volume (bar position / 100) as the user
 * drags and reports it when the user lets go.
 */
public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final VoiceCountingItem item;

    public VolumeSeekListener(VoiceCountingItem item) {
        this.item = item;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            item.volume = progress / 100f;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        item.volume = seekBar.getProgress() / 100f;
        if (item.listener != null) {
            item.listener.onVolumeChanged(item.volume);
        }
    }
}
