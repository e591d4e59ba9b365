package ui

/** Result callbacks of the app's toasts and prompts. */
object ToastUtil {
    /** Shows [text] in a short toast. */
    @JvmStatic
    fun show(context: android.content.Context, text: CharSequence) {
        android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show()
    }

    /** Gets the outcome of a request (for an ad request: its load error). */
    interface Listener {
        fun onResult(result: Any?)
    }
}
