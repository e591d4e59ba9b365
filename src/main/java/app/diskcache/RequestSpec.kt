package app.diskcache

import java.io.Closeable

/**
 * The source of an image to decode (a file or a stream): [source] reads it, [metadata] says what
 * it came from; [close] releases it.
 */
abstract class RequestSpec : Closeable {
    abstract val source: okio.BufferedSource

    abstract val metadata: Metadata?

    /** Opens the image for reading: the same as [source]. */
    fun c(): okio.BufferedSource = source

    /** What an image source knows about where its bytes came from. */
    abstract class Metadata
}
