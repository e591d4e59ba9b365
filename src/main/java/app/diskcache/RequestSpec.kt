package app.diskcache

/** The source of an image to decode (a file or a stream); [c] opens it for reading. */
abstract class RequestSpec {
    abstract fun c(): okio.BufferedSource
}
