package app.util2

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Glide listener that runs [onLoaded] once the picture is ready; Glide still shows it on the view. */
class ImageLoadListener(val onLoaded: () -> Unit) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
    ): Boolean {
        e?.printStackTrace()
        return false
    }

    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        onLoaded.invoke()
        return false
    }
}
