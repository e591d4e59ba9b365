/*
 * Computes a hex digest of a string. hexDigest encodes the text as UTF-8, runs it through a
 * MessageDigest whose algorithm name is decoded at call time, and maps each byte to two characters
 * of HEX_DIGITS. lazyValue defers LazyFactory(0), which itself calls hexDigest, until first
 * access.
 */
package app.support

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import strings.StringDecoder

object DigestHelper {

    @JvmField
    val HEX_DIGITS: String = StringDecoder.decodeString("", "")

    @JvmField
    val lazyValue: Lazy<*> = lazy(LazyFactory(0))

    @JvmStatic
    fun hexDigest(datas: String?): String {
        // A null input and a missing algorithm both give the empty string, so callers cannot tell
        // these two cases apart.
        if (datas == null) {
            return ""
        }
        val messageDigest: MessageDigest
        try {
            messageDigest = MessageDigest.getInstance(StringDecoder.decodeString("", ""))
            val charsets = Charsets.UTF_8
            messageDigest.update(datas.toByteArray(charsets), 0, datas.toByteArray(charsets).size)
            val digest = messageDigest.digest()
            val sb = StringBuffer(digest.size * 2)
            val n = digest.size
            for (bi in 0 until n) {
                val b = digest[bi]
                // High nibble first. Byte 0xA7 is -89, its shr 4 is 0xFFFFFFFA, and masking leaves
                // 10, then 7. The mask keeps sign-extended bytes within 0..15.
                sb.append(HEX_DIGITS[b.toInt() shr 4 and 0x0f])
                sb.append(HEX_DIGITS[b.toInt() and 0x0f])
            }
            return sb.toString()

        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return ""
    }
}
