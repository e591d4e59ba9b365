package api

// Server domain the app's API requests go to.
object ApiConfig {

    @JvmStatic
    var domain: String = ""

    @JvmStatic
    fun baseUrl(): String = if (domain.isEmpty()) "" else "https://$domain/"
}
