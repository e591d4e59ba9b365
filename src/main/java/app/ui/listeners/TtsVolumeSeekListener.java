/*
 * Seek-bar listener for the voice volume. It plays silence when a drag starts. On release it turns
 * progress into a 0-to-1 speech volume, saves it under "tts_voice_volume", and speaks a sample
 * string at the new volume.
 */
package app.ui.listeners;

import android.content.SharedPreferences;
import android.widget.SeekBar;

import app.tts2.SpeechManager;
import app.tts2.TtsManager;
import app.tts2.TtsPreferences;

import ralrerio.dumbbellapp.homeworkout.ui.activity.SoundSettingActivity;

public final class TtsVolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SoundSettingActivity activity;
    public TtsVolumeSeekListener(SoundSettingActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        TtsManager.playSilence(activity);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        float volume = 0;
        if (seekBar != null)
            volume = seekBar.getProgress();
        // Progress is divided by 100, so progress 40 gives 0.4; the static field is set first and
        // then saved from that field.
        SpeechManager.volume = (volume / 100.0f);
        TtsPreferences ttsPreferences = TtsPreferences.INSTANCE;
        String KEY_VOLUME = "tts_voice_volume";
        SharedPreferences prefs = ttsPreferences.getPrefs();
        ttsPreferences.putFloat(prefs, KEY_VOLUME, SpeechManager.volume);
        SoundSettingActivity a = activity;
        // The sample is spoken after the new volume is stored, so the user hears the level they
        // picked.
        TtsManager.speak(a, a.getString(2131952823));
    }
}
