/*
 * Handles the download button on the step-2 waiting fragment: it launches the TTS data install
 * flow, advances the activity to step 5, shows the matching fragment and logs "click down".
 */
package app.tts.notfound;

import android.view.View;

import app.tts2.SpeechManager;
import app.tts2.TtsManager;

import com.zj.lib.tts.ui.notts.TTSNotFoundActivity;

public final class Step2WaitingDownClickListener implements View.OnClickListener {
    public final TtsNotFoundStep2WaitingFragment fragment;

    public Step2WaitingDownClickListener(TtsNotFoundStep2WaitingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TTSNotFoundActivity activity = this.fragment.getNotFoundActivity();
        if (activity != null) {
            // Install comes first, then setStep, then switchFragmentByState. A null activity skips
            // all three, but the click is still logged.
            SpeechManager.openTtsDataInstall(activity);
            activity.setStep(5);
            activity.switchFragmentByState();
        }
        TtsManager.logEvent("TTSNotFoundStep2WaitingFragment", "click down");
    }
}
