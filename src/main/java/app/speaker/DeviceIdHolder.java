package app.speaker;

import androidx.fragment.app.FragmentActivity;

import app.tts.ConsentManager;

/**
 * Posted by {@link SpeakerHelper#speakDelayed}: speaks the text, as the helper formats it, unless
 * speech is muted by then.
 */
public final class DeviceIdHolder implements Runnable {
    public final SpeakerHelper helper;
    public final String text;
    public final FragmentActivity activity;
    public final boolean flush;

    public DeviceIdHolder(SpeakerHelper helper, String text, FragmentActivity activity, boolean flush) {
        this.helper = helper;
        this.text = text;
        this.activity = activity;
        this.flush = flush;
    }

    @Override
    public final void run() {
        if (ConsentManager.isMuted(this.activity)) {
            return;
        }
        ConsentManager.speak(this.activity, this.helper.formatText(this.text), this.flush);
    }
}
