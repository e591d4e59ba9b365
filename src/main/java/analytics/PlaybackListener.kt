package analytics

/**
 * The analytics listener of the second embedded player library that the merged media adapters
 * (app.media.compat) were built against; the app registers none.
 */
interface PlaybackListener {
    /** The playback state an analytics event was taken at. */
    class Snapshot
}
