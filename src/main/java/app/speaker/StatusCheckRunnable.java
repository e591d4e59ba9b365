/*
 * The delayed step of SpeakerHelper.speakWhenReady when the engine was busy. After the delay, it
 * hands the helper's current stop message straight to the callback as though that message had just
 * finished. It neither speaks the message nor checks the engine again.
 */
package app.speaker;

import androidx.fragment.app.FragmentActivity;
import app.speech.SpeechCallback;

public final class StatusCheckRunnable implements Runnable {
    public final SpeakerHelper helper;
    public final SpeechCallback callback;
    public final FragmentActivity activity;

    public StatusCheckRunnable(SpeakerHelper helper, FragmentActivity activity, SpeechCallback callback) {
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
