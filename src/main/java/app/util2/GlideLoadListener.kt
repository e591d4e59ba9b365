/*
 * Handles the outcome of an image load started by loadSuspend. A success resumes the caller's
 * continuation with UiState.Message2(url). A failure either reloads the same view with this
 * listener while the shared retryCounter is above zero, or resumes with UiState.Empty. Each
 * outcome is logged with the URL first.
 */
package app.util2

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.params.decodeString
import com.bumptech.glide.load.engine.GlideException as LoadException
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import auth.Logger2
import request.LoadListener
import app.util2.UiState
import text.StringConcat

class GlideLoadListener(
    val url: String,
    val callback:ResumeCallback,
    val retryCounter:Ref.IntRef,
    val context:Context,
    val imageView:ImageView
    ) : LoadListener<Drawable> {

    override fun onLoadFailed(e: LoadException?): Boolean {
        e?.printStackTrace()
        if (retryCounter.element > 0) {
            val url = url
            Logger2.forTag(decodeString("", "")).add(StringConcat.concat("", "", url, StringBuilder()))
            // The counter is shared across retries because this same listener is reused, so each
            // failure spends one of its retries.
            retryCounter.element--
            val handler = mainHandler
            handler.post {
                loadImage(context, url, imageView, this@GlideLoadListener) // Trigger again
            }
        } else {

            val url = url
            Logger2.forTag(decodeString("", "")).add(StringConcat.concat("", "", url, StringBuilder()))
            // Resume with Empty when no retries are left
            callback.resumeEmpty()
        }
        return true // Failure handled here
    }

    override fun onLoaded(resource: Drawable) {
        val url = url
        Logger2.forTag(decodeString("", "")).add(decodeString("", "") + url)
        try {
            val cont = callback.continuation
            // Checking isActive avoids a second resume, which would throw, if the continuation was
            // already resumed or cancelled.
            if (cont.isActive) {
                cont.resume(UiState.Message2(url))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

}
