/*
 * A speech callback that clears the countdown helper's speaking flag only when the finished text
 * matches its string resource, ignoring case. Any other finished phrase leaves the flag untouched.
 */
package app.speaker;

import androidx.fragment.app.FragmentActivity;
import app.speech.SpeechCallback;

public final class ResetFlagCallback implements SpeechCallback {
    public final CountdownSpeakerHelper helper;
    public final FragmentActivity activity;

    public ResetFlagCallback(CountdownSpeakerHelper helper, FragmentActivity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public final void onSpeechDone(String text) {
        SpeakerHelper speakerHelper = this.helper;
        speakerHelper.getClass();
        if (!text.equalsIgnoreCase(this.activity.getString(2131953093))) {
            return;
        }
        speakerHelper.speaking = false;
    }
}
