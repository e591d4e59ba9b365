/*
 * Runs a playback loop that takes SoundConfig items from SoundChannelPlayer.sendChannel one at a
 * time, loads each, reads the file's length with MediaMetadataRetriever and plays it through the
 * shared soundPool. It waits out that length, then hands the sound to unloadChannel and calls its
 * finish listener. SoundChannelPlayer.playingStreamId holds the current stream while waiting and
 * is reset to -1 afterwards. The loop ends when the channel is null or closed, or when any
 * exception reaches the outer catch.
 */
package app.audio

import android.media.MediaMetadataRetriever
import app.audio3.AudioLogger
import app.audio3.AudioPrefs
import app.config.SoundConfig
import app.tts2.SpeechManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SoundConsumerJob {

    suspend fun run(scope: CoroutineScope) {
        try {
            while (true) {
                // The channel is re-read on every pass, so a cleared sendChannel stops the loop
                // before the next item.
                val currentChannel = SoundChannelPlayer.sendChannel ?: return

                if (currentChannel.isClosedForReceive) {
                    return
                }

                // receive suspends until an item arrives; a non-SoundConfig item makes the cast
                // throw, which ends the loop through the outer catch.
                val received = currentChannel.receive() as SoundConfig

                val sound = SoundChannelPlayer.loadSound(received)

                // Sounds with an id of zero or below are skipped: nothing is played, waited for,
                // unloaded or notified.
                if (sound.id <= 0) {
                    continue
                }

                var duration: Long = 0L

                val mediaMetadataRetriever = MediaMetadataRetriever()

                try {
                    mediaMetadataRetriever.setDataSource(sound.file.absolutePath)

                    val durationStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)

                    // Missing metadata leaves 0, and a non-numeric string throws into the catch
                    // below, also leaving 0.
                    duration = durationStr?.toLong() ?: 0L
                } catch (e: Throwable) {
                    e.printStackTrace()
                } finally {
                    // Releasing in finally frees the retriever on success and failure alike.
                    mediaMetadataRetriever.release()
                }

                sound.duration = duration.toInt()

                val volume = SpeechManager.volume

                val priority = 1

                val loop = 0

                val rate = AudioPrefs.playRate

                // A null pool yields stream id 0, but the loop still waits out the duration.
                val streamId = SoundChannelPlayer.soundPool?.run {
                    play(sound.id, volume, volume, priority, loop, rate)
                } ?: 0

                SoundChannelPlayer.playingStreamId = streamId

                AudioLogger.log("playing... ${sound.id},duration=$duration,originalName ${sound.originalName}")

                // SoundPool.play returns immediately, so the loop waits out the file length scaled
                // by the play rate; a duration of 0 starts the next sound at once.
                try {
                    // For example, 3000 ms at rate 1.5 waits 2000 ms.
                    delay((duration / rate).toLong())
                } catch (e: CancellationException) {
                    // trySend does not suspend, so the sound is still offered for unloading while
                    // the coroutine is being cancelled.
                    SoundChannelPlayer.unloadChannel?.trySend(sound)
                    throw e
                }

                SoundChannelPlayer.playingStreamId = -1

                // Sending from a separate coroutine keeps this loop from suspending on a full
                // unloadChannel.
                scope.launch {
                    SoundChannelPlayer.unloadChannel?.send(sound)
                }

                val finishListener = sound.finishedListener

                // The listener is told only after the wait, with the sound's originalName.
                finishListener?.onPlayFinished(sound.originalName)

                AudioLogger.log("played finish ${sound.id} originalName ${sound.originalName}")

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
