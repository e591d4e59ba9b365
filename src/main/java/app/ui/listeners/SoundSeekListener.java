/*
 * Seek-bar listener for the sound-effect volume. It acts only on touch start and release. On
 * release, progress becomes a 0-to-1 volume and sound 0 plays as a sample.
 */
package app.ui.listeners;

import android.widget.SeekBar;

import app.tts2.SoundEffects;
import app.tts2.TtsManager;

import ralrerio.dumbbellapp.homeworkout.ui.activity.SoundSettingActivity;

public final class SoundSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SoundSettingActivity activity;

    public SoundSeekListener(SoundSettingActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Plays silence as soon as the user starts dragging, before any volume changes.
        TtsManager.playSilence(activity);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A null seekBar leaves volume at 0, so the effects are set silent.
        float volume = 0;
        if (seekBar != null)
            volume = seekBar.getProgress();
        // Progress is divided by 100, so progress 75 gives volume 0.75.
        SoundEffects.setVolume((volume / 100.0f));
        SoundEffects.playSound(0);
    }
}
