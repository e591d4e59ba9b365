/*
 * The base voice coach for a timed session. Subclasses override the hook methods, and this class
 * supplies the last-seconds countdown, the opening announcement and helpers that queue speech
 * through ConsentManager. The speaking flag is set before a phrase is queued and cleared by
 * callback objects when it finishes. The handler is bound to the constructing thread's Looper and
 * runs delayed speech and timed checks.
 */
package app.speaker;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import auth.Logger2;
import app.settings.CountdownSettings;
import app.speech.SpeechCallback;
import app.tts.ConsentManager;
import app.tts2.TtsManager;

public class SpeakerHelper {
    public final Handler handler = new Handler();
    public final CountdownSettings settings;
    /**
     * Shared with the callback classes in this package, which clear it when their phrase is
     * reported done. CountdownSpeakerHelper reads it to hold back tick sounds.
     */
    public boolean speaking;

    public interface DoneCallback {
        void onDone();
    }

    public interface ProgressCallback {
        void onProgress(int i);
    }

    public SpeakerHelper(CountdownSettings settings) {
        this.settings = settings;
    }

    public String formatText(String text) {
        return text;
    }

    public String getStartMessage(FragmentActivity activity) {
        return activity.getString(2131953113);
    }

    public String getStopMessage(FragmentActivity activity) {
        return activity.getString(2131953112);
    }

    public void onAttach(Context context) {
    }

    public void onCountdownCallback(FragmentActivity mainActivity, int i, DoneCallback callback) {
    }

    public void onCountdownStep(FragmentActivity mainActivity, int i, boolean withPrompts) {
    }

    public void onDetach(Context context) {
    }

    public void onEnd(FragmentActivity mainActivity, int remaining, int total, boolean first, boolean last, boolean resting) {
    }

    /**
     * At remaining == total-1 the opening announcement runs, passing total >= 15 as its first
     * flag. From 3 down to 1 the number is spoken, with sound 2 on 1 and sound 1 otherwise, and
     * above 3 the tick sound 0 plays. For example, with total 20: 19 announces, 5 ticks and 2 says
     * two, while 0 does nothing.
     */
    public void onProgress(FragmentActivity mainActivity, int remaining, int total, boolean first, boolean last, boolean resting) {
        if (remaining == total - 1) {
            announceTime(mainActivity, total >= 15, true);
        }
        if (remaining <= 3 && remaining > 0) {
            if (!ConsentManager.isMuted(mainActivity)) {
                ConsentManager.speak(mainActivity, "" + remaining, false);
            }
            if (remaining == 1) {
                playOtherSound(2);
            } else {
                playOtherSound(1);
            }
        }
        if (remaining > 3) {
            playOtherSound(0);
        }
    }

    public void onStage(FragmentActivity mainActivity, int i, boolean first, boolean last, boolean resting, ProgressCallback progressCallback) {
    }

    public void onTick(FragmentActivity mainActivity, int i, boolean withPrompts) {
    }

    /**
     * The base version only logs the sound code.
     */
    public void playOtherSound(int soundType) {
        Logger2.debug(soundType, "onPlayOtherSound: ", "SpeakerHelper");
    }

    public final void speakStatus(FragmentActivity activity) {
        ConsentManager.speak(activity, getStopMessage(activity), true);
    }

    /** Says [text] with the app's speech; [flush] cuts off what is still being said. */
    public static void speak(Context context, String text, boolean flush, SpeechCallback callback, boolean ignoreSpeakerMute) {
        ConsentManager.getSpeaker().speak(context, text, flush, callback, ignoreSpeakerMute);
    }

    /**
     * If TtsManager reports speaking, paused or preparing, nothing is spoken and the callback gets
     * the stop message after 1000 ms. With the system engine, the stop message is spoken and the
     * callback still fires after a fixed 1000 ms. Otherwise the callback fires when the stop
     * message's own completion is reported.
     */
    public final void speakWhenReady(FragmentActivity activity, SpeechCallback callback) {
        boolean speakingNow = TtsManager.isSpeaking();
        Handler mainHandler = this.handler;
        if (speakingNow || TtsManager.isPaused() || TtsManager.isPreparing()) {
            mainHandler.postDelayed(new StatusCheckRunnable(this, activity, callback), 1000);
        } else if (ConsentManager.getSpeaker().usesSystemEngine()) {
            ConsentManager.speak(activity, getStopMessage(activity), true);
            mainHandler.postDelayed(new TextCheckRunnable(this, activity, callback), 1000);
        } else {
            ConsentManager.speakWithCallback(activity, getStopMessage(activity), true, new SpeakerCheckCallback(this, activity, callback));
        }
    }

    /**
     * Null or empty text is dropped. Otherwise text, activity and flush are handed to
     * DeviceIdHolder and posted after delayMillis.
     */
    public final void speakDelayed(FragmentActivity activity, String text, boolean flush, long delayMillis) {
        if (!TextUtils.isEmpty(text)) {
            try {
                this.handler.postDelayed(new DeviceIdHolder(this, text, activity, flush), delayMillis);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Queues, without flushing, the start message, the step time, an optional notice and the
     * exercise name, whose completion goes to stopCallback. Unilateral exercises add half the step
     * time and a second phrase on the same callback, so step time 30 queues 15. When muted,
     * nothing is queued and speaking is not set.
     */
    public final void announceTime(FragmentActivity mainActivity, boolean announceTime, boolean secondAnnouncement) {
        CountdownSettings countdownSettings = this.settings;
        try {
            if (!ConsentManager.isMuted(mainActivity)) {
                SpeakerStopCallback stopCallback = new SpeakerStopCallback(this, announceTime, mainActivity, secondAnnouncement);
                this.speaking = true;
                ConsentManager.speak(mainActivity, getStartMessage(mainActivity), false);
                ConsentManager.speak(mainActivity, "" + countdownSettings.getStep(false).time, false);
                if (countdownSettings.hasNotice()) {
                    ConsentManager.speak(mainActivity, mainActivity.getString(2131953109), false);
                }
                ConsentManager.speakWithCallback(mainActivity, countdownSettings.getExercise(false).name, false, stopCallback);
                if (countdownSettings.getExercise(false).unilateral) {
                    // the second half of the step is announced separately
                    ConsentManager.speak(mainActivity, "" + (countdownSettings.getStep(false).time / 2), false);
                    ConsentManager.speakWithCallback(mainActivity, mainActivity.getString(2131953096), false, stopCallback);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
