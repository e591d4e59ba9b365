/*
 * Switch listener for sound effects, where checked means sound on. It stores the inverse as the
 * muted flag, both in SoundEffects.muted and under "sound_mute" in the TTS preferences. It then
 * enables or disables the activity's sound-effect controls.
 */
package app.ui.listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.tts2.SoundEffects;
import app.tts2.TtsManager;
import app.tts2.TtsPreferences;

import ralrerio.dumbbellapp.homeworkout.ui.activity.SoundSettingActivity;

import kotlin.reflect.KProperty;

public final class SoundMuteListener implements CompoundButton.OnCheckedChangeListener {
    public final SoundSettingActivity activity;
    public SoundMuteListener(SoundSettingActivity startActivity) {
        this.activity = startActivity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Inverted on purpose: checked maps to muted false, and unchecked maps to muted true.
        Boolean val = !isChecked;
        SoundEffects.muted = val;
        TtsPreferences ttsPreferences = TtsPreferences.INSTANCE;
        String KEY_MUTE = "sound_mute";
        SharedPreferences prefs = ttsPreferences.getPrefs();
        // Saved right away, so the setting survives a restart even if the activity is closed next.
        ttsPreferences.putBoolean(prefs, KEY_MUTE, val);
        SoundSettingActivity a = activity;
        if (!isChecked) {
            // playSilence runs before the controls are disabled, and only on the mute path.
            TtsManager.playSilence(a);
            (a).disableSoundEffects();
        } else {
            (a).enableSoundEffects();
        }
    }
}
