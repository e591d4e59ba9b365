package app.lp.decode

import android.content.res.AssetManager

// Bridge to the app's native decoding library. That library is not part of this build, so the
// bridge reports it as not loaded and callers take their fallback paths.
object Decoder {

    @JvmStatic
    val libraryLoaded: Boolean = false

    // The same state under the names other callers use
    @JvmStatic
    val isLoaded: Boolean
        get() = libraryLoaded

    @JvmStatic
    val nativeAvailable: Boolean
        get() = libraryLoaded

    @JvmStatic
    external fun getAllJsonNative(manager: AssetManager, fileName: String): String?

    @JvmStatic
    external fun decodeZipNative(data: ByteArray): String?

    @JvmStatic
    external fun decodeBytesNative(encoded: String, key: String): ByteArray
}
