package player

import com.google.android.exoplayer2.Player

/** Player state rules shared by the merged listener events. */
object PlaybackEngine {
    /** Whether the player is playing: ready, set to play when ready, and not suppressed. */
    @JvmStatic
    fun isPlaying(snapshot: PlaybackSnapshot): Boolean =
        snapshot.playbackState == Player.STATE_READY &&
            snapshot.playWhenReady &&
            snapshot.playbackSuppressionReason == Player.PLAYBACK_SUPPRESSION_REASON_NONE
}
