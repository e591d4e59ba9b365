package player

import com.google.android.exoplayer2.PlaybackParameters

/**
 * State of a player at one moment, as the merged listener events read it: playback state, whether
 * it plays when ready, the suppression reason and the playback parameters. (ExoPlayer keeps its own
 * state in a class of its own package; its events do not go through this one.)
 */
class PlaybackSnapshot(
    @JvmField val playbackState: Int,
    @JvmField val playWhenReady: Boolean,
    @JvmField val playbackSuppressionReason: Int,
    @JvmField val parameters: PlaybackParameters,
)
