package callbacks

/** The retry button of a sign-in error dialog: tries the failed step again. */
interface LoginFailedCallback {
    fun onRetry()
}
