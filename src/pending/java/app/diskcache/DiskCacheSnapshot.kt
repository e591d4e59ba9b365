package app.diskcache

import java.io.File
import util.UriUtils

class DiskCacheSnapshot(
    source: xj.k_2,

    fileProvider: kotlin.jvm.functions.Function0<out File>,

    override val metadata: RequestSpec.Metadata?,

) : RequestSpec() {

    private var closed = false

    private val sourceOrNull: xj.k_2? = source

    private val fileProvider: kotlin.jvm.functions.Function0<out File>? = fileProvider

    override val source: xj.k_2
        @Synchronized
        get() {
            // Reading after close throws IllegalStateException with message "closed".
            check(!closed) { "closed" }
            // No file is kept besides the source, so reading without one fails.
            return sourceOrNull ?: run {
                val fileSystem = xj.o_2.a
                fileSystem.i(null!!)
                throw NullPointerException()
            }
        }

    /**
     * Synchronized with the source getter, so close never interleaves with a read.
     */
    @Synchronized
    override fun close() {
        closed = true
        sourceOrNull?.let(UriUtils::close)
    }
}
