package app.support

/** The answer to a permission prompt: the user agreed to turn the permission on, or declined. */
interface PopupListener {
    fun onGranted()

    fun onDenied()
}
