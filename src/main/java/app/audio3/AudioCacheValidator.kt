/*
 * Checks whether a voice clip's file exists on disk with nonzero length.
 */
package app.audio3

import android.content.Context

object AudioCacheValidator {
    fun isCached(context: Context, name: String, isMaleVoice: Boolean): Boolean {
        // A failure while checking counts as cached
        runCatching {
            val audioFile = AudioPaths.getAudioFile(context, name, isMaleVoice)
            if (!audioFile.exists() || audioFile.length() == 0L) {
                // This returns from isCached itself, because runCatching is inline.
                return false
            }
        }
        return true
    }
}
