package app.util2

/**
 * The tag sent with the early-day events while the app is in the foreground; the app lifecycle
 * observer puts it back to its default when the app goes to the background.
 */
object DeviceIdHolder {
    @JvmStatic
    var id: String = ""

    /** Set to skip the next page-shown event once (the page clears it when it skips). */
    @JvmStatic
    var skipNextLog: Boolean = false
}
