package apphelper

import android.content.Context
import android.graphics.Typeface

// Puts a system typeface (Typeface.DEFAULT, SERIF, ...) back to the platform's own family.
object FontFixer {

    @JvmStatic
    fun reset(context: Context, staticFieldName: String) {
        val family = when (staticFieldName) {
            "SERIF" -> "serif"
            "MONOSPACE" -> "monospace"
            "SANS_SERIF" -> "sans-serif"
            else -> "sans-serif"
        }
        try {
            val field = Typeface::class.java.getDeclaredField(staticFieldName)
            field.isAccessible = true
            field.set(null, Typeface.create(family, Typeface.NORMAL))
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }
}
