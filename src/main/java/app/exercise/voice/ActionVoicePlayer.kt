package app.exercise.voice

import android.content.Context
import app.settings.CountdownSettings
import app.speech.SpeechCallback
import app.tts.ConsentManager

/**
 * The voice of the exercise page: says the exercise when it starts, the seconds of a timed
 * exercise as they are counted, and the repetitions of a counted one. Nothing is said while the
 * speech is muted; a callback given to [playStart] or [playProgress] is told when the speech is
 * done (at once when nothing is said). A callback may be a [SpeechCallback], a function without
 * arguments or a [Runnable].
 */
open class ActionVoicePlayer(@JvmField val sharedData: CountdownSettings) {

    /** Seconds of the current timed exercise, or repetitions of a counted one. */
    val actionTime: Int
        get() = sharedData.getAction(false)?.time ?: 0

    /** Says the current exercise's name, then tells [callback]. */
    open fun playStart(context: Context?, callback: Any?) {
        val name = sharedData.getExercise(false)?.name
        if (context == null || name.isNullOrEmpty() || ConsentManager.isMuted(context)) {
            notifyDone(callback, name)
            return
        }
        ConsentManager.speakWithCallback(context, name, true, SpeechCallback { text -> notifyDone(callback, text) })
    }

    /**
     * A second of a timed exercise was counted: from three seconds before the end the seconds
     * left are said, and halfway through half the time.
     */
    open fun playCount(context: Context?, count: Int, soundOn: Boolean) {
        if (context == null || !soundOn || ConsentManager.isMuted(context)) return
        val total = actionTime
        val left = total - count
        when {
            left in 1..3 -> ConsentManager.speak(context, left.toString(), true)
            total >= 20 && count == total / 2 -> ConsentManager.speak(context, (total - count).toString(), true)
        }
    }

    /**
     * A second of a counted exercise: when the repetitions follow the video they are counted
     * aloud every [secondsPerRepetition] seconds, until the number of repetitions is reached.
     */
    open fun playProgress(
        context: Context?,
        seconds: Int,
        followVideo: Boolean,
        hintEnabled: Boolean,
        soundOn: Boolean,
        callback: Any?
    ) {
        if (context == null || !followVideo) return
        if (seconds <= 0 || seconds % secondsPerRepetition != 0) return
        val repetition = seconds / secondsPerRepetition
        if (repetition > actionTime) return
        if (!soundOn || ConsentManager.isMuted(context)) {
            if (repetition == actionTime) notifyDone(callback, null)
            return
        }
        ConsentManager.speakWithCallback(context, repetition.toString(), true, SpeechCallback { text ->
            if (repetition == actionTime) notifyDone(callback, text)
        })
    }

    /** Seconds a repetition takes when counted aloud. */
    open val secondsPerRepetition: Int
        get() = 2

    private fun notifyDone(callback: Any?, text: String?) {
        when (callback) {
            is SpeechCallback -> callback.onSpeechDone(text)
            is Function0<*> -> callback.invoke()
            is Runnable -> callback.run()
        }
    }
}
