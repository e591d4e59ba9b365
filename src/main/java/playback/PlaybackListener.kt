package playback

import app.audio3.AudioCallback
import app.audio3.AudioLogger

/** Listener of sounds played for a screen, where nobody waits for the end: the end is logged. */
class PlaybackListener : AudioCallback {
    override fun onPlayFinished(name: String) {
        AudioLogger.log("played for screen: $name")
    }
}
