/*
 * Supplies the countdown-specific voice and sound cues. For each tick second i it decides which
 * durations, prompts and sounds play. Each spoken phrase carries a callback that clears the shared
 * speaking flag once that phrase is reported done. While the flag is set, the tick sounds at the
 * end of onTick are suppressed.
 */
package app.speaker;

import androidx.fragment.app.FragmentActivity;
import app.cache.WeakHashCache;
import app.callbacks.DialogHandler;
import app.settings.CountdownSettings;
import app.text.TextFormatter;
import app.tts.ConsentManager;

public final class CountdownSpeakerHelper extends SpeakerHelper {
    @Override // app.speaker.SpeakerHelper
    public final String getStopMessage(FragmentActivity mainActivity) {
        return mainActivity.getString(2131953092);
    }

    @Override // app.speaker.SpeakerHelper
    public final void onTick(FragmentActivity mainActivity, int i, boolean withPrompts) {
        // Announces i when it is a multiple of 10 below 60, a multiple of 60 below 3600, or any
        // multiple of 3600. For example, 40, 120 and 7200 qualify, but 45 does not. The values 30
        // and 60 are left out of this announcement, and 30 gets its own prompt below.
        if (!ConsentManager.isMuted(mainActivity) && ((i < 60 && i % 10 == 0) || ((i < 3600 && i % 60 == 0) || i % 3600 == 0))) {
            if (i != 30 && i != 60) {
                String durationText = TextFormatter.formatDuration(mainActivity, i);
                this.speaking = true;
                ConsentManager.speakWithCallback(mainActivity, durationText, true, new WorkNameStore(this, durationText));
            }
        }
        if (i == 15 && withPrompts && !ConsentManager.isMuted(mainActivity)) {
            this.speaking = true;
            String string = mainActivity.getString(2131953091);
            DialogHandler dialogHandler = new DialogHandler();
            dialogHandler.state = this;
            dialogHandler.activity = mainActivity;
            ConsentManager.speakWithCallback(mainActivity, string, false, dialogHandler);
        }
        if (i == 30 && withPrompts && !ConsentManager.isMuted(mainActivity)) {
            this.speaking = true;
            ConsentManager.speakWithCallback(mainActivity, mainActivity.getString(2131953093), false, new ResetFlagCallback(this, mainActivity));
            playOtherSound(3);
        }
        if (!ConsentManager.isMuted(mainActivity) && i == 53) {
            this.speaking = true;
            String message = mainActivity.getString(2131953090);
            ConsentManager.speakWithCallback(mainActivity, message, true, new WeakHashCache(this, message, 1));
        }
        // The sound depends on speaking and i. While any phrase is pending, nothing plays. Outside
        // 55..60 the plain tick 0 plays. From 55 to 59 the remainder 60-i is spoken with sound 1,
        // so i=57 says 3. At exactly 60, sound 2 plays.
        if (this.speaking || i < 55 || i > 60) {
            if (this.speaking) {
                return;
            }
            playOtherSound(0);
            return;
        }
        if (i != 60) {
            if (!ConsentManager.isMuted(mainActivity)) {
                ConsentManager.speak(mainActivity, "" + (60 - i), false);
            }
            playOtherSound(1);
            return;
        }
        playOtherSound(2);
    }

    /**
     * Defers the spoken exercise name and duration by 20 ms on the helper's handler, so they are
     * queued on the handler's thread.
     */
    @Override // app.speaker.SpeakerHelper
    public final void onCountdownCallback(FragmentActivity mainActivity, int i, DoneCallback doneCallback) {
        this.handler.postDelayed(new SpeakDelayedRunnable(this, mainActivity, i, doneCallback), 20L);
    }

    public CountdownSpeakerHelper(CountdownSettings settings) {
        super(settings);
    }
}
