package app.util

import java.net.URLEncoder
import java.util.Locale

/**
 * Names of the voice sound files: a text to speak is stored (and looked up) as its lower-case
 * form with "/" as "_" plus ".mp3"; the download URL carries that name URL-encoded.
 */
object AdOrderSorter {

    @JvmStatic
    fun toFileName(name: String): String {
        return name.trim().lowercase(Locale.ROOT).replace('/', '_') + ".mp3"
    }

    @JvmStatic
    fun encodeName(name: String): String {
        return URLEncoder.encode(toFileName(name), "UTF-8").replace("+", "%20")
    }
}
