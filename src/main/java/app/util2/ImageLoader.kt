package app.util2

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import request.LoadListener

/** Handler on the main thread, used to post retries of image loads. */
val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

/**
 * Loads [url] into [imageView] with Glide and reports the outcome to [listener]: a failure goes
 * to onLoadFailed, a loaded drawable to onLoaded (Glide still sets it on the view).
 */
fun loadImage(context: Context, url: String, imageView: ImageView, listener: LoadListener<Drawable>) {
    Glide.with(context).load(url).listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
        ): Boolean = listener.onLoadFailed(e)

        override fun onResourceReady(
            resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            listener.onLoaded(resource)
            return false
        }
    }).into(imageView)
}
