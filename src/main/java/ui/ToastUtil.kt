package ui

/** Result callbacks of the app's toasts and prompts. */
object ToastUtil {
    /** Gets the outcome of a request (for an ad request: its load error). */
    interface Listener {
        fun onResult(result: Any?)
    }
}
