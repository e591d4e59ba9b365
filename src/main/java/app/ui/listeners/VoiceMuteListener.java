/*
 * Switch listener for voice prompts. It saves the muted state under "voice_mute" as the inverse of
 * the switch. Turning voice on re-enables the voice option switch and restores its checked state
 * from WorkoutSp. Turning it off disables, unchecks and dims that switch. Vibration controls are
 * switched on or off along with it.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import app.tts2.TtsPreferences;

import com.zaldadex.workout.framework.data.WorkoutSp;

import ralrerio.dumbbellapp.homeworkout.ui.activity.SoundSettingActivity;

import kotlin.reflect.KProperty;

public final class VoiceMuteListener implements CompoundButton.OnCheckedChangeListener {
    public final SoundSettingActivity activity;
    public VoiceMuteListener(SoundSettingActivity startActivity) {
        this.activity = startActivity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TtsPreferences tes = TtsPreferences.INSTANCE;
        String TTS_VOICE_MUTE_KEY = "voice_mute";
        // Saved as the inverse: checked means voice on, so it stores false.
        tes.putBoolean(tes.getPrefs(), TTS_VOICE_MUTE_KEY, !isChecked);
        SoundSettingActivity a = activity;
        if (isChecked) {
            a.enableVibrationControls();
            a.getBinding().voiceOptionSwitch.setEnabled(true);
            a.getBinding().voiceOptionSwitch.setAlpha(1.0f);
            WorkoutSp wsp = WorkoutSp.INSTANCE;
            boolean val = wsp.getSoundEnabled();
            // Reads the stored sound setting, so turning voice back on shows the saved choice, not
            // the unchecked state set below.
            a.getBinding().voiceOptionSwitch.setChecked(val);
        } else {
            a.getBinding().voiceOptionSwitch.setEnabled(false);
            // Only the view is unchecked; this method does not write WorkoutSp.
            a.getBinding().voiceOptionSwitch.setChecked(false);
            // An alpha of 0.5 dims the disabled switch; the on path restores it to 1.0.
            a.getBinding().voiceOptionSwitch.setAlpha(0.5f);
            a.disableVibrationControls();
        }
    }
}
