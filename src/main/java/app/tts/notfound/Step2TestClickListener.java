/*
 * Runs a spoken test of the TTS engine from the step-2-complete fragment. A sample string is
 * spoken at once if the engine is ready; otherwise the engine is restarted and the text is handed
 * to a callback.
 */
package app.tts.notfound;

import android.content.Context;
import android.util.Log;
import android.view.View;

import app.tts2.EngineState;
import tts.SpeechCallback;
import app.tts2.SpeechManager;
import app.tts2.TtsManager;

public final class Step2TestClickListener implements View.OnClickListener {
    public final TtsNotFoundStep2CompleteFragment fragment;

    public Step2TestClickListener(TtsNotFoundStep2CompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The fragment's activity is used as a Context. A null activity skips the test entirely
        // but still logs the click.
        Context context = this.fragment.getNotFoundActivity();
        if (context != null) {
            SpeechManager speechManager = SpeechManager.getInstance(context);
            // sample text spoken to test the engine
            String text = context.getString(2131953005);
            // When TTS is marked unavailable, nothing is spoken and only the event is logged.
            if (!speechManager.getTtsUnavailable()) {
                Log.v("testTTS", "text=" + text);
                if (EngineState.getInstance().isReady(speechManager.getAppContext())) {
                    // TtsTestTask is an inner class of SpeechManager, so it is created on this
                    // speechManager instance and gets the text as its only argument.
                    speechManager.new TtsTestTask().execute(new String[]{text});
                } else {
                    // engine not ready yet: restart it and speak once it is initialised
                    speechManager.stopTts();
                    // Stopping comes before ensureTts, and the callback is set after both. The
                    // callback holds the manager and the text so it can speak later.
                    speechManager.ensureTts();
                    speechManager.setCallback(new SpeechCallback(speechManager, text));
                }
            }
        }
        TtsManager.logEvent("TTSNotFoundStep2CompleteFragment", "click test");
    }
}
