package util

import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

object Md5Utils {
    /** Lower-case hex md5 of [file]'s bytes, or null when the file is missing or unreadable. */
    @JvmStatic
    fun fileMd5(file: File?): String? {
        if (file == null || !file.isFile) return null
        return try {
            val digest = MessageDigest.getInstance("MD5")
            FileInputStream(file).use { input ->
                val buffer = ByteArray(8192)
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    digest.update(buffer, 0, read)
                }
            }
            digest.digest().joinToString("") { String.format("%02x", it.toInt() and 0xff) }
        } catch (e: Exception) {
            null
        }
    }

    /** Lower-case hex md5 of [text]'s UTF-8 bytes. */
    @JvmStatic
    fun textMd5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { String.format("%02x", it.toInt() and 0xff) }
}
