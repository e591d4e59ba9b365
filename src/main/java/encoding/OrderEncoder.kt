package encoding

import android.util.Base64

/**
 * Decodes a remote ad order list that the server sent encoded (Base64 of the UTF-8 JSON text). A
 * text that is not Base64 is returned as it is.
 */
object OrderEncoder {
    @JvmStatic
    fun encode(order: String?): String {
        if (order.isNullOrEmpty()) return ""
        return try {
            String(Base64.decode(order, Base64.DEFAULT), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            order
        }
    }
}
