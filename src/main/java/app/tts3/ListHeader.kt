package app.tts3

/** Where the check of the no-TTS guide ([TtsController]) stands. */
enum class ListHeader {
    /** No speech engine is installed. */
    NO_ENGINE,

    /** An engine is installed; its voice for the chosen language is not (yet) found installed. */
    ENGINE_INSTALLED,

    /** The engine and its voice are installed. */
    CHECK_COMPLETE
}
