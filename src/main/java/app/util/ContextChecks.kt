package app.util

import android.content.Context
import android.content.res.Configuration
import lib.framework.main.common.locale.RtlUtils

/** Device-shape checks that pick between a screen's layout variants. */
object ContextChecks {

    /** A large screen: the smallest width is 600dp or more, or the screen size class is large. */
    @JvmStatic
    fun isTablet(context: Context?): Boolean {
        val configuration = context?.resources?.configuration ?: return false
        if (configuration.smallestScreenWidthDp >= 600) {
            return true
        }
        val size = configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    /** Whether the mirrored (right-to-left) variant of a layout is to be used. */
    @JvmStatic
    fun useAlternateLayout(context: Context?): Boolean = RtlUtils.isRtl(context)

    /** Keeps the app language picked in the language list (its index); the app applies it from its next start. */
    @JvmStatic
    fun saveLanguage(index: Int, context: Context) {
        app.locale.LocaleConfig.saveLanguageIndex(context, index)
    }

    /** Whether body weights are shown in kilograms (the weight unit kept in HealthPrefs). */
    @JvmStatic
    fun isKgUnit(@Suppress("UNUSED_PARAMETER") context: Context?): Boolean =
        app.weight.UnitConverter.isKgUnit(app.weight.HealthPrefs.getWeightUnit())
}
