package urls

import api.ApiConfig

/** Address of an exercise file of a gender (1 male, 2 female) on the app's server; empty when no server is set. */
object ResourceUrls {
    @JvmStatic
    fun getUrl(name: String, gender: Int): String {
        val base = ApiConfig.baseUrl()
        if (base.isEmpty()) return ""
        return base + "exercise/" + (if (gender == 2) "female" else "male") + "/" + name
    }
}
