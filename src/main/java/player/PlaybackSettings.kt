package player

/**
 * The playback parameters an analytics event of the second embedded player library carries (see
 * analytics.PlaybackListener); the app builds none.
 */
class PlaybackSettings
