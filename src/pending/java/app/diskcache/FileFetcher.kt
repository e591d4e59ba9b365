/*
 * Fetches for a request while holding a pool shared across fetchers. fetch calls pool.c() before
 * the work and pool.release() afterwards. Every fetcher built by one factory receives that
 * factory's single pool, created from its permit count. A forwarding source keeps the last read
 * exception so it can be inspected after the read fails.
 */
package app.diskcache

import app.chain.ImageLoadTask
import app.request.RequestKey
import mapper.MapperContext
import okio.ForwardingSource
import zi.s0_2

internal class FileFetcher(
    val cache: RequestSpec,
    val request: MapperContext,
    val pool: Ii.i,
    val options: DeviceIdHolder,
) : ReplaceEvent {

    override suspend fun fetch(): ActionCandidate {
        // Paired with pool.release() in finally, so release runs even when the work throws or the
        // coroutine is cancelled.
        pool.c()
        try {
            return zi.h.f(ei.j_2.a, s0_2(ImageLoadTask(this, 8), null))
                    as ActionCandidate
        } finally {
            pool.release()
        }
    }


    // Keeps the last exception thrown while reading from the wrapped source.
    internal class ExceptionRecordingSource(
        source: okio.Source,
    ) : ForwardingSource(source) {
        /**
         * Written on every failing read and never cleared, so it holds the most recent failure.
         */
        var exception: Exception? = null

        override fun read(sink: okio.Buffer, byteCount: Long): Long {
            try {
                return super.read(sink, byteCount)
            } catch (e: Exception) {
                exception = e
                // The exception is rethrown, so recording it does not change the caller's error
                // handling.
                throw e
            }
        }
    }

    class FileFetcherFactory(
        permits: Int,
        private val options: DeviceIdHolder,
    ) : ReplaceEvent.Factory {

        /**
         * Created once per factory, so all fetchers from this factory share it.
         */
        private val pool = Ii.i(permits, 0)

        override fun create(key: RequestKey, mapperContext: MapperContext): FileFetcher {
            return FileFetcher(key.request, mapperContext, pool, options)
        }

        /**
         * Any two factories are equal regardless of permits or options, and hashCode uses the
         * class to stay consistent with that.
         */
        override fun equals(other: Any?) = other is FileFetcherFactory

        override fun hashCode() = javaClass.hashCode()
    }

}
