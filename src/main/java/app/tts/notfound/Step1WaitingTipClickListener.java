/*
 * Handles the tip link on the step-1 waiting fragment: it opens the store through the hosting
 * activity, like the download button, and logs "click down tip".
 */
package app.tts.notfound;

import android.view.View;

import app.tts2.TtsManager;

import com.zj.lib.tts.ui.notts.TTSNotFoundActivity;

public final class Step1WaitingTipClickListener implements View.OnClickListener {
    public final TtsNotFoundStep1WaitingFragment fragment;

    public Step1WaitingTipClickListener(TtsNotFoundStep1WaitingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TTSNotFoundActivity activity = this.fragment.getNotFoundActivity();
        // A null activity only skips opening the store; the logging below still runs.
        if (activity != null) {
            activity.openPlayStore();
        }
        TtsManager.logEvent("TTSNotFoundStep1WaitingFragment", "click down tip");
    }
}
