package lib.workout.app.framework.feature.me;

import android.widget.SeekBar;

/**
 * The volume bar of a voice row: keeps the setting's volume (bar position / 100) as the user
 * drags and reports it when the user lets go.
 */
public final class VoiceSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final VoiceSetting setting;

    public VoiceSeekListener(VoiceSetting setting) {
        this.setting = setting;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            setting.progress = progress / 100f;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        setting.progress = seekBar.getProgress() / 100f;
        if (setting.statusListener != null) {
            setting.statusListener.onVolumeChanged(setting.progress);
        }
    }
}
