package app.locale

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import lib.framework.main.common.locale.RtlUtils
import java.util.Locale

/** The device's locale, and the app's own language kept over configuration changes. */
object LocaleUtils {

    /** The language the app shows its texts in. */
    @JvmStatic
    val APP_LANGUAGE: Locale
        get() = LocaleConfig.locale

    /** The locale the device is set to (not the app's). */
    @JvmStatic
    fun getSystemLocale(): Locale {
        val locales = Resources.getSystem().configuration.locales
        return if (locales.isEmpty) Locale.getDefault() else locales.get(0)
    }

    /** After a configuration change, puts the app's chosen language back on the context's resources. */
    @JvmStatic
    fun onConfigurationChanged(context: Context, newConfig: Configuration) {
        if (!LocaleConfig.isLocaleSet) {
            return
        }
        val locale = LocaleConfig.locale
        Locale.setDefault(locale)
        val configuration = Configuration(newConfig)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    }

    /** The context in the app's chosen language. */
    @JvmStatic
    fun wrap(context: Context): Context = RtlUtils.wrap(context)
}
