package app.drawable

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource
import imagestream.WrappedInputStream
import imageloading.GlideConfig
import imageloading.GlideFlags
import java.io.InputStream

/**
 * Decodes a still app image (a request made through ImageLoader, which sets
 * GlideFlags.decodeOption) with the GlideConfig bitmap loader, read through [WrappedInputStream].
 */
class ZoeDrawableDecoder : ResourceDecoder<InputStream, Drawable> {

    override fun handles(source: InputStream, options: Options): Boolean =
        options.get(GlideFlags.decodeOption) == true

    @Suppress("UNCHECKED_CAST")
    override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<Drawable>? {
        val config = GlideConfig.getInstance()
        val bitmap = config.bitmapLoader.decode(WrappedInputStream(source), width, height, options) ?: return null
        return LazyBitmapDrawableResource.obtain(config.resources, bitmap) as Resource<Drawable>?
    }
}
