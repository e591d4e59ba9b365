package com.cylalor.workoutprocesslib.sound

import android.content.Context
import app.exercise.voice.ActionVoicePlayer
import app.settings.CountdownSettings

/**
 * The voice of the older exercise page, under the names that page calls. It is the voice of the
 * running player ([ActionVoicePlayer]): [playReady] says the exercise as it starts, [playTime]
 * counts a timed exercise and [playCount] a counted one, telling [OnCountListener] of each
 * counted repetition.
 */
open class SoundHelper(sharedData: CountdownSettings) : ActionVoicePlayer(sharedData) {

    /** Told of each repetition counted, with its number. */
    interface OnCountListener {
        fun onCount(i1: Int)
    }

    /** Says the current exercise's name, then tells [listener] (see [playStart]). */
    open fun playReady(context: Context?, listener: Any?) {
        playStart(context, listener)
    }

    /** A second of a timed exercise was counted ([elapsed] seconds done). */
    open fun playTime(context: Context?, elapsed: Int, countByVideo: Boolean, soundOn: Boolean) {
        playCount(context, elapsed, soundOn)
    }

    /**
     * A second of a counted exercise ([seconds] so far): the repetitions are said as they are
     * counted, and [listener] is told of each one.
     */
    open fun playCount(
        context: Context?,
        seconds: Int,
        countByVideo: Boolean,
        speakCount: Boolean,
        soundOn: Boolean,
        listener: OnCountListener?
    ) {
        playProgress(context, seconds, countByVideo, speakCount, soundOn, null)
        if (seconds > 0 && seconds % secondsPerRepetition == 0) {
            listener?.onCount(seconds / secondsPerRepetition)
        }
    }
}
