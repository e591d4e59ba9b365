package app.backup

/** Settings of the cloud backup the application sets at start: its tag, mode type and server host. */
object Settings2 {
    @JvmStatic
    var tag: String = ""

    /** Sent with each backup request as "modetype". */
    @JvmStatic
    var modeType: Int = 0

    /** Host name part of the backup server; null uses the default. */
    @JvmStatic
    var serverHost: String? = null

    /** The same host under the name the web login uses (FacebookWebLogin.setDomain). */
    @JvmStatic
    var domain: String?
        get() = serverHost
        set(value) {
            serverHost = value
        }

    /** Set once the web login page was opened; the find-data screen then closes on return. */
    @JvmStatic
    var webLoginLaunched: Boolean = false
}
