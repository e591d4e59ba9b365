/*
 * Cache snapshot wrapping an okio source, exposed as a RequestSpec together with optional
 * metadata. Access to the source and close are synchronized on the instance, and once closed the
 * source can no longer be read.
 */
package app.diskcache

import java.io.File
import app.util.UriUtils

class DiskCacheSnapshot(
    source: okio.BufferedSource,

    fileProvider: kotlin.jvm.functions.Function0<out File>,

    override val metadata: RequestSpec.Metadata?,

) : RequestSpec() {

    /**
     * Set by close; the source getter checks it first and throws IllegalStateException("closed")
     * afterwards.
     */
    private var closed = false

    private val sourceOrNull: okio.BufferedSource? = source

    private val fileProvider: kotlin.jvm.functions.Function0<out File>? = fileProvider

    override val source: okio.BufferedSource
        @Synchronized
        get() {
            check(!closed) { "closed" }
            // No file is kept besides the source, so reading without one fails.
            return sourceOrNull ?: run {
                val fileSystem = okio.FileSystem.SYSTEM
                fileSystem.source(null!!)
                throw NullPointerException()
            }
        }

    @Synchronized
    override fun close() {
        closed = true
        // The close flag is set before the source is handed to UriUtils.close.
        sourceOrNull?.let(UriUtils::close)
    }
}
