package app.util

import android.content.ContentResolver
import android.net.Uri
import java.io.Closeable

object UriUtils {
    /** True for file URIs under the app's bundled assets (`file:///android_asset/...`). */
    @JvmStatic
    fun isDocumentUri(uri: Uri): Boolean =
        uri.scheme == ContentResolver.SCHEME_FILE && uri.pathSegments.firstOrNull() == "android_asset"

    /** Closes [closeable], ignoring what it throws (a RuntimeException is still thrown). */
    @JvmStatic
    fun close(closeable: Closeable) {
        try {
            closeable.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (ignored: Exception) {
        }
    }
}
