package config

/**
 * Host of the app's own feedback services. Empty (the default) until the app sets it: callers then
 * send no report.
 */
object HostConfig {
    @JvmStatic
    var domain: String = ""
}
