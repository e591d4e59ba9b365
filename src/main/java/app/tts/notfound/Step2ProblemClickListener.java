/*
 * Opens the feedback screen from the TTS-not-found flow, using the main activity held by
 * TtsManager's listener, then logs "click has problem".
 */
package app.tts.notfound;

import android.view.View;

import app.params.PushMessageUtilsKt;
import app.tts2.TtsManager;

import com.zaldadex.workout.framework.feature.me.FeedbackActivity;

import ralrerio.dumbbellapp.homeworkout.ui.MainActivity;

public final class Step2ProblemClickListener implements View.OnClickListener {
    /**
     * The listener keeps no state, so this single shared instance serves every view.
     */
    public static final Step2ProblemClickListener INSTANCE = new Step2ProblemClickListener();

    @Override
    public final void onClick(View view) {
        var listener = TtsManager.INSTANCE.getListener();
        // With no registered listener, no screen opens. Any exception while starting the feedback
        // screen is printed and swallowed, and the event is logged in every case.
        if (listener != null) {
            try {
                MainActivity activity = listener.activity;
                FeedbackActivity.Starter.start(activity, PushMessageUtilsKt.decodeString("", ""), "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        TtsManager.logEvent("TTSNotFoundStep2CompleteFragment", "click has problem");
    }
}
