package lib.framework.main.common.locale

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import java.util.Locale
import app.locale.LocaleConfig

/** Right-to-left checks, and the base context in the language the user picked in the app. */
object RtlUtils {

    /**
     * Whether the context's language is written right to left (Arabic, Hebrew, Persian, Urdu, ...).
     * A screen asks this while it is being built, before it has a base context: then the default
     * locale (which [wrap] sets to the app's language) answers.
     */
    @JvmStatic
    fun isRtl(context: Context?): Boolean {
        val attached = context !is ContextWrapper || context.baseContext != null
        val locale = (if (attached) context?.resources?.configuration?.locales?.get(0) else null) ?: Locale.getDefault()
        return TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL
    }

    /** The context with the app's own language applied, when the user picked one. */
    @JvmStatic
    fun wrap(context: Context): Context {
        if (!LocaleConfig.customLocaleEnabled) {
            return context
        }
        return try {
            val locale = LocaleConfig.currentLocale
            Locale.setDefault(locale)
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(locale)
            configuration.setLayoutDirection(locale)
            context.createConfigurationContext(configuration)
        } catch (e: Exception) {
            e.printStackTrace()
            context
        }
    }

    @JvmStatic
    fun wrapContext(context: Context): Context = wrap(context)

    @JvmStatic
    fun wrapLocale(context: Context): Context = wrap(context)
}
