package com.common.base.utils.tts

import app.speech.SpeechCallback

/** Told when a text has been said; it is a [SpeechCallback], so the app's speech tells it. */
interface OnSpeakListener : SpeechCallback {
    fun onSpeakDone(text: String)

    override fun onSpeechDone(text: String?) {
        onSpeakDone(text ?: "")
    }
}
