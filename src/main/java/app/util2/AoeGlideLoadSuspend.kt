/*
 * Suspends until an image load into imageView settles. It resumes with UiState.Message2(url) on
 * success, or with UiState.Empty when the activity is finishing, the network is unavailable or the
 * load fails for good. ResumeCallback and GlideLoadListener share the continuation and check
 * isActive, so it resumes at most once.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import util.NetworkUtils
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import app.util2.UiState

suspend fun CoroutineScope.loadSuspend(
    context: Context,
    url: String,
    imageView: ImageView
) : Any? = suspendCancellableCoroutine { continuation ->
    if (context is Activity && (context.isDestroyed || context.isFinishing)) {
        if (continuation.isActive) continuation.resume(UiState.Empty)
    }

    val callback = ResumeCallback(continuation)
    run {
        if (context is Activity) {
            if (context.isDestroyed || context.isFinishing) return@run
        }
        if (!NetworkUtils.isAvailable(context)) {
            callback.resumeEmpty()
        } else {
            // The counter starts at 0, so GlideLoadListener resumes empty on the first failure
            // instead of retrying.
            val retryCounter = Ref.IntRef()
            loadImage(context, url, imageView, GlideLoadListener(url, callback, retryCounter, context, imageView))
        }
    }
}
