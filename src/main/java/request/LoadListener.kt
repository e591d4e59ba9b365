package request

import com.bumptech.glide.load.engine.GlideException

/**
 * Listener for one image load started by app.util2.loadImage: told of the failure (returns true
 * when it handled it) or of the loaded resource.
 */
interface LoadListener<T> {
    fun onLoadFailed(e: GlideException?): Boolean

    fun onLoaded(resource: T)
}
