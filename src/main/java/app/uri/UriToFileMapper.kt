/*
 * Maps a plain-path or file-scheme URI with a non-empty path to a File. It returns null for
 * document URIs and for other schemes.
 */
package app.uri

import android.content.ContentResolver
import android.net.Uri
import app.collections.CollectionUtils2
import app.request.MapperContext
import app.util.UriUtils
import java.io.File
import util.hex.StringUtils

internal class UriToFileMapper : UriMapper<Uri, File?> {
    public override fun map(from: Uri, context: MapperContext): File? {
        return if (!UriUtils.isDocumentUri(from) && (from.scheme == null || from.scheme == ContentResolver.SCHEME_FILE) && StringUtils.isNotEmpty(from.path ?: "") && CollectionUtils2.lastOrNull(from.pathSegments) != null) {
            // A file URI uses only its path, while a URI with no scheme uses the whole string, as
            // in /sdcard/a.jpg.
            if (from.scheme == ContentResolver.SCHEME_FILE) from.path?.let { File(it) } else File(
                from.toString(),
            )
        } else null
    }
}
