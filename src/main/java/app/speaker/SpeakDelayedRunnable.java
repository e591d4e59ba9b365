/*
 * A runnable posted by CountdownSpeakerHelper.onCountdownCallback. It queues the current exercise
 * name, one second of silence and the formatted duration, then reports completion once that
 * duration phrase finishes. When speech is muted, it reports completion at once instead.
 */
package app.speaker;

import androidx.fragment.app.FragmentActivity;
import app.speech.SpeechCallback;
import app.text.TextFormatter;
import app.tts.ConsentManager;
import app.tts2.SpeechManager;

public final class SpeakDelayedRunnable implements Runnable {
    public final CountdownSpeakerHelper helper;
    public final FragmentActivity activity;
    /**
     * Passed unchanged to TextFormatter.formatDuration, in the same way onTick formats its second
     * count.
     */
    public final int textCode;
    public final SpeakerHelper.DoneCallback callback;

    public SpeakDelayedRunnable(CountdownSpeakerHelper helper, FragmentActivity activity, int textCode, SpeakerHelper.DoneCallback callback) {
        this.helper = helper;
        this.activity = activity;
        this.textCode = textCode;
        this.callback = callback;
    }

    @Override
    public final void run() {
        CountdownSpeakerHelper speakerHelper = this.helper;
        FragmentActivity mainActivity = this.activity;
        try {
            if (!ConsentManager.isMuted(mainActivity)) {
                // The name phrase has no callback, so speaking stays true until the duration
                // phrase below reports done.
                speakerHelper.speaking = true;
                ConsentManager.speak(mainActivity, "" + speakerHelper.settings.getCurrExercise(false).name, false);
                final String text = TextFormatter.formatDuration(mainActivity, this.textCode);
                SpeechManager.getInstance(mainActivity).getTts().playSilence(1000L, 1, null);
                ConsentManager.speakWithCallback(mainActivity, "" + text, false, new SpeechCallback() {
                    @Override
                    public final void onSpeechDone(String spokenText) {
                        // Only the completion of this exact duration text releases the flag and
                        // fires the callback. Completions of other phrases pass through. A null
                        // callback is tolerated on this path.
                        if (text.equalsIgnoreCase(spokenText)) {
                            SpeakDelayedRunnable speakDelayedRunnable = SpeakDelayedRunnable.this;
                            speakDelayedRunnable.helper.speaking = false;
                            SpeakerHelper.DoneCallback doneCallback = speakDelayedRunnable.callback;
                            if (doneCallback != null) {
                                doneCallback.onDone();
                            }
                        }
                    }
                });
                return;
            }
            // In the muted branch nothing is spoken and speaking is left unchanged. An exception
            // from the callback is printed by the catch below.
            this.callback.onDone();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
