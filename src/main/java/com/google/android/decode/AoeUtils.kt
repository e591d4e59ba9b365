package com.google.android.decode

import android.content.res.AssetManager
import java.io.File

/**
 * Reads the exercise-resource files (mappings, attrs, texts) that the app ships in assets or
 * downloads. The native library that decrypts encrypted files cannot be had here
 * (see app.lp.decode.Decoder), so files are read as plain UTF-8 text; a missing or unreadable
 * file gives null.
 */
object AoeUtils {

    @JvmStatic
    fun decodeAsset(assets: AssetManager, path: String): String? =
        try {
            assets.open(path).use { it.readBytes().toString(Charsets.UTF_8) }
        } catch (e: Exception) {
            null
        }

    @JvmStatic
    fun readAssetDecoded(assets: AssetManager, path: String): String? = decodeAsset(assets, path)

    @JvmStatic
    fun decodeFile(path: String): String? =
        try {
            val file = File(path)
            if (file.isFile) file.readText(Charsets.UTF_8) else null
        } catch (e: Exception) {
            null
        }

    @JvmStatic
    fun readFileDecoded(path: String): String? = decodeFile(path)

    /** The bytes of an image file stream, read whole (plain, like the files above). */
    @JvmStatic
    fun decodeStream(input: java.io.InputStream): ByteArray = input.readBytes()
}
