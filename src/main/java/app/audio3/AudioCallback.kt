package app.audio3

/** Told when a voice sound file has finished playing, with the name (text) it was played for. */
interface AudioCallback {
    fun onPlayFinished(name: String)
}
