package app.video

import android.content.Context
import android.graphics.Typeface
import android.util.SparseArray
import androidx.core.content.res.ResourcesCompat

/**
 * Loads the app's font resources once and keeps them; a font that cannot be loaded gives null,
 * and the caller falls back to the system font.
 */
object FontLoader {

    private val cache = SparseArray<Typeface>()

    @JvmStatic
    fun load(fontId: Int, context: Context): Typeface? {
        synchronized(cache) {
            cache.get(fontId)?.let { return it }
        }
        val typeface = try {
            ResourcesCompat.getFont(context.applicationContext ?: context, fontId)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return null
        synchronized(cache) {
            cache.put(fontId, typeface)
        }
        return typeface
    }

    @JvmStatic
    fun loadFont(fontId: Int, context: Context): Typeface? = load(fontId, context)

    @JvmStatic
    fun loadTypeface(fontId: Int, context: Context): Typeface? = load(fontId, context)

    @JvmStatic
    fun getFont(fontId: Int, context: Context): Typeface? = load(fontId, context)

    @JvmStatic
    fun getTypeface(fontId: Int, context: Context): Typeface? = load(fontId, context)
}
