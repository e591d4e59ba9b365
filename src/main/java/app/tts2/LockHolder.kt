package app.tts2

/** Class whose monitor the progress thread of [SpeechManager] waits on before its last update. */
object LockHolder
