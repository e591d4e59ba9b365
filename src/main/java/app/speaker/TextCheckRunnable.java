/*
 * The delayed step of SpeakerHelper.speakWhenReady for the system engine. After 1000 ms it reports
 * the stop message as finished to the callback, in place of waiting for that phrase's completion
 * event. Its behaviour matches StatusCheckRunnable.
 */
package app.speaker;

import androidx.fragment.app.FragmentActivity;
import app.speech.SpeechCallback;

public final class TextCheckRunnable implements Runnable {
    public final SpeakerHelper helper;
    public final SpeechCallback callback;
    public final FragmentActivity activity;

    public TextCheckRunnable(SpeakerHelper helper, FragmentActivity activity, SpeechCallback callback) {
        this.helper = helper;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void run() {
        SpeakerHelper speakerHelper = this.helper;
        final String stopMessage = speakerHelper.getStopMessage(this.activity);
        SpeechCallback speechCallback = this.callback;
        speechCallback.onSpeechDone(stopMessage);
    }
}
