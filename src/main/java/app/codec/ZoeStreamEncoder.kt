package app.codec

import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.model.StreamEncoder
import imagestream.WrappedInputStream
import java.io.File
import java.io.InputStream

/**
 * Writes the source stream of an app image into Glide's disk cache, read through
 * [WrappedInputStream] like the decoders read it.
 */
class ZoeStreamEncoder(arrayPool: ArrayPool) : Encoder<InputStream> {
    private val encoder = StreamEncoder(arrayPool)

    override fun encode(data: InputStream, file: File, options: Options): Boolean =
        encoder.encode(WrappedInputStream(data), file, options)
}
