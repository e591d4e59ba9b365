package app.codec

import com.bumptech.glide.load.data.DataRewinder
import com.bumptech.glide.load.data.InputStreamRewinder
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import java.io.InputStream

/**
 * Rewinder of app image streams: the decoders read the header of a stream (to tell a GIF from a
 * still image) and then read it again from the start.
 */
class ZoeStreamHandler(arrayPool: ArrayPool) : DataRewinder.Factory<InputStream> {
    private val factory = InputStreamRewinder.Factory(arrayPool)

    override fun build(data: InputStream): DataRewinder<InputStream> = factory.build(data)

    override fun getDataClass(): Class<InputStream> = factory.dataClass
}
