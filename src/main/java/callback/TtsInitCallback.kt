package callback

/**
 * Handed to TtsManager.initTts by the screen that starts the speech engine. While one is
 * registered, TtsManager reports its events to the analytics log.
 */
interface TtsInitCallback
