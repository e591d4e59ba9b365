package imageload

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

/** Starts Glide image requests for the app's pictures (local paths or URLs). */
object GlideLoader {
    /** A Glide request of [url] as a drawable, bound to [context]'s lifecycle. */
    @JvmStatic
    fun load(context: Context, url: String?): RequestBuilder<Drawable> = Glide.with(context).load(url)
}
