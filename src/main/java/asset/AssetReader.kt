package asset

import android.content.res.AssetManager

/** Plain (not encoded) asset files. */
object AssetReader {
    /** The whole asset at [path] as UTF-8 text. */
    @JvmStatic
    fun readText(assets: AssetManager, path: String): String =
        assets.open(path).bufferedReader(Charsets.UTF_8).use { it.readText() }
}
