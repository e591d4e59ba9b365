@file:JvmName("AoeGlideSuspendKt")

package app.util2

import android.content.Context
import android.widget.ImageView
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Loads [path] into [imageView] and waits at most 10 s for the outcome: the state the load
 * reported, or [UiState.Loading] when it did not finish in time (the suspend form of
 * AoeGlideExtKt.loadByAoeGlideSuspend, for Kotlin callers).
 */
suspend fun loadByAoeGlideSuspend(context: Context, path: String, imageView: ImageView): UiState {
    val state = withTimeoutOrNull(10000L) {
        loadSuspend(context, path, imageView)
    }
    return state as UiState? ?: UiState.Loading
}
