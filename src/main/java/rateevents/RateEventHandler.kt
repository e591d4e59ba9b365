package rateevents

/** Receives what happens in the rate-the-app dialog. */
interface RateEventHandler {
    /** An analytics event of the dialog ([action], [label]). */
    fun onLog(action: String?, label: String)

    /** The user chose to rate the app. */
    fun onRate()

    fun onDismiss()

    fun onError(e: Exception?)

    /** The user chose to give feedback instead. */
    fun onFeedback()
}
