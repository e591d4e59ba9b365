/*
 * Handles the "no matter" choice on the step-1 fragment: it saves a flag that ignores the no-TTS
 * guide, leaves through the activity's back handling and logs the click.
 */
package app.tts.notfound;

import android.view.View;

import app.tts2.TtsManager;
import app.tts2.TtsPreferences;

import com.zj.lib.tts.ui.notts.TTSNotFoundActivity;

public final class Step1IgnoreClickListener implements View.OnClickListener {
    public final TtsNotFoundStep1Fragment fragment;

    public Step1IgnoreClickListener(TtsNotFoundStep1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TtsPreferences preferences = TtsPreferences.INSTANCE;
        // The flag is written before the null check, so it is stored even when no activity is
        // attached.
        preferences.putBoolean(preferences.getPrefs(), "ignore_no_tts_guide", true);
        TTSNotFoundActivity activity = this.fragment.getNotFoundActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
        TtsManager.logEvent("TTSNotFoundStep1Fragment", "click no matter");
    }
}
