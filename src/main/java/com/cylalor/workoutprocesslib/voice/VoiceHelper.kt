package com.cylalor.workoutprocesslib.voice

import android.content.Context
import app.tts.ConsentManager

/**
 * The voice of the workout pages: [speaker] says counts and short texts through the app's speech
 * ([ConsentManager]); nothing is said while speech is muted.
 */
object VoiceHelper {

    /** The speaker of the workout pages. */
    @JvmStatic
    val speaker: Speaker = Speaker()

    class Speaker {
        /** Whether [text] can be said now: it is not empty and speech is not muted. */
        fun canSpeak(context: Context, text: String?, force: Boolean): Boolean =
            !text.isNullOrEmpty() && (force || !ConsentManager.isMuted(context))

        /** Says [text] ([flush]: drop what is being said); [listener] is not told. */
        fun speak(context: Context, text: String?, flush: Boolean, listener: Any?, force: Boolean) {
            if (canSpeak(context, text, force)) ConsentManager.speak(context, text, flush)
        }

        /** Says a second of the countdown ([first]: the first one, said over anything else). */
        fun speakCountDown(context: Context, text: String?, first: Boolean, listener: Any?, force: Boolean) {
            speak(context, text, first, listener, force)
        }
    }
}
