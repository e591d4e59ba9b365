package tts

/** The speech options in force for the coach voice (a [speech.SpeechOptions]), null until set. */
object TtsHolder {
    @JvmStatic
    var options: Any? = null
}
