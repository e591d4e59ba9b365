/*
 * Encrypts and decrypts strings with AES in CBC mode, using a key and IV cut from a digest of the
 * app's own package signature. getSignature fetches that signature once through PackageManager and
 * keeps it in cachedSignature, which encrypt and decrypt then digest on every call. Ciphertext
 * travels as Base64 text, and encode and decode are plain aliases for the same pair. Any failure
 * is logged and returns an empty string instead of throwing, so callers cannot tell it apart from
 * an empty result.
 */
package app.billing2

import auth.Logger2
import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import app.support.DigestHelper

object SignatureCipher {

    var cachedSignature: String? = null

    @JvmStatic
    fun encrypt(context: Context, data: String): String {
        // Key and IV are derived from the app signature: first 16 characters and the rest
        val signature = DigestHelper.hexDigest(getSignature(context))
        // The key must come out at a valid AES key length and the IV at 16 bytes once UTF-8
        // encoded; any other size makes init throw and the call return an empty string.
        val key = signature.substring(0, 16)
        val iv = signature.substring(16)
        return try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            // Mode 1 is Cipher.ENCRYPT_MODE, and PKCS5 padding lets input of any length through.
            cipher.init(
                1, SecretKeySpec(key.toByteArray(StandardCharsets.UTF_8), "AES"),
                IvParameterSpec(iv.toByteArray(StandardCharsets.UTF_8))
            )
            // Flag 2 is Base64.NO_WRAP, so the result is a single line with no trailing newline.
            Base64.encodeToString(cipher.doFinal(data.toByteArray(StandardCharsets.UTF_8)), 2)
        } catch (e: Exception) {
            Logger2.getInstance().logException(e)
            ""
        }
    }

    @JvmStatic
    fun decrypt(context: Context, data: String): String {
        val signature = DigestHelper.hexDigest(getSignature(context))
        val key = signature.substring(0, 16)
        val iv = signature.substring(16)
        return try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(
                2, SecretKeySpec(key.toByteArray(StandardCharsets.UTF_8), "AES"),
                IvParameterSpec(iv.toByteArray(StandardCharsets.UTF_8))
            )
            // Kotlin's String(ByteArray) decodes as UTF-8, which matches the bytes encrypt
            // produced, and DEFAULT decoding accepts the NO_WRAP text.
            String(cipher.doFinal(Base64.decode(data, 0)))
        } catch (e: Exception) {
            Logger2.getInstance().logException(e)
            ""
        }
    }

    /** The same as [encrypt], under the name the backup upload uses. */
    @JvmStatic
    fun encode(context: Context, data: String): String = encrypt(context, data)

    /** The same as [decrypt], under the name the backup download uses. */
    @JvmStatic
    fun decode(context: Context, data: String): String = decrypt(context, data)

    // The last signature of the package is the one kept
    fun getSignature(context: Context): String? {
        // A failed lookup leaves null cached, so the next call tries again.
        if (cachedSignature == null) {
            try {
                for (sig in context.packageManager.getPackageInfo(
                    context.packageName,
                    64
                ).signatures!!) {
                    cachedSignature = sig.toCharsString()
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Logger2.getInstance().logException(e)
            }

        }
        return cachedSignature
    }
}
