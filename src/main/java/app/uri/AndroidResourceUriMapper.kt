/*
 * Rewrites an android.resource URI that names a resource by type and name into one that uses the
 * numeric resource id. It returns null for any other URI shape.
 */
package app.uri

import android.content.ContentResolver
import android.net.Uri
import app.request.MapperContext
import util.hex.StringUtils

internal class AndroidResourceUriMapper : UriMapper<Uri, Uri?> {
    public override fun map(from: Uri, context: MapperContext): Uri? {
        if (from.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE || from.authority == null || StringUtils.isEmpty(
                from.authority!!,
            ) || from.pathSegments.size != 2
        ) return null
        val packageName = from.authority ?: ""
        val appResources = context.context.packageManager.getResourcesForApplication(packageName)
        val id = appResources.getIdentifier(
            from.pathSegments[1],
            from.pathSegments[0],
            packageName,
        )
        // An unknown type or name gives id 0, so this case throws instead of returning null.
        if (id == 0) throw IllegalStateException("Invalid android.resource URI: $from")
        return Uri.parse("android.resource://$packageName/$id")
    }
}
