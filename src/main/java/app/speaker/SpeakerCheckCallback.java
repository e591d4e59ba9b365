/*
 * A speech callback used by SpeakerHelper.speakWhenReady. It forwards to the wrapped callback only
 * when the finished text equals the helper's stop message, ignoring case. The stop message is
 * fetched again on each completion, so subclasses overriding getStopMessage are respected.
 */
package app.speaker;

import androidx.fragment.app.FragmentActivity;
import app.speech.SpeechCallback;

public final class SpeakerCheckCallback implements SpeechCallback {
    public final SpeakerHelper helper;
    public final FragmentActivity activity;
    public final SpeechCallback callback;

    public SpeakerCheckCallback(SpeakerHelper helper, FragmentActivity activity, SpeechCallback callback) {
        this.helper = helper;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onSpeechDone(String text) {
        final String stopMessage = this.helper.getStopMessage(this.activity);
        if (text.equalsIgnoreCase(stopMessage)) {
            this.callback.onSpeechDone(text);
        }
    }
}
