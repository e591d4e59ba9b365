/*
 * The completion callback for the phrases queued by SpeakerHelper.announceTime. It clears speaking
 * when the announcement's last phrase finishes, which is the exercise name, or the second phrase
 * for unilateral exercises. It may then queue the settings' follow-up text, and that text's own
 * completion also clears the flag and queues a blank phrase.
 */
package app.speaker;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.data.vo.ActionListVo;
import app.speech.SpeechCallback;
import app.tts.ConsentManager;

import java.util.ArrayList;

public final class SpeakerStopCallback implements SpeechCallback {
    public final SpeakerHelper helper;
    public final boolean isRegularSpeak;
    public final FragmentActivity activity;
    public final boolean secondAnnouncement;

    public SpeakerStopCallback(SpeakerHelper helper, boolean isRegularSpeak, FragmentActivity activity, boolean secondAnnouncement) {
        this.helper = helper;
        this.isRegularSpeak = isRegularSpeak;
        this.activity = activity;
        this.secondAnnouncement = secondAnnouncement;
    }

    @Override
    public final void onSpeechDone(String text) {
        // A null text is ignored before any comparison.
        if (text == null) {
            return;
        }
        SpeakerHelper speakerHelper = this.helper;
        FragmentActivity mainActivity = this.activity;
        boolean regularSpeak = this.isRegularSpeak;
        // When isRegularSpeak is set and the finished text is the last phrase, the flag clears. If
        // secondAnnouncement is also set, the follow-up text is spoken 1000 ms later, but only
        // when the settings hold at least one action.
        if (regularSpeak && ((!speakerHelper.settings.getExercise(false).unilateral && text.equalsIgnoreCase(speakerHelper.settings.getExercise(false).name)) || (speakerHelper.settings.getExercise(false).unilateral && text.equalsIgnoreCase(mainActivity.getString(2131953096))))) {
            speakerHelper.speaking = false;
            if (!this.secondAnnouncement) {
                return;
            }
            ArrayList<ActionListVo> actions = speakerHelper.settings.actions;
            if (actions != null && actions.size() > 0) {
                String followUp = speakerHelper.settings.followUpText;
                speakerHelper.speakDelayed(this.activity, followUp, false, 1000);
            }
        }
        // Runs regardless of isRegularSpeak, so the flag still clears on the last phrase when the
        // block above is skipped.
        if (speakerHelper.settings.getExercise(false).unilateral) {
            if (text.equalsIgnoreCase(mainActivity.getString(2131953096))) {
                speakerHelper.speaking = false;
            }
        } else if (text.equalsIgnoreCase(speakerHelper.settings.getExercise(false).name)) {
            speakerHelper.speaking = false;
        }
        // Matching the follow-up text ends the announcement sequence. A single-space phrase is
        // queued with no callback.
        if (text.equalsIgnoreCase(speakerHelper.settings.followUpText)) {
            speakerHelper.speaking = false;
            ConsentManager.speakWithCallback(this.activity, " ", false, null);
        }
    }
}
