/*
 * Handles the button on the step-1-complete fragment: it moves the hosting activity to step 4,
 * shows the matching fragment and logs the click.
 */
package app.tts.notfound;

import android.view.View;

import app.tts2.TtsManager;

import com.zj.lib.tts.ui.notts.TTSNotFoundActivity;

public final class Step1CompleteClickListener implements View.OnClickListener {
    public final TtsNotFoundStep1CompleteFragment fragment;

    public Step1CompleteClickListener(TtsNotFoundStep1CompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TTSNotFoundActivity activity = this.fragment.getNotFoundActivity();
        // getNotFoundActivity may return null. In that case the step stays as it is, but the click
        // is still logged.
        if (activity != null) {
            activity.setStep(4);
            activity.switchFragmentByState();
        }
        TtsManager.logEvent("TTSNotFoundStep1CompleteFragment", "click btn");
    }
}
