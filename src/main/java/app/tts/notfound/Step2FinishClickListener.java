/*
 * Handles the finish button on the step-2-complete fragment: it leaves through the activity's back
 * handling and logs "click finish".
 */
package app.tts.notfound;

import android.view.View;

import app.tts2.TtsManager;

import com.zj.lib.tts.ui.notts.TTSNotFoundActivity;

public final class Step2FinishClickListener implements View.OnClickListener {
    public final TtsNotFoundStep2CompleteFragment fragment;

    public Step2FinishClickListener(TtsNotFoundStep2CompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TTSNotFoundActivity activity = this.fragment.getNotFoundActivity();
        // With no activity attached, nothing is closed and only the event is logged.
        if (activity != null) {
            activity.onBackPressed();
        }
        TtsManager.logEvent("TTSNotFoundStep2CompleteFragment", "click finish");
    }
}
