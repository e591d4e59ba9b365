package app.util2

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import app.util2.UiState

// Logic for Resolving the Coroutine Only Once
class ResumeCallback (val continuation:CancellableContinuation<Any?>){
    fun resumeEmpty() {
        if (continuation.isActive) {
            continuation.resume(UiState.Empty)
        }
    }
}
